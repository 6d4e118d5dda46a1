/*
 * Stand-in for the response converter interface of the app maker's HTTP request library
 * (dal_request), which no registry serves.
 */
package library.http.client.core.api.converter;

import java.lang.reflect.Type;

import library.http.client.core.api.request.HttpRequest;

/**
 * Turns the raw body of a request's response into an object of the given type; null means it
 * could not.
 */
public interface ResponseConverter {
    <DATA> DATA parse(HttpRequest request, byte[] rawData, Type type);
}
