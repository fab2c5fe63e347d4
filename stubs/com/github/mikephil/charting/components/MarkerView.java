/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: the base of
 * a marker, a view made from a layout and drawn by the chart over the selected value.
 * Subclasses fill their views in refreshContent, which the chart calls before each draw.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout {
    private Chart<?> mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(Chart<?> chart) {
        mChart = chart;
    }

    /** Called with the selected entry before the marker is drawn; measures and lays it out. */
    public void refreshContent(Entry e, Highlight highlight) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Draws the marker centred above the point, kept inside the chart. */
    public void draw(Canvas canvas, float posX, float posY) {
        float left = posX - getWidth() / 2f;
        float top = posY - getHeight();
        if (mChart != null) {
            left = Math.max(0, Math.min(left, mChart.getWidth() - getWidth()));
        }
        if (top < 0) {
            top = posY;
        }
        int saved = canvas.save();
        canvas.translate(left, top);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
