package com.dalsaria.update.util;

import java.net.URLEncoder;

/**
 * Encodes a request parameter's value for the update request: URL encoding in UTF-8.
 */
public final class StringEncoder {

    private StringEncoder() {
    }

    public static String encode(String value) throws Exception {
        return URLEncoder.encode(value, "UTF-8");
    }
}
