/*
 * Builds requests from API paths by resolving them to HTTP or HTTPS URLs through ApiUrls and
 * attaching a ResponseParser as the body converter.
 */
package com.dalsaria.provider.network;

import com.dalsaria.provider.net.url.ApiUrls;

import library.http.client.core.api.request.HttpRequest;

public class RequestFactory {

    /**
     * One parser instance serves every request this factory creates.
     */
    private ResponseParser parser = new ResponseParser();

    public HttpRequest createRequest(String path) {
        // Plain HTTP is the default.
        return createRequest(path, false);
    }

    public HttpRequest createRequest(String path, boolean isHttpsMode) {
        String url = isHttpsMode ? ApiUrls.toHttpsUrl(path) : ApiUrls.toHttpUrl(path);
        HttpRequest request = HttpRequest.create(url);
        request.setConverter(parser);
        return request;
    }

}
