/*
 * Wraps android.util.Log debug and info output under the caller's tag.
 */
package com.dalsaria.flames.provider.dal.util;

import android.util.Log;

/**
 * Log helpers of the flames SDK.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        // A null message is logged as the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
