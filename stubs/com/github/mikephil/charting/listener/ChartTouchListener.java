/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: a chart's
 * touch handling. It tells the chart's OnChartGestureListener of each gesture (start, tap, double
 * tap, long press, fling, end with the last gesture) and on a tap selects the nearest value (a
 * tap on the selected one, or off the values, selects nothing).
 */
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Reports chart gestures and selects the tapped value; unlike the library's touch listeners, it
 * never drags or zooms.
 */
public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener {

    /**
     * The library's enum also has DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM and ROTATE, which this stub
     * never reports.
     */
    public enum ChartGesture {
        NONE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    private final Chart<?> mChart;
    private final GestureDetector mDetector;
    private ChartGesture mLastGesture = ChartGesture.NONE;

    public ChartTouchListener(Chart<?> chart) {
        mChart = chart;
        mDetector = new GestureDetector(chart.getContext(), this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mLastGesture = ChartGesture.NONE;
            if (l != null) {
                l.onChartGestureStart(event, mLastGesture);
            }
        }
        mDetector.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && l != null) {
            l.onChartGestureEnd(event, mLastGesture);
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartSingleTapped(e);
        }
        Highlight h = mChart.getHighlightByTouchPoint(e.getX(), e.getY());
        Highlight[] current = mChart.getHighlighted();
        if (h == null || (current != null && current.length > 0 && h.equalTo(current[0]))) {
            mChart.highlightValue(null, true);
        } else {
            mChart.highlightValue(h, true);
        }
        return true;
    }

    /**
     * Only notifies the listener, whereas in the library a double tap can also zoom a bar or line
     * chart.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartDoubleTapped(e);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartLongPressed(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mLastGesture = ChartGesture.FLING;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartFling(e1, e2, velocityX, velocityY);
        }
        return true;
    }
}
