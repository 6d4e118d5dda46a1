package com.dalsaria.update.util;

import android.util.Log;

/**
 * The update SDK's log, written only when the host turns it on (Update.showLog).
 */
public final class Logger {

    private static final String TAG = "Update";
    private static boolean debug = false;

    private Logger() {
    }

    public static void setDebug(Boolean isDebug) {
        debug = Boolean.TRUE.equals(isDebug);
    }

    public static void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
