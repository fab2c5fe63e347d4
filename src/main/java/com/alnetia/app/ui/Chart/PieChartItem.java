/*
 * A ChartItem of type 1 that shows its pie data in a PieChart row inflated from
 * list_item_piechart. getView follows the convertView pattern: on first use it inflates the row
 * and keeps the chart in a ViewHolder tag. On every call it reapplies the chart settings, data and
 * animation, so a recycled row shows this item's data.
 */
package com.alnetia.app.ui.Chart;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.alnetia.app.R;

/**
 * List item that shows one pie chart, with a text in its middle and its slices in percent.
 */
public class PieChartItem extends ChartItem {
    private Typeface mTf;
    private String mCenterText;

    public PieChartItem(ChartData<?> cd, Context c, String centerText) {
        super(cd);
        mCenterText = centerText;
        // The font is loaded from assets once per item; it is used for both the centre text and
        // the slice values.
        mTf = Typeface.createFromAsset(c.getAssets(), "fonts/OpenSans-Regular.ttf");
    }

    @Override
    public int getItemType() {
        // A convertView passed to getView is taken to be a pie row, because its tag is cast to
        // ViewHolder.
        return 1;
    }

    @Override
    public View getView(int position, View convertView, Context c) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the root layout parameters from the XML are not
            // applied.
            convertView = LayoutInflater.from(c).inflate(R.layout.list_item_piechart, null);
            holder.chart = (PieChart) convertView.findViewById(R.id.chart);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.chart.getDescription().setEnabled(false);
        holder.chart.setHoleRadius(52f);
        holder.chart.setCenterText(mCenterText);
        holder.chart.setCenterTextTypeface(mTf);
        holder.chart.setCenterTextSize(9f);
        holder.chart.setUsePercentValues(true);

        mChartData.setValueTypeface(mTf);
        // The cast holds only if the item was built with PieData; any other ChartData throws
        // ClassCastException here.
        holder.chart.setData((PieData) mChartData);
        holder.chart.invalidate();
        // The 900 ms y-axis animation runs each time the row is bound, including when a recycled
        // row is shown again.
        holder.chart.animateY(900);

        return convertView;
    }

    private static class ViewHolder {
        PieChart chart;
    }
}
