/*
 * Turns an x axis value into an hour-of-day label. The constructor parses the start date string
 * once. Each call truncates the value to whole hours and adds them to that time. It then logs the
 * result and returns the hour with a unit suffix.
 */
package com.alnetia.app.ui.Chart;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.alnetia.app.util.TimeUtil;
import com.alnetia.common.util.LogUtil;

import java.util.Date;

public class HourAxisValueFormatter implements IAxisValueFormatter {
    private static String TAG="HourAxisValueFormatter";

    private BarLineChartBase<?> chart;

    private Date mStartDate;



    public HourAxisValueFormatter(BarLineChartBase<?> chart,String strStartDate) {
        this.chart = chart;
        mStartDate= TimeUtil.StringToDate(strStartDate,"yyyy-MM-dd HH:00:00");
        LogUtil.d("mStartDate:"+ TimeUtil.dateToString(mStartDate));

    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates toward zero, so 2.9 gives the same label as 2.
        int hours=(int)value;
        Date tempDate=TimeUtil.addHour(mStartDate,hours);
        String x="hours="+hours+",date:"+ TimeUtil.dateToString(tempDate)+",时:"+TimeUtil.getHour(tempDate);
        LogUtil.d(x);
        return  TimeUtil.getHour(tempDate)+"时";
    }
}
