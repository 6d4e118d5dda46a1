/*
 * Wraps one named SharedPreferences file with typed getters and chainable putters. Reads go
 * straight to the stored preferences, while every put is staged in a single editor created at
 * construction and becomes visible to reads only after commit() writes it synchronously.
 */
package com.dalsaria.provider.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.dalsaria.provider.business.config.AppConfig;

/**
 * SharedPreferences 操作封装
 */
public class SharedPrefs {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    public SharedPrefs(String file_name, int mode) {
        // AppConfig must already hold the application before construction; mode is passed
        // unchanged to getSharedPreferences.
        this.prefs = AppConfig.getInstance().getApplication().getSharedPreferences(file_name,mode);
        // The editor is reused for all puts; the lint suppression covers creating it without an
        // immediate commit.
        this.editor = this.prefs.edit();
    }

    public boolean getBoolean(String name, boolean def) {
        return this.prefs.getBoolean(name, def);
    }

    public SharedPrefs putString(String name, String value) {
        this.editor.putString(name, value);
        return this;
    }

    public String getString(String name, String def) {
        return this.prefs.getString(name, def);
    }

    public SharedPrefs putInt(String name, int value) {
        this.editor.putInt(name, value);
        return this;
    }

    public int getInt(String name, int def) {
        return this.prefs.getInt(name, def);
    }

    public SharedPrefs putLong(String name, long value) {
        this.editor.putLong(name, value);
        return this;
    }

    public long getLong(String name, long def) {
        return this.prefs.getLong(name, def);
    }

    public SharedPrefs putBoolean(String name, boolean value) {
        this.editor.putBoolean(name, value);
        return this;
    }

    public void commit() {
        // The boolean result of the write is discarded.
        this.editor.commit();
    }
}
