/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: a line chart.
 * Each data set is a line through its entries in order (dashed if asked), optionally filled down
 * to the bottom with its fill drawable or colour, with a circle at each entry.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub draws no value texts at the points. MPAndroidChart draws them by default.
     */
    @Override
    protected void drawData(Canvas canvas) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            int shown = Math.round(set.getEntryCount() * mPhaseX);
            if (shown == 0) {
                continue;
            }
            Path line = new Path();
            float firstX = 0f;
            float lastX = 0f;
            for (int j = 0; j < shown; j++) {
                Entry e = set.getEntryForIndex(j);
                float px = getPixelX(e.getX());
                float py = getPixelY(animatedY(e.getY()));
                if (j == 0) {
                    line.moveTo(px, py);
                    firstX = px;
                } else {
                    line.lineTo(px, py);
                }
                lastX = px;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                // Here the fill always reaches the bottom of the plot. MPAndroidChart fills to the
                // line given by the set's fill formatter.
                fill.lineTo(lastX, mContent.bottom);
                fill.lineTo(firstX, mContent.bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    int saved = canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) mContent.left, (int) mContent.top,
                            (int) mContent.right, (int) mContent.bottom);
                    drawable.draw(canvas);
                    canvas.restoreToCount(saved);
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getFillColor());
                    mPaint.setAlpha(85);
                    canvas.drawPath(fill, mPaint);
                    mPaint.setAlpha(255);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            // Here the whole line takes the set's first colour. MPAndroidChart colours each
            // segment from the set's colours.
            mPaint.setColor(set.getColor(0));
            mPaint.setPathEffect(set.getDashPathEffect());
            canvas.drawPath(line, mPaint);
            mPaint.setPathEffect(null);

            float radius = dp(set.getCircleRadius());
            mPaint.setStyle(Paint.Style.FILL);
            for (int j = 0; j < shown && radius > 0; j++) {
                Entry e = set.getEntryForIndex(j);
                float px = getPixelX(e.getX());
                float py = getPixelY(animatedY(e.getY()));
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, radius, mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(px, py, radius / 2f, mPaint);
                }
            }
        }
    }
}
