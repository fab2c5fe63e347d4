/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: one pie
 * slice, a value and its label.
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String mLabel;

    public PieEntry(float value, String label) {
        super(0f, value);
        mLabel = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return mLabel;
    }
}
