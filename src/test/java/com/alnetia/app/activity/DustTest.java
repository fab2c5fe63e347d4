/*
 * Drives the dust-monitor screens through Robolectric against the stub server: the device list and
 * its filters, the live-readings screen, the line chart with its query form, and the data and
 * statistics tabs. Each test reloads the server from its seed and logs in as demo, and tearDown
 * destroys every screen the test started. Tabs are reached through tab(), and further screens
 * through Flow.follow, which starts whatever activity the app asked to start. Query forms are
 * started from the recorded start-for-result intent, and their result intent is handed back with
 * receiveResult, so the calling screen reloads as it would after a real return.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alnetia.app.DustEquipApp;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.event.DustEquipRealDataEvent;
import com.alnetia.app.fragment.CommonFragment;
import com.alnetia.app.model.DustEquipRealData;
import com.alnetia.app.ui.DropEditText;
import com.alnetia.app.util.TimeUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import devlight.io.library.ntb.NavigationTabBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.alnetia.app.activity.Flow.app;
import static com.alnetia.app.activity.Flow.click;
import static com.alnetia.app.activity.Flow.follow;
import static com.alnetia.app.activity.Flow.text;
import static com.alnetia.app.activity.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dust monitors' list, live readings, line chart, data tab and statistics tab. */
@RunWith(RobolectricTestRunner.class)
public class DustTest {

