/*
 * Builds a new default-configured Gson on each call; ResponseParser uses it to decode response
 * bodies.
 */
package com.dalsaria.provider.network;

import com.google.gson.Gson;

public class GsonProvider {

    public static Gson create() {
        return new Gson();
    }
}
