/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: a bar chart.
 * Each entry is a bar centred on its x, as wide as the data's bar width, coloured by its index
 * in the data set's colours, with its value written above it (or inside its top).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mFitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /** Widens the x range by half a bar on each side so that the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        if (mData != null) {
            notifyDataSetChanged();
        }
    }

    @Override
    protected float getXPadding() {
        return mFitBars && mData != null ? mData.getBarWidth() / 2f : 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float halfWidth = mData.getBarWidth() / 2f;
        float base = getPixelY(Math.max(mYMin, Math.min(0f, mYMax)));
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            BarDataSet set = mData.getDataSetByIndex(i);
            mTextPaint.setTypeface(set.getValueTypeface());
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setColor(Color.DKGRAY);
            int shown = Math.round(set.getEntryCount() * mPhaseX);
            for (int j = 0; j < shown; j++) {
                BarEntry e = set.getEntryForIndex(j);
                float left = getPixelX(e.getX() - halfWidth);
                float right = getPixelX(e.getX() + halfWidth);
                float top = getPixelY(animatedY(e.getY()));
                mPaint.setStyle(Paint.Style.FILL);
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(225, 225, 225));
                    canvas.drawRect(left, mContent.top, right, mContent.bottom, mPaint);
                }
                mPaint.setColor(set.getColor(j));
                canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), mPaint);
                float textY = mDrawValueAboveBar ? Math.min(top, base) - dp(3f)
                        : Math.min(top, base) + mTextPaint.getTextSize() + dp(2f);
                canvas.drawText(formatNumber(e.getY()), (left + right) / 2f, textY, mTextPaint);
            }
        }
    }
}
