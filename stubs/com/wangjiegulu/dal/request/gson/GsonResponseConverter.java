/*
 * Stand-in for the Gson response converter of the app maker's HTTP request library
 * (dal_request's gson module), which no registry serves.
 */
package com.wangjiegulu.dal.request.gson;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import library.http.client.core.api.converter.ResponseConverter;
import library.http.client.core.api.request.HttpRequest;

public final class GsonResponseConverter {

    /**
     * A converter that reads the UTF-8 body with the given Gson.
     */
    public static ResponseConverter create(final Gson gson) {
        return new ResponseConverter() {
            @Override
            public <DATA> DATA parse(HttpRequest request, byte[] rawData, Type type) {
                return gson.fromJson(new String(rawData, StandardCharsets.UTF_8), type);
            }
        };
    }
}
