/*
 * Implements the response hook with an empty body, so a response passed to this callback is left
 * unhandled.
 */
package com.dalsaria.kklive.network.interceptor.callback;

import library.http.client.core.api.callback.ResponseCallback;
import library.http.client.core.api.request.HttpRequest;

/**
 * A response callback that does nothing.
 */
public class EmptyCallback implements ResponseCallback {

    @Override
    public void onResponseReceived(HttpRequest request) {
    }
}
