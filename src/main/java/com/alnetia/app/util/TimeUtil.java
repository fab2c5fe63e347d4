package com.alnetia.app.util;

import com.alnetia.common.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date arithmetic for the queries and charts. Parsing and formatting are DateUtil's: StringToDate
 * reads "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd", dateToString writes "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtil extends DateUtil {

    /**
     * The time read from text, cut to the given pattern: with "yyyy-MM-dd 00:00:00" the start of its
     * day, with "yyyy-MM-dd HH:00:00" the start of its hour, with "yyyy-MM-01 00:00:00" the start of
     * its month.
     */
    public static Date StringToDate(String text, String pattern) {
        Date date = StringToDate(text);
        if (date == null) {
            return null;
        }
        return StringToDate(new SimpleDateFormat(pattern, Locale.US).format(date));
    }

    /** Today, "yyyy-MM-dd": the first day of the default query range. */
    public static String getStartDate() {
        return dateToString(new Date(), DATE);
    }

    /** Today, "yyyy-MM-dd": the last day of the default query range. */
    public static String getEndDate() {
        return dateToString(new Date(), DATE);
    }

    /** The start of today, "yyyy-MM-dd 00:00:00". */
    public static String getStartTime() {
        return dateToString(new Date(), "yyyy-MM-dd 00:00:00");
    }

    /** The end of today, "yyyy-MM-dd 23:59:59". */
    public static String getEndTime() {
        return dateToString(new Date(), "yyyy-MM-dd 23:59:59");
    }

    /** Monday of this week, 00:00. */
    public static Date getWeekStartDate() {
        Calendar c = dayStart(new Date());
        int fromMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -fromMonday);
        return c.getTime();
    }

    /** The first day of this month, 00:00. */
    public static Date getMonthStartDate() {
        Calendar c = dayStart(new Date());
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    public static Date addMonth(Date date, int months) {
        return add(date, Calendar.MONTH, months);
    }

    public static Date addDay(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    public static Date addHour(Date date, int hours) {
        return add(date, Calendar.HOUR_OF_DAY, hours);
    }

    public static int getYear(Date date) {
        return calendar(date).get(Calendar.YEAR);
    }

    /** The month of the year, 0 to 11, as DatePicker.updateDate takes it. */
    public static int getMonth(Date date) {
        return calendar(date).get(Calendar.MONTH);
    }

    /** The day of the month, 1 to 31. */
    public static int getDay(Date date) {
        return calendar(date).get(Calendar.DAY_OF_MONTH);
    }

    /** The hour of the day, 0 to 23. */
    public static int getHour(Date date) {
        return calendar(date).get(Calendar.HOUR_OF_DAY);
    }

    /** Whole calendar months from the first time to the second. */
    public static long getDistanceMonths(String from, String to) {
        Date a = StringToDate(from), b = StringToDate(to);
        return (getYear(b) - getYear(a)) * 12L + getMonth(b) - getMonth(a);
    }

    /** Calendar days from the first time to the second: 0 within one day. */
    public static long getDistanceDays(String from, String to) {
        long ms = dayStart(StringToDate(to)).getTimeInMillis() - dayStart(StringToDate(from)).getTimeInMillis();
        return Math.round(ms / 86400000.0);
    }

    /** Whole clock hours from the first time to the second: 0 within one hour. */
    public static long getDistanceHours(String from, String to) {
        Calendar a = calendar(StringToDate(from)), b = calendar(StringToDate(to));
        for (Calendar c : new Calendar[]{a, b}) {
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / 3600000.0);
    }

    private static Calendar calendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    private static Calendar dayStart(Date date) {
        Calendar c = calendar(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static Date add(Date date, int field, int amount) {
        Calendar c = calendar(date);
        c.add(field, amount);
        return c.getTime();
    }
}
