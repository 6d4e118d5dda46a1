package com.dalsaria.flames.install;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The flames SDK's preferences. Values are stored by their type (String, Integer, Long, Float or
 * Boolean); get returns def when the key is missing.
 */
public class SharedPrefs {
    private static final String NAME = "flames";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object def) {
        SharedPreferences prefs = prefs(context);
        if (def instanceof Integer) {
            return prefs.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return prefs.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return prefs.getFloat(key, (Float) def);
        } else if (def instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) def);
        }
        return prefs.getString(key, def == null ? null : def.toString());
    }
}
