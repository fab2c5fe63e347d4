/*
 * Writes Android log lines under one fixed tag, each prefixed with the simple class name and
 * method of the code that called d, i, w or e. The first three are silent while enabled is false,
 * but e always logs.
 */
package com.alnetia.common.util;

import android.util.Log;

/**
 * Logging under one tag; each line names the class and method that logged it.
 */
public class LogUtil {

    private static final String TAG = "alnetia";
    private static boolean enabled = true;

    public static void initialize() {
        enabled = true;
    }

    public static void d(String msg) {
        if (enabled) Log.d(TAG, prefix() + msg);
    }

    public static void i(String msg) {
        if (enabled) Log.i(TAG, prefix() + msg);
    }

    public static void w(String msg) {
        if (enabled) Log.w(TAG, prefix() + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, prefix() + msg);
    }

    private static String prefix() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length < 3) {
            return "";
        }
        // Index 2 skips prefix and the logging method itself, which reaches their caller.
        StackTraceElement caller = trace[2];
        String cls = caller.getClassName();
        return cls.substring(cls.lastIndexOf('.') + 1) + "." + caller.getMethodName() + ": ";
    }
}
