/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: what every
 * part of a chart has (axes, legend, description): shown or not, and its label typeface.
 */
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {
    private boolean mEnabled = true;
    private Typeface mTypeface;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }
}
