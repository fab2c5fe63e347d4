package com.alnetia.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's persistent store, opened once at the application's start.
 */
public class DataKeeper {

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences("data_keeper", Context.MODE_PRIVATE);
    }
}