    /**
     * Main screen from the login; tab() switches its drawer and tab bar for each test.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Installs the app's providers, starts the test server and resets it to its seed, so
        // counts such as the four dust devices hold in every test.
        Flow.server();
        main = Flow.login("demo", "demo123");
    }

    @After
    public void tearDown() {
        // Without this, screens from one test could stay registered on the event bus and receive
        // the next test's events.
        Flow.destroyAll();
    }

    @Test
    public void listFiltersByIdAndOnlineAndOpensDevice() {
        // Tab 0 holds the list of live readings.
        CommonFragment list = tab(0);
        final ListView rows = (ListView) list.getView().findViewById(R.id.lvwRealData);
        // The list loads asynchronously; until runs the main looper and real time for up to 10 s
        // until all four seeded rows are shown.
        until(() -> rows.getCount() == 4);
        // Only device 10003 contains "0003", so the filter leaves exactly one row.
        Flow.type(main, R.id.editTextEquipIdFilter, "0003");
        assertEquals(10003, ((DustEquipRealData) rows.getItemAtPosition(0)).EquipId);
        assertEquals(1, rows.getCount());
        // The id filter is cleared first, so the three rows counted next are the online devices
        // among all four.
        Flow.type(main, R.id.editTextEquipIdFilter, "");
        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_show_online_equip));
        assertEquals(3, rows.getCount());
        // Row 2 of the online-only list is device 10003, as the Pm10 check on the opened screen
        // confirms.
        rows.performItemClick(null, 2, 0);
        DustEquipRealActivity real = follow(DustEquipRealActivity.class);
        assertEquals(DustEquipApp.getRealData(10003).getValue("Pm10"), text(real, R.id.tvPm10));
    }

    @Test
    public void liveReadingsFollowRealDataEvents() {
        // Opens the readings screen directly for device 10002, without going through the list.
        DustEquipRealActivity real = Flow.start(DustEquipRealActivity.createIntent(app(), 10002), DustEquipRealActivity.class);
        assertEquals(DustEquipApp.getRealData(10002).getValue("Humidity"), text(real, R.id.tvHumidity));
        DustEquipRealData next = new DustEquipRealData();
        next.EquipId = 10002;
        next.ReceiptTime = new Date();
        next.Pm10 = 420;
        next.Pm2Point5 = 260;
        next.AirQuality = next.AirQuality2 = 5;
        // The cache is updated before the event is posted, because the screen reads the cache when
        // the event arrives; posting first would show the old reading.
        DustEquipApp.updateRealDataList(new ArrayList<>(Arrays.asList(next)));
        EventBus.getDefault().post(new DustEquipRealDataEvent());
        // Pm10 420 is shown as the float text "420.0"; the wait covers event delivery and the
        // redraw.
        until(() -> "420.0".equals(text(real, R.id.tvPm10_big)));
        assertEquals("260.0", text(real, R.id.tvPm2Point5));
        // Air-quality level 5 has to be shown with this label.
        assertEquals("重度污染", text(real, R.id.tvAirQuality));
    }

    /**
     * Fixed screen qualifiers give the date and time dialog a known size, so the check that its
     * minute column lies inside the dialog is repeatable.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void lineChartDrawsChosenDeviceParameterAndRange() {
        DustEquipRealActivity real = Flow.start(DustEquipRealActivity.createIntent(app(), 10001), DustEquipRealActivity.class);
        click(real, R.id.btnHistory);
        DustLineChartActivity screen = follow(DustLineChartActivity.class);
        LineChart chart = (LineChart) screen.findViewById(R.id.chart);
        // Waits for the chart's first load before opening the query form.
        until(() -> chart.getData() != null);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.query_edit));
        // The form is started for a result; its intent is kept so the form's result can later be
        // delivered back to this screen.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        QueryEditActivity form = Flow.start(request, QueryEditActivity.class);
        DropEditText device = (DropEditText) form.findViewById(R.id.etEquipList);
        // The form opens with the current device preselected, shown as its id followed by a dot.
        assertTrue(device.getText().toString().startsWith("10001."));
        // Index 2 is device 10003, the device whose name later appears in the chart title.
        device.setSelectedIndex(2);
        ((Spinner) form.findViewById(R.id.spinner_monitor_parameter)).setSelection(1);
        // A range two days back lies wholly in the past, so every half-hourly record in it exists.
        String day = TimeUtil.dateToString(TimeUtil.addDay(new Date(), -2), "yyyy-MM-dd");
        // the start's minute is chosen in the form's date and time dialog, whose minute column shows whole
        Flow.type(form, R.id.et_start_time, day + " 06:00:00");
        // A touch-down on the start field opens the date and time dialog.
        long t = SystemClock.uptimeMillis();
        form.findViewById(R.id.et_start_time).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker time = (TimePicker) dialog.findViewById(R.id.time_picker);
        // The TimePicker's minute column is looked up by the platform's own "minute" id.
        View minute = time.findViewById(Resources.getSystem().getIdentifier("minute", "id", "android"));
        int[] at = new int[2];
        minute.getLocationInWindow(at);
        // The minute column must have a width and its bottom edge must fall within the dialog's
        // decor view, i.e. it can actually be seen at this screen size.
        assertTrue(minute.getWidth() > 0 && at[1] + minute.getHeight() <= dialog.getWindow().getDecorView().getHeight());
        time.setMinute(15);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The hour is kept from the typed text and only the minute changes: 06:00:00 becomes
        // 06:15:00.
        assertEquals(day + " 06:15:00", text(form, R.id.et_start_time));
        // From 06:15 to 08:59:59 the half-hourly records are 06:30, 07:00, 07:30, 08:00 and 08:30,
        // which gives the five entries awaited below.
        Flow.type(form, R.id.et_end_time, day + " 08:59:59");
        shadowOf(Looper.getMainLooper()).idle();
        click(form, R.id.btn_query);
        // Hands the form's result back to the chart screen, as when the form returns.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        // the server keeps a record each half hour: the first after 06:15 is 06:30
        until(() -> chart.getData().getDataSetByIndex(0).getEntryCount() == 5);
        // The title joins the parameter chosen in the spinner (index 1, PM2.5) with device 10003's
        // name.
        assertEquals("PM2.5监测曲线(" + EquipmentApp.getEquipName(10003) + ")", text(screen, R.id.tvChartTitle));
        Entry first = chart.getData().getDataSetByIndex(0).getEntryForIndex(0);
        // Entry x values are floats, which near epoch milliseconds are only exact to about 131 s,
        // hence the 200 s tolerance.
        assertEquals(TimeUtil.StringToDate(day + " 06:30:00").getTime(), first.getX(), 200000f);
        // prev_day reruns the same query shifted one day back.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.prev_day));
        long dayBefore = TimeUtil.addDay(TimeUtil.StringToDate(day + " 06:30:00"), -1).getTime();
        until(() -> Math.abs(chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getX() - dayBefore) < 200000f);
        // The shifted range still holds five half-hourly records.
        assertEquals(5, chart.getData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void queryFormRefusesUnknownDeviceId() {
        QueryEditActivity form = Flow.start(QueryEditActivity.class);
        // 99999 is not among the seeded device ids.
        Flow.type(form, R.id.etEquipList, "99999");
        click(form, R.id.btn_query);
        assertEquals("您输入的设备号不存在！", ShadowToast.getTextOfLatestToast());
        // The form stays open so the user can correct the id.
        assertFalse(form.isFinishing());
    }

    @Test
    public void dataTabAveragesHoursByDayAndMonth() {
        // Tab 1 is the data tab.
        CommonFragment tab = tab(1);
        tab.onOptionsItemSelected(new RoboMenuItem(R.id.menu_query_edit));
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        DustStatisticalQueryEditActivity form = Flow.start(request, DustStatisticalQueryEditActivity.class);
        ((DropEditText) form.findViewById(R.id.etEquipList)).setSelectedIndex(1);
        // From 33 days ago to yesterday inclusive is 33 whole days, so 33 × 24 = 792 hour bars.
        Date from = TimeUtil.addDay(new Date(), -33);
        Flow.type(form, R.id.et_start_time, TimeUtil.dateToString(from, "yyyy-MM-dd"));
        Flow.type(form, R.id.et_end_time, TimeUtil.dateToString(TimeUtil.addDay(new Date(), -1), "yyyy-MM-dd"));
        click(form, R.id.btn_query);
        // Delivers the form's result back to the main screen, which reloads the tab.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        View root = tab.getView();
        ListView charts = (ListView) root.findViewById(R.id.lvCharts);
        // 33 days reach into another month, so the tab opens on monthly bars
        until(() -> root.findViewById(R.id.tvMonthView).isSelected());
        // Index 1 of the device list is device 10002.
        assertEquals(EquipmentApp.getEquipName(10002), ((TextView) root.findViewById(R.id.tvChartTitle)).getText().toString());
        // The hour, day and month views are read in turn from the same chart slot, so each list is
        // captured before the next click.
        root.findViewById(R.id.tvHourView).performClick();
        List<Entry> hours = pm10(charts);
        assertEquals(33 * 24, hours.size());
        root.findViewById(R.id.tvDayView).performClick();
        List<Entry> days = pm10(charts);
        root.findViewById(R.id.tvMonthView).performClick();
        List<Entry> months = pm10(charts);
        assertEquals(33, days.size());
        Map<Integer, int[]> byMonth = new TreeMap<>();
        for (int d = 0; d < 33; d++) {
            int sum = 0;
            // Sums the integer part of day d's 24 hourly PM10 values.
            for (int h = 0; h < 24; h++) sum += (int) hours.get(d * 24 + h).getY();
            // Each day bar is the integer mean of its hours; for example, a sum of 1000 gives 1000
            // / 24 = 41.
            assertEquals(sum / 24, days.get(d).getY(), 0f);
            Date date = TimeUtil.addDay(from, d);
            // A key of year × 12 + month keeps the TreeMap in calendar order across a year
            // boundary; each value holds {sum of hourly values, hour count}.
            int[] month = byMonth.computeIfAbsent(TimeUtil.getYear(date) * 12 + TimeUtil.getMonth(date), k -> new int[2]);
            month[0] += sum;
            month[1] += 24;
        }
        // There is one bar for each calendar month the 33 days touch.
        assertEquals(byMonth.size(), months.size());
        IAxisValueFormatter monthLabels = ((BarChart) charts.getAdapter().getView(2, null, charts).findViewById(R.id.chart)).getXAxis().getValueFormatter();
        int i = 0;
        for (Map.Entry<Integer, int[]> month : byMonth.entrySet()) {
            // Each month's x-axis label is the key's month (key % 12 + 1) followed by the month
            // suffix, and bar i sits at x = i.
            assertEquals((month.getKey() % 12 + 1) + "月", monthLabels.getFormattedValue(i, null));
            assertEquals(i, months.get(i).getX(), 0f);
            // A month bar is the integer mean over all of that month's hours in the range, not the
            // mean of its day bars.
            assertEquals(month.getValue()[0] / month.getValue()[1], months.get(i++).getY(), 0f);
        }
    }

    @Test
    public void statisticsTreeFollowsTheQuery() {
        // Tab 2 is the statistics tab.
        CommonFragment tab = tab(2);
        ViewGroup container = (ViewGroup) tab.getView().findViewById(R.id.container);
        // The first statistics tree loads on its own when the tab opens.
        until(() -> container.getChildCount() == 1);
        tab.onOptionsItemSelected(new RoboMenuItem(R.id.menu_query_edit));
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        DustDayStatisticalQueryEditActivity form = Flow.start(request, DustDayStatisticalQueryEditActivity.class);
        ((RadioButton) form.findViewById(R.id.rbtMonth)).setChecked(true);
        ((Spinner) form.findViewById(R.id.spinner_monitor_parameter)).setSelection(0);
        // Idling lets the radio button and spinner listeners run before the query is sent.
        shadowOf(Looper.getMainLooper()).idle();
        click(form, R.id.btn_query);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        TextView title = (TextView) tab.getView().findViewById(R.id.tvStatisticalTitle);
        // The title follows the chosen parameter and the monthly period.
        until(() -> "PM2.5 月统计(ug/m³)".equals(title.getText().toString()));
        ViewGroup groups = (ViewGroup) container.getChildAt(0);
        // The tree's root view holds two top-level groups.
        assertEquals(2, groups.getChildCount());
        assertTrue(((TextView) groups.getChildAt(0).findViewById(R.id.tvNode)).getText().toString().startsWith("一号工地 平均值:"));
    }

    @Test
    public void statisticsLoadingEndsWhileTheMainScreenIsPaused() {
        CommonFragment tab = tab(2);
        ViewGroup container = (ViewGroup) tab.getView().findViewById(R.id.container);
        Flow.controller(main).pause();
        until(() -> container.getChildCount() == 1);
        Flow.controller(main).resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Selects the dust drawer entry, then the tab without animation, and idles so the fragment
     * change is committed before the current fragment is returned.
     */
    private CommonFragment tab(int index) {
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_dust));
        ((NavigationTabBar) main.findViewById(R.id.ntb)).setModelIndex(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getCurrentFragment();
    }

    /** The PM10 bars of the data tab (list item 2). */
    private static List<Entry> pm10(ListView charts) {
        // getView with a null convertView builds a fresh row for adapter position 2, so the chart
        // can be read whether or not that row is on screen.
        BarChart chart = (BarChart) charts.getAdapter().getView(2, null, charts).findViewById(R.id.chart);
        List<Entry> entries = new ArrayList<>();
        BarDataSet set = chart.getData().getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) entries.add(set.getEntryForIndex(i));
        return entries;
    }
}
