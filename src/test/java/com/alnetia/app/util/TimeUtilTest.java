/*
 * Plain JUnit checks of TimeUtil. StringToDate reads date-only and date-time strings, returns null
 * for a form it cannot read, and can cut a time to a pattern. The distance methods count calendar
 * boundaries crossed, not elapsed spans.
 */
package com.alnetia.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

/**
 * The query forms and charts pass times with and without a clock part, and group by the distance
 * between them.
 */
public class TimeUtilTest {

    @Test
    public void readsBothFormsAndCutsToAPattern() {
        // A date-only string gets midnight.
        assertEquals("2017-03-05 00:00:00", TimeUtil.dateToString(TimeUtil.StringToDate("2017-03-05")));
        assertEquals("2017-03-05 13:04:59", TimeUtil.dateToString(TimeUtil.StringToDate("2017-03-05 13:04:59")));
        // Single-digit month and day are accepted.
        assertEquals("2000-01-01 00:00:00", TimeUtil.dateToString(TimeUtil.StringToDate("2000-1-1 00:00:00")));
        assertNull(TimeUtil.StringToDate("05/03/2017"));
        // The pattern keeps some fields and replaces the rest with its literals: HH:00:00 cuts to
        // the hour, and MM-01 00:00:00 to the first of the month.
        assertEquals("2017-03-05 13:00:00",
                TimeUtil.dateToString(TimeUtil.StringToDate("2017-03-05 13:04:59", "yyyy-MM-dd HH:00:00")));
        assertEquals("2017-03-01 00:00:00",
                TimeUtil.dateToString(TimeUtil.StringToDate("2017-03-05 13:04:59", "yyyy-MM-01 00:00:00")));
    }

    @Test
    public void rangesCountWholeCalendarUnits() {
        assertEquals(0, TimeUtil.getDistanceDays("2017-03-05", "2017-03-05"));
        // 23:00 to 01:00 next day is two hours yet counts as 1 day, because a day boundary is
        // crossed.
        assertEquals(1, TimeUtil.getDistanceDays("2017-03-05 23:00:00", "2017-03-06 01:00:00"));
        assertEquals(31, TimeUtil.getDistanceDays("2017-03-01", "2017-04-01"));
        // 13:59 to 15:01 is 62 minutes but crosses two hour boundaries, giving 2.
        assertEquals(2, TimeUtil.getDistanceHours("2017-03-05 13:59:00", "2017-03-05 15:01:00"));
        // December 2016 to January 2018 counts 13 by month fields alone, even though the day goes
        // from 31 to 1.
        assertEquals(13, TimeUtil.getDistanceMonths("2016-12-31 00:00:00", "2018-01-01 00:00:00"));
        Date d = TimeUtil.StringToDate("2017-12-31 23:00:00");
        // getMonth is zero-based like Calendar: December gives 11, and one hour later, in January,
        // it gives 0.
        assertEquals(11, TimeUtil.getMonth(d));
        assertEquals(0, TimeUtil.getMonth(TimeUtil.addHour(d, 1)));
        assertEquals(1, TimeUtil.getDay(TimeUtil.addDay(d, 1)));
        Calendar monday = Calendar.getInstance();
        monday.setTime(TimeUtil.getWeekStartDate());
        assertEquals(Calendar.MONDAY, monday.get(Calendar.DAY_OF_WEEK));
        assertEquals(1, TimeUtil.getDay(TimeUtil.getMonthStartDate()));
    }
}
