/*
 * Helper for closing streams quietly, for example in finally blocks.
 */
package com.dalsaria.euthenia.util;

import java.io.Closeable;

public final class IoUtils {

    private IoUtils() {
    }

    /**
     * Closes each non-null stream, ignoring the errors of closing.
     */
    public static void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                // Each close has its own try, so one failing stream doesn't stop the rest from
                // closing.
                try {
                    closeable.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
