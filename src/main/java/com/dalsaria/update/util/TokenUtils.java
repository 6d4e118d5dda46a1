/*
 * generate hashes the text's UTF-8 bytes with MD5 and writes each of the 16 digest bytes as two
 * hex digits, which gives 32 characters.
 */
package com.dalsaria.update.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The update request's token: the lowercase hex MD5 of the given text.
 */
public final class TokenUtils {

    private TokenUtils() {
    }

    public static String generate(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns a negative byte such as -1 into 255, which prints as ff instead
                // of a sign-extended ffffffff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
