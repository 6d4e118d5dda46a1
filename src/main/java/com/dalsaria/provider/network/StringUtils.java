/*
 * Null-tolerant emptiness checks for character sequences.
 */
package com.dalsaria.provider.network;

public class StringUtils {

    public static boolean isBlank(CharSequence cs) {
        // Whitespace-only text such as "  " counts as blank but not as empty.
        return cs == null || cs.toString().trim().length() == 0;
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
