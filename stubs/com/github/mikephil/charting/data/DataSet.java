/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: the common
 * part of the data sets: the entries (the list given, kept as it is, so later additions to it
 * show), a label, the colours and the value text style.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends Entry> implements IDataSet<E> {
    private List<E> mValues;
    private final String mLabel;
    private final List<Integer> mColors = new ArrayList<>();
    private Typeface mValueTypeface;
    private float mValueTextSize = 9f;
    private boolean mDrawIcons = true;
    private float mFormLineWidth = 1f;
    private DashPathEffect mFormLineDashEffect;
    private float mFormSize = 8f;

    public DataSet(List<E> values, String label) {
        mValues = values == null ? new ArrayList<E>() : values;
        mLabel = label;
        mColors.add(Color.rgb(120, 170, 220));
    }

    public void setValues(List<E> values) {
        mValues = values == null ? new ArrayList<E>() : values;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public E getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    public void resetColors() {
        mColors.clear();
    }

    public void addColor(int color) {
        mColors.add(color);
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    @Override
    public int getColor(int index) {
        if (mColors.isEmpty()) {
            return Color.GRAY;
        }
        return mColors.get(Math.abs(index) % mColors.size());
    }

    @Override
    public void setValueTypeface(Typeface typeface) {
        mValueTypeface = typeface;
    }

    @Override
    public Typeface getValueTypeface() {
        return mValueTypeface;
    }

    /** Size of the value texts, in dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }

    /** Entries here carry no icons, so this is only kept. */
    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    /** The legend's form for this set; the stand-in's legend draws squares, so these are kept. */
    public void setFormLineWidth(float width) {
        mFormLineWidth = width;
    }

    public void setFormLineDashEffect(DashPathEffect effect) {
        mFormLineDashEffect = effect;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    @Override
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (E e : mValues) {
            min = Math.min(min, e.getX());
        }
        return min;
    }

    @Override
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (E e : mValues) {
            max = Math.max(max, e.getX());
        }
        return max;
    }

    @Override
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (E e : mValues) {
            min = Math.min(min, e.getY());
        }
        return min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (E e : mValues) {
            max = Math.max(max, e.getY());
        }
        return max;
    }
}
