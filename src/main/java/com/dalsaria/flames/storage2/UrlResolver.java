package com.dalsaria.flames.storage2;

import java.nio.charset.StandardCharsets;

/**
 * Makes a download URL safe to open: spaces and non-ASCII characters are percent-encoded (UTF-8).
 */
public class UrlResolver {

    public static String resolve(String url) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < url.length()) {
            int codePoint = url.codePointAt(i);
            i += Character.charCount(codePoint);
            if (codePoint == ' ' || codePoint > 127) {
                for (byte b : new String(Character.toChars(codePoint)).getBytes(StandardCharsets.UTF_8)) {
                    sb.append('%').append(String.format("%02X", b & 0xff));
                }
            } else {
                sb.append((char) codePoint);
            }
        }
        return sb.toString();
    }
}
