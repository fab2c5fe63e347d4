/*
 * Turns an x axis value into a day-of-month label. The constructor parses the start date string
 * once. Each call truncates the value to whole days and adds them to that date. It then logs the
 * result and returns the day number with a unit suffix.
 */
package com.alnetia.app.ui.Chart;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.alnetia.app.util.TimeUtil;
import com.alnetia.common.util.LogUtil;

import java.util.Date;

public class DayAxisValueFormatter implements IAxisValueFormatter {
    private static String TAG="DayAxisValueFormatter";

    private BarLineChartBase<?> chart;

    private Date mStartDate;



    public DayAxisValueFormatter(BarLineChartBase<?> chart,String strStartDate) {
        this.chart = chart;
        mStartDate= TimeUtil.StringToDate(strStartDate,"yyyy-MM-dd 00:00:00");
        LogUtil.d("mStartDate:"+ TimeUtil.dateToString(mStartDate));

    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates toward zero, so 4.8 gives the same label as 4.
        int days=(int)value;
        Date tempDate=TimeUtil.addDay(mStartDate,days);
        String x="days="+days+",date:"+ TimeUtil.dateToString(tempDate)+",日:"+TimeUtil.getDay(tempDate);
        LogUtil.d(x);
        return  TimeUtil.getDay(tempDate)+"日";
    }
}
