/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: one point
 * of a chart, an x and a y value.
 */
package com.github.mikephil.charting.data;

public class Entry {
    private final float mX;
    private final float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
