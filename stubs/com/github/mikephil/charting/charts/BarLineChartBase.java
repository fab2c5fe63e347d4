/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: the base of
 * the bar and line charts. It keeps the x axis and the two y axes, works out their ranges from
 * the data, and draws the grid background, grid lines, axis lines, axis labels (through the axis'
 * formatter), the selected value's line and the marker; subclasses draw the values. A tap selects
 * the value nearest in x. Drag, scale and pinch zoom are kept as settings only: the stand-in
 * does not zoom.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    /**
     * Here the grid background starts on. In MPAndroidChart it starts off until
     * setDrawGridBackground(true) is called.
     */
    private boolean mDrawGridBackground = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;

    /** Ranges shown on the axes. */
    protected float mXMin;
    protected float mXMax;
    protected float mYMin;
    protected float mYMax;
    /** The area the values are drawn in, set at each draw. */
    protected final RectF mContent = new RectF();

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mChartTouchListener = new ChartTouchListener(this);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * This stub only stores drag, scale and pinch zoom and never reads them. MPAndroidChart lets
     * the user pan and zoom when they are on.
     */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Room added on both sides of the x range (half a bar for bar charts). */
    protected float getXPadding() {
        return 0f;
    }

    /** The y axis whose settings rule the range: the left one unless only the right is on. */
    private YAxis rangeAxis() {
        return !mAxisLeft.isEnabled() && mAxisRight.isEnabled() ? mAxisRight : mAxisLeft;
    }

    @Override
    protected void calculateRanges() {
        if (mData.getEntryCount() == 0) {
            return;
        }
        float pad = getXPadding();
        mXMin = mData.getXMin() - pad;
        mXMax = mData.getXMax() + pad;
        if (mXMax <= mXMin) {
            mXMin -= 0.5f;
            mXMax += 0.5f;
        }
        // Here one axis sets the y range for both sides. MPAndroidChart gives the left and right
        // axes separate ranges, each from the data sets tied to it.
        YAxis axis = rangeAxis();
        // the space above and below is a share of the axis range, from a set minimum where there is one
        float yMin = axis.isAxisMinCustom() ? axis.getAxisMinimum() : mData.getYMin();
        float yMax = mData.getYMax();
        float range = yMax - yMin;
        if (range <= 0f) {
            range = Math.max(1f, Math.abs(yMax));
        }
        // In this stub the bottom margin is always a tenth of the range. MPAndroidChart takes it
        // from the axis' space-bottom setting, which is ten percent by default.
        mYMin = axis.isAxisMinCustom() ? yMin : yMin - range * 0.1f;
        mYMax = yMax + range * axis.getSpaceTop() / 100f;
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1f;
        }
    }

    protected float getPixelX(float x) {
        return (float) (mContent.left + ((double) x - mXMin) / ((double) mXMax - mXMin) * mContent.width());
    }

    protected float getPixelY(float y) {
        return (float) (mContent.bottom - ((double) y - mYMin) / ((double) mYMax - mYMin) * mContent.height());
    }

    /** The y an animated value is drawn at: grown from the base line by the y phase. */
    protected float animatedY(float y) {
        float base = Math.max(mYMin, Math.min(0f, mYMax));
        return base + (y - base) * mPhaseY;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        mTextPaint.setTextSize(dp(10f));
        float labelHeight = mTextPaint.getTextSize() * 1.6f;
        boolean xLabels = mXAxis.isEnabled();
        boolean bottomLabels = xLabels && mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        boolean topLabels = xLabels && mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        double[] yValues = steps(mYMin, mYMax, rangeAxis().getGranularity(), 6);
        double[] xValues = steps(mXMin, mXMax, mXAxis.getGranularity(), 5);
        String[] yLabels = labels(rangeAxis(), yValues);
        String[] xTexts = labels(mXAxis, xValues);
        float yLabelWidth = 0f;
        for (String s : yLabels) {
            yLabelWidth = Math.max(yLabelWidth, mTextPaint.measureText(s));
        }
        float half = dp(4f);
        mContent.set(
                mAxisLeft.isEnabled() ? yLabelWidth + dp(8f) : dp(10f),
                topLabels ? labelHeight : dp(10f),
                getWidth() - (mAxisRight.isEnabled() ? yLabelWidth + dp(8f) : dp(14f)),
                getHeight() - getLegendHeight() - (bottomLabels ? labelHeight : half));
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setPathEffect(null);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.7f));
        mPaint.setColor(Color.rgb(210, 210, 210));
        if (xLabels && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setPathEffect(mXAxis.getGridDashPathEffect());
            for (double v : xValues) {
                float px = getPixelX((float) v);
                canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
            }
        }
        YAxis yAxis = rangeAxis();
        if (yAxis.isEnabled() && yAxis.isDrawGridLinesEnabled()) {
            mPaint.setPathEffect(yAxis.getGridDashPathEffect());
            for (double v : yValues) {
                float py = getPixelY((float) v);
                canvas.drawLine(mContent.left, py, mContent.right, py, mPaint);
            }
        }
        mPaint.setPathEffect(null);

        int saved = canvas.save();
        canvas.clipRect(mContent);
        drawData(canvas);
        canvas.restoreToCount(saved);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        mPaint.setColor(Color.GRAY);
        if (xLabels && mXAxis.isDrawAxisLineEnabled()) {
            float y = topLabels ? mContent.top : mContent.bottom;
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.right, mContent.top, mContent.right, mContent.bottom, mPaint);
        }

        mTextPaint.setColor(Color.DKGRAY);
        if (xLabels) {
            mTextPaint.setTypeface(mXAxis.getTypeface());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float y = topLabels ? mContent.top - dp(5f) : mContent.bottom + mTextPaint.getTextSize() + dp(3f);
            for (int i = 0; i < xValues.length; i++) {
                canvas.drawText(xTexts[i], getPixelX((float) xValues[i]), y, mTextPaint);
            }
        }
        drawYLabels(canvas, mAxisLeft, yValues, yLabels, mContent.left - dp(4f), Paint.Align.RIGHT);
        // Here the right axis repeats the values and texts worked out for the range axis. In
        // MPAndroidChart the right axis uses its own range and formatter.
        drawYLabels(canvas, mAxisRight, yValues, yLabels, mContent.right + dp(4f), Paint.Align.LEFT);

        drawHighlights(canvas);
    }

    private void drawYLabels(Canvas canvas, YAxis axis, double[] values, String[] texts, float x,
                             Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        mTextPaint.setTypeface(axis.getTypeface());
        mTextPaint.setTextAlign(align);
        for (int i = 0; i < values.length; i++) {
            canvas.drawText(texts[i], x, getPixelY((float) values[i]) + mTextPaint.getTextSize() / 3f,
                    mTextPaint);
        }
    }

    private void drawHighlights(Canvas canvas) {
        if (mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(h);
            if (e == null) {
                continue;
            }
            IDataSet<?> set = mData.getDataSetByIndex(h.getDataSetIndex());
            float px = getPixelX(e.getX());
            float py = getPixelY(animatedY(e.getY()));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1f));
            mPaint.setColor(Color.rgb(255, 120, 80));
            mPaint.setPathEffect(set instanceof ILineDataSet
                    ? ((ILineDataSet) set).getDashPathEffectHighlight() : null);
            // In this stub every chart gets only this vertical line. MPAndroidChart shades the
            // touched bar in bar charts, and in line charts it also draws a horizontal line by
            // default.
            canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
            mPaint.setPathEffect(null);
            if (mMarker != null) {
                mMarker.refreshContent(e, h);
                mMarker.draw(canvas, px, py);
            }
        }
    }

    protected abstract void drawData(Canvas canvas);

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || !mContent.contains(x, y)) {
            return null;
        }
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<?> set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                // Here only the distance in x counts, over all data sets. MPAndroidChart also
                // weighs the distance in y to choose between sets at the nearest x.
                float distance = Math.abs(getPixelX(e.getX()) - x);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    /** Label values from min to max: multiples of a round step, at least the granularity. */
    private static double[] steps(double min, double max, float granularity, int count) {
        double range = max - min;
        if (!(range > 0)) {
            return new double[]{min};
        }
        double raw = range / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = magnitude;
        for (double m : new double[]{1, 2, 5, 10}) {
            step = m * magnitude;
            if (step >= raw) {
                break;
            }
        }
        if (granularity > 0 && step < granularity) {
            step = granularity;
        }
        List<Double> values = new ArrayList<>();
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-6 && values.size() < 50; v += step) {
            values.add(v);
        }
        double[] out = new double[values.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = values.get(i);
        }
        return out;
    }

    private static String[] labels(AxisBase axis, double[] values) {
        IAxisValueFormatter formatter = axis.getValueFormatter();
        String[] out = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            String s = formatter != null ? formatter.getFormattedValue((float) values[i], axis)
                    : formatNumber(values[i]);
            out[i] = s == null ? "" : s;
        }
        return out;
    }
}
