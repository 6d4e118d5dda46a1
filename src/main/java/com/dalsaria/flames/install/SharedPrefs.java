package com.dalsaria.flames.install;

import android.content.Context;

/**
 * The flames SDK's preferences. Values are kept as text; get returns def when the key is missing.
 */
public class SharedPrefs {
    private static final String NAME = "flames";

    public static void put(Context context, String key, Object value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
                .putString(key, value == null ? null : value.toString()).apply();
    }

    public static Object get(Context context, String key, Object def) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
                .getString(key, def == null ? null : def.toString());
    }
}
