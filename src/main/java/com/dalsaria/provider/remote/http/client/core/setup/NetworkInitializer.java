package com.dalsaria.provider.remote.http.client.core.setup;

import java.util.concurrent.TimeUnit;

import library.http.client.core.HttpManager;
import okhttp3.OkHttpClient;

/**
 * Sets up the HTTP request library with its OkHttp client; runs once at start, before the
 * interceptors are added.
 */
public final class NetworkInitializer {

    public static void init() {
        HttpManager.init(new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build());
    }
}
