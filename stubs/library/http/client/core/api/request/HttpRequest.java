/*
 * Stand-in for the request class of the app maker's HTTP request library (dal_request), which no
 * registry serves. It sends the request with OkHttp through the client set up in HttpManager.
 */
package library.http.client.core.api.request;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import library.http.client.core.HttpManager;
import library.http.client.core.api.callback.ResponseCallback;
import library.http.client.core.api.converter.ResponseConverter;
import library.http.client.core.api.interceptor.RequestInterceptor;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequest {

    private final String url;
    private boolean post;
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private ResponseConverter converter;

    private HttpRequest(String url) {
        this.url = url;
    }

    public static HttpRequest create(String url) {
        return new HttpRequest(url);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Sends the parameters as a form body.
     */
    public HttpRequest post() {
        post = true;
        return this;
    }

    /**
     * Sends the parameters in the query string (the default).
     */
    public HttpRequest get() {
        post = false;
        return this;
    }

    /**
     * The value travels as its string form; a parameter added again replaces the earlier value.
     */
    public HttpRequest addParameter(String name, Object value) {
        parameters.put(name, String.valueOf(value));
        return this;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public HttpRequest setConverter(ResponseConverter converter) {
        this.converter = converter;
        return this;
    }

    /**
     * Tells the registered response callbacks that this request's response has arrived.
     */
    public void onResponseReceived() {
        for (ResponseCallback callback : HttpManager.getInstance().getResponseCallbacks()) {
            callback.onResponseReceived(this);
        }
    }

    /**
     * On each subscription: runs the registered interceptors, sends the request, and emits the
     * converter's result for the response body. An IO failure, an HTTP error status or a null
     * result ends in an error.
     */
    public <T> Observable<T> execute(final Class<T> type) {
        Callable<T> call = () -> {
            HttpManager client = HttpManager.getInstance();
            for (RequestInterceptor interceptor : client.getRequestInterceptors()) {
                interceptor.intercept(this);
            }
            Request.Builder builder = new Request.Builder();
            if (post) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                    form.add(parameter.getKey(), parameter.getValue());
                }
                builder.url(url).post(form.build());
            } else {
                HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                    query.addQueryParameter(parameter.getKey(), parameter.getValue());
                }
                builder.url(query.build()).get();
            }
            try (Response response = client.getClient().newCall(builder.build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                return converter.parse(this, response.body().bytes(), type);
            }
        };
        return Observable.create(emitter -> {
            try {
                emitter.onNext(call.call());
                emitter.onComplete();
            } catch (Throwable error) {
                // A request disposed while under way (its thread interrupted) has nobody to tell.
                emitter.tryOnError(error);
            }
        });
    }
}
