/*
 * Reads and writes strings in one private SharedPreferences file named "ApanNews"; apply() saves
 * in the background, but an immediate getString already sees the new value.
 */
package com.soldario.ApanNews.utils;

import android.content.Context;

public class Pref {
    private static final String PREF_NAME = "ApanNews";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
