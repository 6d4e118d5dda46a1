/*
 * Stand-in for the global setup of the app maker's HTTP request library (dal_request), which no
 * registry serves. It holds the OkHttp client, the request interceptors and the response callbacks
 * every HttpRequest uses.
 */
package library.http.client.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import library.http.client.core.api.callback.ResponseCallback;
import library.http.client.core.api.interceptor.RequestInterceptor;
import okhttp3.OkHttpClient;

public final class HttpManager {

    private static HttpManager instance;

    private final OkHttpClient client;
    private final List<RequestInterceptor> requestInterceptors = new CopyOnWriteArrayList<>();
    private final List<ResponseCallback> responseCallbacks = new CopyOnWriteArrayList<>();

    private HttpManager(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Sets the library up with this client, with no interceptor or callback yet.
     */
    public static synchronized void init(OkHttpClient client) {
        instance = new HttpManager(client);
    }

    /**
     * The instance; a plain client is set up if init was never called.
     */
    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager(new OkHttpClient());
        }
        return instance;
    }

    /**
     * Adds a request interceptor; interceptors run in the order they were added.
     */
    public HttpManager addRequestInterceptor(RequestInterceptor interceptor) {
        requestInterceptors.add(interceptor);
        return this;
    }

    public HttpManager addResponseCallback(ResponseCallback callback) {
        responseCallbacks.add(callback);
        return this;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public List<RequestInterceptor> getRequestInterceptors() {
        return requestInterceptors;
    }

    public List<ResponseCallback> getResponseCallbacks() {
        return responseCallbacks;
    }
}
