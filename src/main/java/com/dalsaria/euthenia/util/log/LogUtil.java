/*
 * Thin wrappers over android.util.Log.
 */
package com.dalsaria.euthenia.util.log;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logException(String tag, Throwable t) {
        // String.valueOf turns a null message into the text "null".
        Log.e(tag, String.valueOf(t.getMessage()), t);
    }
}
