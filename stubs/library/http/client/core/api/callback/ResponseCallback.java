/*
 * Stand-in for the response callback interface of the app maker's HTTP request library
 * (dal_request), which no registry serves.
 */
package library.http.client.core.api.callback;

import library.http.client.core.api.request.HttpRequest;

/**
 * Told when a request's response has arrived, before it is parsed.
 */
public interface ResponseCallback {
    void onResponseReceived(HttpRequest request);
}
