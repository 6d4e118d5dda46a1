package com.dalsaria.flames.sdk.http;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP calls of the flames SDK: the answer's JSON body becomes an object of the class asked for.
 * When the system property "dalsaria.server" is set (host:port), every URL goes to
 * http://host:port instead, with its path and query kept.
 */
public class HttpClient {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    private static final Gson GSON = new Gson();

    /**
     * GET with params in the query string. The request runs when the Observable is subscribed.
     */
    public static <T> Observable<T> get(String url, Map<String, String> params, final Class<T> type) {
        HttpUrl.Builder builder = HttpUrl.get(resolve(url)).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), valueOf(param.getValue()));
        }
        return execute(new Request.Builder().url(builder.build()).get().build(), type);
    }

    /**
     * POST with params as a form body.
     */
    public static <T> Observable<T> post(String url, Map<String, String> params, final Class<T> type) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), valueOf(param.getValue()));
        }
        return execute(new Request.Builder().url(resolve(url)).post(body.build()).build(), type);
    }

    /**
     * Adds the parameters every request carries. channel is the channel the host handed to
     * FlamesManager (AppEnvironment.getChannel()).
     */
    public static void appendCommonParams(Context context, String channel, Map<String, String> params) {
        params.put("channel", valueOf(channel));
        params.put("packagename", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            params.put("versioncode", String.valueOf(info.versionCode));
        } catch (Exception e) {
            params.put("versioncode", "0");
        }
    }

    private static <T> Observable<T> execute(final Request request, final Class<T> type) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                try (Response response = CLIENT.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        throw new java.io.IOException("HTTP " + response.code() + " " + request.url());
                    }
                    return GSON.fromJson(response.body().string(), type);
                }
            }
        });
    }

    private static String resolve(String url) {
        String server = System.getProperty("dalsaria.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl original = HttpUrl.get(url);
        HttpUrl target = HttpUrl.get("http://" + server);
        return original.newBuilder().scheme("http").host(target.host()).port(target.port()).build().toString();
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }
}
