package com.alnetia.common.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server and the screens write them: "yyyy-MM-dd HH:mm:ss", or "yyyy-MM-dd" alone.
 */
public class DateUtil {

    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE = "yyyy-MM-dd";

    private static final String[] PATTERNS = {DATE_TIME, "yyyy-MM-dd'T'HH:mm:ss", DATE};

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" (also with a 'T' between) or "yyyy-MM-dd"; a one-digit month or
     * day is read too. Null when the text fits none of them.
     */
    public static Date StringToDate(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim();
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date date = format.parse(s, pos);
            if (date != null && pos.getIndex() == s.length()) {
                return date;
            }
        }
        return null;
    }

    public static String dateToString(Date date) {
        return dateToString(date, DATE_TIME);
    }

    public static String dateToString(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    public static String dateToDayString(Date date) {
        return dateToString(date, DATE);
    }

    public static String getNowTime() {
        return dateToString(new Date());
    }

    /** Seconds from date to now. */
    public static long getDistanceSeconds(Date date) {
        return getDistanceSeconds(date, new Date());
    }

    public static long getDistanceSeconds(Date from, Date to) {
        return (to.getTime() - from.getTime()) / 1000;
    }

    /** Minutes from the first time to the second, both as StringToDate reads them. */
    public static long getDistanceMintues(String from, String to) {
        return getDistanceSeconds(StringToDate(from), StringToDate(to)) / 60;
    }
}
