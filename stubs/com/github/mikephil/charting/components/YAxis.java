/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: a y axis
 * (left or right), with room left above the highest value, in percent of the range.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float mSpaceTop = 10f;

    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public float getSpaceTop() {
        return mSpaceTop;
    }
}
