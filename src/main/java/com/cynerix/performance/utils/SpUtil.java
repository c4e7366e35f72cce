/*
 * Wraps the private preferences file named performance behind a shared instance with typed getters
 * and setters; every write goes through apply.
 */
package com.cynerix.performance.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功　能：SharedPreferences 存取工具（token、user_id 等）
 */
public class SpUtil {
    private static final String NAME = "performance";
    private static SpUtil instance;
    private final SharedPreferences sp;

    private SpUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls build a single instance; the instance is rebuilt
     * whenever the preferences object it holds differs from the one the given context returns now.
     */
    public static synchronized SpUtil getInstance(Context context) {
        if (instance == null || instance.sp != context.getApplicationContext()
                .getSharedPreferences(NAME, Context.MODE_PRIVATE)) {
            instance = new SpUtil(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // a put already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every key in the file, the login token included.
     */
    public void clear() {
        sp.edit().clear().apply();
    }
}
