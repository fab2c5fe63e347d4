/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: a pie
 * chart. The first data set's entries are slices drawn clockwise from the top as arcs in the
 * set's colours, parted by the set's slice gap, with a hole in the middle holding the centre text
 * (one line per line break); each slice of some size shows its label and its value (in percent
 * when asked). The legend lists the slices.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private CharSequence mCenterText = "";
    private float mCenterTextSize = 12f;
    private Typeface mCenterTextTypeface;
    private float mHoleRadius = 50f;
    private boolean mUsePercentValues;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    /** Centre text size, in dp. */
    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        mCenterTextTypeface = typeface;
    }

    /** Radius of the hole, in percent of the pie's radius (0: no hole). */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    @Override
    protected void calculateRanges() {
        // A pie has no axes; its slices are measured at each draw.
    }

    @Override
    protected void fillLegend(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSetByIndex(0);
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        float height = getHeight() - getLegendHeight();
        float radius = Math.min(getWidth(), height) / 2f - dp(8f);
        if (radius <= 0f) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = height / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float holeRadius = radius * mHoleRadius / 100f;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        float angle = 270f;
        float sweepAll = 360f * mPhaseY;
        for (int i = 0; i < set.getEntryCount() && total > 0f; i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * sweepAll;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            angle += sweep;
        }

        float gap = dp(set.getSliceSpace());
        if (gap > 0f && set.getEntryCount() > 1) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(gap);
            mPaint.setColor(Color.WHITE);
            angle = 270f;
            for (int i = 0; i < set.getEntryCount() && total > 0f; i++) {
                double rad = Math.toRadians(angle);
                canvas.drawLine(cx, cy, cx + (float) Math.cos(rad) * radius,
                        cy + (float) Math.sin(rad) * radius, mPaint);
                angle += Math.abs(set.getEntryForIndex(i).getValue()) / total * sweepAll;
            }
            mPaint.setStyle(Paint.Style.FILL);
        }

        // This stub draws only the hole. MPAndroidChart also draws a half-transparent ring around
        // it, at 55 percent of the radius by default.
        if (holeRadius > 0f) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, holeRadius, mPaint);
        }

        mTextPaint.setTypeface(set.getValueTypeface());
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.BLACK);
        float textRadius = (radius + holeRadius) / 2f;
        angle = 270f;
        for (int i = 0; i < set.getEntryCount() && total > 0f; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * sweepAll;
            // In this stub slices under 15 degrees get no label. MPAndroidChart writes the label
            // and value of every slice.
            if (sweep >= 15f) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float tx = cx + (float) Math.cos(mid) * textRadius;
                float ty = cy + (float) Math.sin(mid) * textRadius;
                String value = mUsePercentValues
                        ? formatNumber(Math.round(Math.abs(e.getValue()) / total * 1000f) / 10.0) + " %"
                        : formatNumber(e.getValue());
                if (e.getLabel() != null && e.getLabel().length() > 0) {
                    canvas.drawText(e.getLabel(), tx, ty - mTextPaint.getTextSize() * 0.2f, mTextPaint);
                    canvas.drawText(value, tx, ty + mTextPaint.getTextSize(), mTextPaint);
                } else {
                    canvas.drawText(value, tx, ty + mTextPaint.getTextSize() / 3f, mTextPaint);
                }
            }
            angle += sweep;
        }

        // Here the centre text breaks only at line breaks. MPAndroidChart also wraps it to fit the
        // hole.
        String[] lines = mCenterText.toString().split("\n", -1);
        mTextPaint.setTypeface(mCenterTextTypeface);
        mTextPaint.setTextSize(dp(mCenterTextSize));
        mTextPaint.setColor(Color.DKGRAY);
        float lineHeight = mTextPaint.getTextSize() * 1.2f;
        float y = cy - lineHeight * (lines.length - 1) / 2f + mTextPaint.getTextSize() / 3f;
        for (String line : lines) {
            canvas.drawText(line, cx, y, mTextPaint);
            y += lineHeight;
        }
    }
}
