package com.dalsaria.xlog;

import android.util.Log;

/**
 * The app's log facade over android.util.Log. Logging is on after init and can be switched off
 * with setEnabled(false).
 */
public final class XLog {

    private static boolean enabled = true;

    private XLog() {
    }

    /**
     * Switches logging on; the app passes the default config.
     */
    public static void init(XLogConfig config) {
        enabled = true;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, Throwable throwable) {
        if (enabled) {
            Log.e(tag, String.valueOf(throwable), throwable);
        }
    }
}
