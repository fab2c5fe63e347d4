/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: a line
 * chart's data set, with the styling LineChart draws with.
 */
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();

    DashPathEffect getDashPathEffect();

    float getCircleRadius();

    int getCircleColor();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawFilledEnabled();

    Drawable getFillDrawable();

    int getFillColor();

    DashPathEffect getDashPathEffectHighlight();
}
