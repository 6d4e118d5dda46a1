/*
 * String helpers where null counts as empty and two nulls count as equal.
 */
package com.dalsaria.flames.provider.dal.util;

/**
 * Null-safe string checks.
 */
public class TextUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEquals(String a, String b) {
        // A null a equals only a null b.
        return a == null ? b == null : a.equals(b);
    }
}
