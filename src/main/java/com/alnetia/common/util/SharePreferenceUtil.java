/*
 * Reads and writes string and boolean settings in one private preferences file, opened again on
 * each call from the given context.
 */
package com.alnetia.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one preferences file.
 */
public class SharePreferenceUtil {

    private static final String FILE = "app_settings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, so a read right after sees the new value from
        // memory, but a crash before the write may lose it.
        prefs(context).edit().putString(key, value).apply();
    }

    /** Empty when nothing is stored. */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        // Putting null removes the key, so it then reads as defValue.
        return prefs(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }
}
