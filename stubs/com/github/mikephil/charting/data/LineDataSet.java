/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: the points
 * of one line, with its line, circle, fill and highlight styling.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Holds one line's points with its line, circle, fill and highlight styling for LineChart; this
 * stub keeps each setter's value exactly as given.
 */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private float mLineWidth = 2f;
    private DashPathEffect mDashPathEffect;
    private int mCircleColor = Color.rgb(120, 170, 220);
    private float mCircleRadius = 4f;
    private boolean mDrawCircleHole = true;
    private DashPathEffect mDashPathEffectHighlight;
    private boolean mDrawFilled;
    private Drawable mFillDrawable;
    private int mFillColor = Color.rgb(120, 170, 220);

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /** Line width in dp. */
    public void setLineWidth(float width) {
        // The library clamps the width to at most 10 dp and converts it to pixels, while this stub
        // keeps the raw number.
        mLineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    @Override
    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    @Override
    public int getCircleColor() {
        return mCircleColor;
    }

    /** Circle radius in dp. */
    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffectHighlight = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    @Override
    public DashPathEffect getDashPathEffectHighlight() {
        return mDashPathEffectHighlight;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    @Override
    public Drawable getFillDrawable() {
        return mFillDrawable;
    }

    public void setFillColor(int color) {
        mFillColor = color;
        mFillDrawable = null;
    }

    @Override
    public int getFillColor() {
        return mFillColor;
    }
}
