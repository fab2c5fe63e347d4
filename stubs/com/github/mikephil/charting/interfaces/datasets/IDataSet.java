/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: what the
 * charts read from any data set to draw it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<E extends Entry> {
    int getEntryCount();

    E getEntryForIndex(int index);

    String getLabel();

    /** The colour of the entry at index; the colours repeat when there are fewer of them. */
    int getColor(int index);

    void setValueTypeface(Typeface typeface);

    Typeface getValueTypeface();

    float getValueTextSize();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();
}
