/*
 * Builds the app-wide SharedPrefs under one fixed file name in private mode, making a new instance
 * on each call.
 */
package com.dalsaria.provider.business.inject.prefs;

import android.content.Context;

import com.dalsaria.provider.prefs.SharedPrefs;

public class PrefsModule {

    public SharedPrefs providePrefs() {
        return new SharedPrefs("dalsaria_cs_global_prefs", mode());
    }

    private static int mode() {
        return Context.MODE_PRIVATE;
    }
}
