/*
 * Static getters and setters over one private preferences file. It is opened on each call through
 * the BaseApp instance, so BaseApp.onCreate must have run first.
 */
package com.cloud.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cloud.common.BaseApp;

/**
 * App preferences, through the application context.
 */
public class SPUtil {

    private static final String NAME = "sp_config";

    private static SharedPreferences sp() {
        return BaseApp.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key reads as an empty string here and as false in getBoolean.
        return sp().getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background; the new value is readable at once.
        sp().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
