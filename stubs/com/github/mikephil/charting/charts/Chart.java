/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: the base of
 * every chart. A plain View that keeps the data it is given, draws it in onDraw (or the no-data
 * text when there is none), keeps the selected values and the marker, tells the listeners, runs
 * the x/y reveal animations and draws the legend at the bottom.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    private String mNoDataText = "No chart data available.";
    /**
     * This stub keeps the description but never draws it. MPAndroidChart draws its text in the
     * lower right corner when it is enabled.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private boolean mTouchEnabled = true;
    private OnChartGestureListener mGestureListener;
    private OnChartValueSelectedListener mSelectionListener;
    protected ChartTouchListener mChartTouchListener;
    protected MarkerView mMarker;
    protected Highlight[] mIndicesToHighlight;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(dp(10f));
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data != null) {
            notifyDataSetChanged();
        }
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Recomputes what the chart derives from its data (the axes' ranges). */
    public void notifyDataSetChanged() {
        if (mData != null) {
            calculateRanges();
        }
    }

    protected abstract void calculateRanges();

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    /** Sets the selected values (null selects none) without telling the listener. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /** Selects one value (null: none) and, if asked, tells the selection listener. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null || mData == null ? null : mData.getEntryForHighlight(high);
        if (e == null) {
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[]{high};
        }
        invalidate();
        if (callListener && mSelectionListener != null) {
            if (e == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, high);
            }
        }
    }

    /** The value under a touch, or null; charts without selection keep this null. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        // PieChart keeps this null here, so a tap on a slice selects nothing. MPAndroidChart's pie
        // selects the slice under the tap.
        return null;
    }

    public void animateX(int durationMillis) {
        animatePhase(true, durationMillis);
    }

    public void animateY(int durationMillis) {
        animatePhase(false, durationMillis);
    }

    private void animatePhase(final boolean x, int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float phase = (Float) animation.getAnimatedValue();
                if (x) {
                    mPhaseX = phase;
                } else {
                    mPhaseY = phase;
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchEnabled && mChartTouchListener != null && mData != null) {
            return mChartTouchListener.onTouch(this, event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setTypeface(null);
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setColor(Color.rgb(200, 130, 40));
            canvas.drawText(mNoDataText == null ? "" : mNoDataText, getWidth() / 2f,
                    getHeight() / 2f, mTextPaint);
            return;
        }
        drawChart(canvas);
        drawLegend(canvas);
    }

    protected abstract void drawChart(Canvas canvas);

    /** Height the legend takes at the bottom, 0 when it is off. */
    protected float getLegendHeight() {
        if (!mLegend.isEnabled() || mLegend.getForm() == Legend.LegendForm.NONE) {
            return 0f;
        }
        return dp(22f);
    }

    /** The legend's items: one per data set (PieChart gives one per slice). */
    protected void fillLegend(List<String> labels, List<Integer> colors) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<?> set = mData.getDataSetByIndex(i);
            labels.add(set.getLabel());
            colors.add(set.getColor(0));
        }
    }

    private void drawLegend(Canvas canvas) {
        float height = getLegendHeight();
        if (height == 0f) {
            return;
        }
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        fillLegend(labels, colors);
        mTextPaint.setTypeface(mLegend.getTypeface());
        mTextPaint.setTextSize(dp(11f));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setColor(Color.DKGRAY);
        float square = dp(8f);
        float x = dp(6f);
        float centerY = getHeight() - height / 2f;
        for (int i = 0; i < labels.size(); i++) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(colors.get(i));
            canvas.drawRect(x, centerY - square / 2f, x + square, centerY + square / 2f, mPaint);
            x += square + dp(4f);
            String label = labels.get(i) == null ? "" : labels.get(i);
            canvas.drawText(label, x, centerY + mTextPaint.getTextSize() / 3f, mTextPaint);
            x += mTextPaint.measureText(label) + dp(10f);
        }
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** A value as a label: no decimals when whole, else up to two. */
    protected static String formatNumber(double value) {
        if (Math.abs(value - Math.rint(value)) < 1e-6) {
            return String.valueOf((long) Math.rint(value));
        }
        String s = String.format(java.util.Locale.US, "%.2f", value);
        while (s.endsWith("0")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }
}
