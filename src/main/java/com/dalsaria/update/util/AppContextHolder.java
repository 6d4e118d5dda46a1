/*
 * Stores the Application passed to init in a static field; getContext returns null until init has
 * run.
 */
package com.dalsaria.update.util;

import android.app.Application;
import android.content.Context;

public final class AppContextHolder {

    private static Application context;

    private AppContextHolder() {
    }

    public static void init(Application application) {
        context = application;
    }

    public static Context getContext() {
        return context;
    }
}
