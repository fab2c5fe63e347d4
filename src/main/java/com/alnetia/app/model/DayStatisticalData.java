/*
 * Daily statistics of one device's reading over a date range: the extreme values with their times,
 * plus a running total and a record count from which the average is derived.
 */
package com.alnetia.app.model;

import java.util.Date;

public class DayStatisticalData {
    /**
     * 设备ID。
     */
    public int EquipId = 0;

    /**
     * 开始时间
     */
    public Date StartDay;

    /**
     * 结束日期
     */
    public Date EndDay;

    /**
     * 最大值
     */
    public float MaxValue = 0;
    /**
     * 最大值时间
     */
    public Date MaxTime;
    /**
     * 最小值
     */
    public float MinValue;
    /**
     * 最小值时间
     */
    public Date MinTime;
    /**
     * 总值
     */
    public double TotalValue =  0;

    /**
     * 总记录数
     */
    public int TotalCount =  0;
    /**
     * 平均值
     */
    public float getAvgValue() {
        // Zero records give 0 instead of the NaN that 0/0 would produce. For example, a total of
        // 90 over 4 records gives 22.5.
        if (TotalCount == 0) {
            return 0;
        }
        return (float) (TotalValue / (double) TotalCount);

    }
}
