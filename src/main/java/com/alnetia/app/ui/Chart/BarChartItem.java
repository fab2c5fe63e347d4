/*
 * Builds one bar chart row for a list. The constructor stores the chart data, an x axis unit code
 * and a start date string, and loads the font. getView reuses or inflates the row and styles its
 * BarChart. It then attaches an hour, day or month label formatter built from the start date, sets
 * the data and animates.
 */
package com.alnetia.app.ui.Chart;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.alnetia.app.R;

public class BarChartItem  extends ChartItem{
    private Typeface mTf;
    /**
     * Read only in getView to pick the formatter; any value other than 0, 1 or 2 leaves the x axis
     * formatter null.
     */
    private int mXAxisFormatterType=0;
    private String mStartDate="";
    public BarChartItem(ChartData<?> cd, Context c,int iXAxisFormatterType ,String strStartDate) {
        super(cd);
        mXAxisFormatterType =iXAxisFormatterType;
        mStartDate =strStartDate;
        // The font is loaded once per item and shared by both axes and the value labels.
        mTf = Typeface.createFromAsset(c.getAssets(), "fonts/OpenSans-Regular.ttf");
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, Context c) {

        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its chart is
        // cached in the tag. Otherwise the cached holder is reused and the lookup is skipped.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = LayoutInflater.from(c).inflate(R.layout.list_item_barchart, null);
            holder.chart = (BarChart) convertView.findViewById(R.id.chart);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // apply styling
        holder.chart.getDescription().setEnabled(false);
        holder.chart.setDrawGridBackground(false);
        holder.chart.setDrawBarShadow(false);
        holder.chart.setDrawValueAboveBar(true);
        holder.chart.setTouchEnabled(true);
        holder.chart.setDragEnabled(true);
        holder.chart.setScaleEnabled(true);
        holder.chart.setPinchZoom(true);

        // 0 = hours, 1 = days, 2 = months on the x axis
        IAxisValueFormatter formatter=null;
        // Each formatter turns an x index into an offset from the start date; for example, x = 3
        // with type 1 labels the start day plus three days.
        if(mXAxisFormatterType ==0)
        {
            formatter = new HourAxisValueFormatter(holder.chart,mStartDate);
        }
        else if(mXAxisFormatterType ==1)
        {
            formatter = new DayAxisValueFormatter(holder.chart,mStartDate);
        }
        else if(mXAxisFormatterType ==2)
        {
            formatter = new MonthAxisValueFormatter(holder.chart,mStartDate);
        }
         XAxis xAxis = holder.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setGranularity(1f); // one label per unit
        // Granularity 1 keeps labels on whole indices, which matches the formatters truncating
        // values to int.
        xAxis.setValueFormatter(formatter);

        YAxis leftAxis = holder.chart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        leftAxis.setSpaceTop(20f);
        leftAxis.setAxisMinimum(0f); // start at zero

         YAxis rightAxis = holder.chart.getAxisRight();
         rightAxis.setEnabled(false);

        // set data
        mChartData.setValueTypeface(mTf);
        // This cast needs the item to have been built with BarData; any other ChartData type
        // throws ClassCastException here.
        holder.chart.setData((BarData)mChartData);
        holder.chart.setFitBars(true);

        // do not forget to refresh the chart
        holder.chart.invalidate();
        holder.chart.animateY(700);

        return convertView;

    }

    private static class ViewHolder {
        BarChart chart;
    }

}
