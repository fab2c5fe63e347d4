package com.alnetia.app.ui.Chart;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;

/**
 * One chart of a list of charts: its data, its view type (0 bar, 1 pie) and its view.
 */
public abstract class ChartItem {
    protected ChartData<?> mChartData;

    public ChartItem(ChartData<?> cd) {
        this.mChartData = cd;
    }

    public abstract int getItemType();

    public abstract View getView(int position, View convertView, Context c);
}
