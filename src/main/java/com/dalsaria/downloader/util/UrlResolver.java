package com.dalsaria.downloader.util;

import java.nio.charset.StandardCharsets;

public final class UrlResolver {

    private UrlResolver() {
    }

    /**
     * Makes a URL fit for a connection: spaces and non-ASCII characters are percent-encoded
     * (UTF-8), the rest is kept.
     */
    public static String resolve(String url) {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            if (b <= ' ' || b == 0x7f) {
                sb.append('%').append(String.format("%02X", b & 0xff));
            } else {
                sb.append((char) b);
            }
        }
        return sb.toString();
    }
}
