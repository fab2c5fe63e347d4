/*
 * Turns an x axis value into a month label. The constructor parses the start date string once.
 * Each call truncates the value to whole months and adds them to that date. It then logs the
 * result and returns the month number with a unit suffix.
 */
package com.alnetia.app.ui.Chart;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.alnetia.app.util.TimeUtil;
import com.alnetia.common.util.LogUtil;

import java.util.Date;

public class MonthAxisValueFormatter implements IAxisValueFormatter {
    private static String TAG="MonthAxisValueFormatter";

    private BarLineChartBase<?> chart;

    private Date mStartDate;



    public MonthAxisValueFormatter(BarLineChartBase<?> chart,String strStartDate) {
        this.chart = chart;
        mStartDate= TimeUtil.StringToDate(strStartDate,"yyyy-MM-01 00:00:00");
        LogUtil.d("mStartDate:"+ TimeUtil.dateToString(mStartDate));

    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int months=(int)value;
        Date tempDate=TimeUtil.addMonth(mStartDate,months);
        String x="months="+months+",date:"+ TimeUtil.dateToString(tempDate)+",月:"+TimeUtil.getMonth(tempDate);
        LogUtil.d(x);
        // One is added to TimeUtil.getMonth before display, so a returned 0 prints as 1.
        return  (TimeUtil.getMonth(tempDate)+1)+"月";
    }
}
