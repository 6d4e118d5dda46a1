/*
 * Stand-in for the request interceptor interface of the app maker's HTTP request library
 * (dal_request), which no registry serves.
 */
package library.http.client.core.api.interceptor;

import library.http.client.core.api.request.HttpRequest;

/**
 * Sees every request just before it is sent and may add or change its parameters.
 */
public interface RequestInterceptor {
    void intercept(HttpRequest request);
}
