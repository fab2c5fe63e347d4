/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: a ready
 * set of soft colours for series (picked for this stand-in: orange, yellow, green, blue, pink).
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(250, 190, 130), Color.rgb(245, 225, 110), Color.rgb(170, 220, 130),
            Color.rgb(130, 195, 235), Color.rgb(235, 150, 185)
    };
}
