/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: the one
 * helper the app asks for, the platform's SDK level.
 */
package com.github.mikephil.charting.utils;

import android.os.Build;

public abstract class Utils {
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
