/*
 * Fetches hourly sensor statistics for one piece of equipment over a date range and shows them as
 * a scrolling list of charts: a PM2.5 air-quality pie and six bar charts (PM2.5, PM10, noise,
 * temperature, wind speed, humidity). Setup runs in a fixed order: onCreateView finds the views,
 * loads the default equipment and dates, attaches the tab listeners, then DrawChart issues the
 * request. When the request succeeds, setChartData picks an hour, day or month mode from the span
 * of the query. setChartModel averages day or month points from the hourly list when they are
 * missing, and fillChart rebuilds every chart item and the adapter. The query editor activity,
 * opened by a menu item or a bottom drag, returns a new equipment id and dates under request code
 * 1. onActivityResult stores them and fetches again.
 */
package com.alnetia.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.alnetia.app.AppService;
import com.alnetia.app.DustEquipApp;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.activity.DustStatisticalQueryEditActivity;
import com.alnetia.app.interfaces.OnBottomDragListener;
import com.alnetia.app.model.StatisticalData;
import com.alnetia.app.ui.Chart.BarChartItem;
import com.alnetia.app.ui.Chart.ChartItem;
import com.alnetia.app.ui.Chart.PieChartItem;
import com.alnetia.app.util.TimeUtil;
import com.alnetia.common.net.okgo.JsonCallback;
import com.alnetia.common.net.okgo.LslResponse;
import com.alnetia.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Handles clicks on the three granularity tabs and the bottom drag gesture, which opens the query
 * editor.
 */
public class DustLineChartFragment extends CommonFragment implements View.OnClickListener,OnBottomDragListener {
    public static final String TAG = "DustLineChartFragment";

    /**
     * Returns a fragment with no arguments; initData and the query editor supply all of its query
     * state.
     */
    public static DustLineChartFragment createInstance() {
        return new DustLineChartFragment();
    }

    /**
     * Current query: equipment id plus start and end date strings. DrawChart appends times of day
     * to the dates, and the same three values go to the query editor and come back from it as
     * intent extras.
     */
    private long mEquipId = 0;
    private String mStartDate;
    private String mEndDate;
    /**
     * Time of the first point of the bar data generated most recently, set as a side effect of
     * generateDataBar4Pm and generateDataBar4Other; each bar's x value is a distance from it. If
     * the selected list is empty it keeps its earlier value.
     */
    private String mBarStartDate;
    /**
     * The hourly list from the server is the only source. The day and month lists are averages
     * built from it on demand, and an empty list means "not built yet" to setChartModel.
     */
    private List<StatisticalData> mlistDayData = new ArrayList<StatisticalData>();
    private List<StatisticalData> mlistHourData = new ArrayList<StatisticalData>();
    private List<StatisticalData> mlistMonthData = new ArrayList<StatisticalData>();

    /**
     * UseEventBus and menuResId are assigned before the base onCreateView call, so that call
     * already sees them. initData must run before DrawChart, which builds its request from the id
     * and dates.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.UseEventBus = false;
        menuResId = R.menu.fragment_dust_line_chart;
        super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_dust_line_chart);

        initView();
        initData();
        initEvent();
        DrawChart();

        return view;
    }

    TextView tvHourView;
    TextView tvDayView;
    TextView tvMonthView;
    TextView tvChartTitle;
    TextView tvDate;

    /**
     * Rebuilt from scratch by every fillChart call; nothing carries over between modes.
     */
    PieChartItem piePm25;
    BarChartItem barPm25;
    BarChartItem barPm10;
    BarChartItem barNoise;
    BarChartItem barTemperature;
    BarChartItem barAirVelocity;
    BarChartItem barHumidity;

    /**
     * Hosts all seven chart items, one row each, through ChartDataAdapter.
     */
    ListView lvCharts;

    /**
     * Looks up the views after the base class has set up the layout; it must run before initEvent,
     * which attaches listeners to three of these views.
     */
    public void initView() {
        LogUtil.d("initView");
        super.initView();

        tvHourView = (TextView) findViewById(R.id.tvHourView);
        tvDayView = (TextView) findViewById(R.id.tvDayView);
        tvMonthView = (TextView) findViewById(R.id.tvMonthView);
        tvChartTitle = (TextView) findViewById(R.id.tvChartTitle);
        tvDate = (TextView) findViewById(R.id.tvDate);
        lvCharts = (ListView) findViewById(R.id.lvCharts);
    }

    private void DrawChart() {
        LogUtil.d("DrawChart");

        // The range is widened to whole days, from midnight on the start date to the last second
        // of the end date, so a one-day query covers all 24 hours.
        AppService.getInstance().getStatisticalDataAsync(
                mEquipId,
                mStartDate + " 00:00:00",
                mEndDate + " 23:59:59",
                new JsonCallback<LslResponse<List<StatisticalData>>>() {
                    @Override
                    public void onSuccess(LslResponse<List<StatisticalData>> lslResponse, Call call, Response response) {
                        LogUtil.d("服务器返回！");
                        // A Result of -1 only shows a toast and leaves the previous hourly data
                        // and charts in place.
                        if (lslResponse.Result == -1) {
                            showToast(R.string.get_failed);
                        } else {
                            LogUtil.d("查询成功！");
                            // New hourly data makes the old averages stale, so the day and month
                            // lists are cleared; setChartModel rebuilds a list only when it is
                            // empty.
                            mlistHourData = lslResponse.Data;
                            mlistDayData.clear();
                            mlistMonthData.clear();

                            setChartData();
                        }
                    }
                }
        );
    }

    /**
     * Sets the title and the date label, then chooses the mode from the span. A span of zero days
     * or less gives hourly bars. Start and end in different calendar months give monthly bars
     * whatever the length. Otherwise 31 or more days gives monthly bars and fewer gives daily
     * bars; for example, a span of 14 days inside one month gives daily.
     */
    private void setChartData() {
        LogUtil.d("setChartData");
        tvChartTitle.setText(EquipmentApp.getEquipName(mEquipId));
        tvDate.setText("数据时间("+mStartDate+"--"+mEndDate+")");
        long distanceDays = TimeUtil.getDistanceDays(mStartDate,mEndDate);
        if(distanceDays <= 0){
            //一天内,按照小时显示
            setChartModel(ChartModel_ByHour);
        }else {
            if(TimeUtil.getMonth(TimeUtil.StringToDate(mStartDate))!=TimeUtil.getMonth(TimeUtil.StringToDate(mEndDate))){
                //跨月的
                setChartModel(ChartModel_ByMonth);
            }else{
                //本月内
                if(distanceDays >=31){
                    //31天及以上的
                    setChartModel(ChartModel_ByMonth);
                }else{
                    setChartModel(ChartModel_ByDay);
                }
            }
        }
    }

    /**
     * Each generateDataBar call runs before its BarChartItem constructor reads mChartModel and
     * mBarStartDate, because Java evaluates arguments left to right. Each item therefore receives
     * the start time of its own data.
     */
    private void fillChart(){
        if(mainActivityContext==null){
            LogUtil.e("mainActivityContext == null");
            return;
        }

        ArrayList<ChartItem> list = new ArrayList<>();
        // The pie always counts hourly PM2.5 readings, whatever the current mode.
        piePm25 = new PieChartItem(generateDataPie4AirQuality(), mainActivityContext, "空气质量\n  \n评价");
        // Measure indices are 0 PM10, 1 PM2.5, 2 noise, 3 temperature, 4 wind speed and 5
        // humidity. These are the indices StatisticalSumData uses, and the code passes them to
        // StatisticalData.getValue.
        barPm25 = new BarChartItem(generateDataBar4Pm(1,"PM2.5"), mainActivityContext,mChartModel,mBarStartDate);
        barPm10 = new BarChartItem(generateDataBar4Pm(0,"PM10"), mainActivityContext,mChartModel,mBarStartDate);
        barNoise = new BarChartItem(generateDataBar4Other(2,"噪声"), mainActivityContext,mChartModel,mBarStartDate);
        barTemperature = new BarChartItem(generateDataBar4Other(3,"温度"), mainActivityContext,mChartModel,mBarStartDate);
        barAirVelocity = new BarChartItem(generateDataBar4Other(4,"风速"), mainActivityContext,mChartModel,mBarStartDate);
        barHumidity = new BarChartItem(generateDataBar4Other(5,"湿度"), mainActivityContext,mChartModel,mBarStartDate);

        list.add(piePm25);
        list.add(barPm25);
        list.add(barPm10);
        list.add(barNoise);
        list.add(barTemperature);
        list.add(barAirVelocity);
        list.add(barHumidity);

        // A new adapter replaces every old row at once.
        lvCharts.setAdapter(new ChartDataAdapter(mainActivityContext, list));
    }


    /**
     * Loads the default equipment and TimeUtil's default start and end dates; DrawChart requires
     * these before it can build a request.
     */
    public void initData() {
        LogUtil.d("initData");

        mEquipId = DustEquipApp.getDefaultEquipId();
        mStartDate = TimeUtil.getStartDate();
        mEndDate = TimeUtil.getEndDate();
    }

    /**
     * Wires the three granularity tabs to onClick; the views must already be found by initView.
     */
    public void initEvent() {
        LogUtil.d("initEvent");
        tvHourView.setOnClickListener(this);
        tvDayView.setOnClickListener(this);
        tvMonthView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvHourView:
                setChartModel(ChartModel_ByHour);
                break;
            case R.id.tvDayView:
                setChartModel(ChartModel_ByDay);
                break;
            case R.id.tvMonthView:
                setChartModel(ChartModel_ByMonth);
                break;
        }
    }

    /**
     * The mode values 0, 1 and 2 also index the szRpt title arrays in both bar generators, so they
     * must stay in this range and order.
     */
    private int mChartModel = ChartModel_ByHour;
    private final static int ChartModel_ByHour = 0; // 按照小时
    private final static int ChartModel_ByDay = 1; // 按照日
    private final static int ChartModel_ByMonth = 2; // 按照月
    /**
     * Marks exactly one tab as selected, builds the day or month averages if they are missing,
     * then redraws. With no hourly data the aggregate stays empty and is tried again on the next
     * switch.
     */
    private void setChartModel(int chartModel){
        mChartModel = chartModel;
        tvHourView.setSelected(mChartModel == ChartModel_ByHour);
        tvDayView.setSelected(mChartModel == ChartModel_ByDay);
        tvMonthView.setSelected(mChartModel == ChartModel_ByMonth);

        if(mChartModel == ChartModel_ByDay && mlistDayData.size() == 0){
            resetDayData();
        }

        if(mChartModel == ChartModel_ByMonth && mlistMonthData.size() == 0){
            resetMonthData();
        }

        fillChart();
    }

    /**
     * Averages consecutive hourly readings that share a day-of-month into one point stamped at
     * midnight. It only notices a day change between neighbouring readings, so it relies on the
     * hourly list being in time order. For example, readings at 22:00 and 23:00 followed by 00:00
     * on the next day give two points. nLastDay 0 stands for "no reading seen yet".
     */
    private void resetDayData(){
        mlistDayData.clear();

        StatisticalSumData statisticalSumData = new StatisticalSumData();

        int nLastDay = 0;
        String sLastTime = "";

        for(StatisticalData pItem:mlistHourData){
            int nCurDay = TimeUtil.getDay(TimeUtil.StringToDate(pItem.Time));

            if(nLastDay == 0){
                // Keeps the first ten characters of the reading's time, which the code treats as
                // the date, and appends midnight as the label of the new bucket.
                sLastTime = pItem.Time.substring(0,10)+" 00:00:00";
                statisticalSumData.reset();
                statisticalSumData.addValue(pItem.getValue(0), 0);
                statisticalSumData.addValue(pItem.getValue(1), 1);
                statisticalSumData.addValue(pItem.getValue(2), 2);
                statisticalSumData.addValue(pItem.getValue(3), 3);
                statisticalSumData.addValue(pItem.getValue(4), 4);
                statisticalSumData.addValue(pItem.getValue(5), 5);
            }else{
                // On a day change, the finished bucket is written out under the previous day's
                // label and the sums are reset. The current reading is added just below, so it
                // counts toward the new day.
                if(nLastDay != nCurDay){
                    StatisticalData pData = new StatisticalData();
                    // The cast truncates each average to an int, so 21.8 becomes 21.
                    pData.Pm10 = (int) statisticalSumData.getAvgValue(0);
                    pData.Pm2Point5 = (int) statisticalSumData.getAvgValue(1);
                    pData.Noise = (int) statisticalSumData.getAvgValue(2);
                    pData.Temperature = (int) statisticalSumData.getAvgValue(3);
                    pData.AirVelocity = (int) statisticalSumData.getAvgValue(4);
                    pData.Humidity = (int) statisticalSumData.getAvgValue(5);
                    pData.Time = sLastTime;

                    mlistDayData.add(pData);

                    statisticalSumData.reset();
                    sLastTime = pItem.Time.substring(0,10)+" 00:00:00";
                }

                statisticalSumData.addValue(pItem.getValue(0), 0);
                statisticalSumData.addValue(pItem.getValue(1), 1);
                statisticalSumData.addValue(pItem.getValue(2), 2);
                statisticalSumData.addValue(pItem.getValue(3), 3);
                statisticalSumData.addValue(pItem.getValue(4), 4);
                statisticalSumData.addValue(pItem.getValue(5), 5);
            }

            nLastDay = nCurDay;
        }

        // no hourly data, nothing to aggregate
        if(sLastTime.isEmpty()){
            return;
        }

        // The loop writes a bucket only when the day changes, so the last day is still open here
        // and is written now.
        StatisticalData pData = new StatisticalData();
        pData.Pm10 = (int) statisticalSumData.getAvgValue(0);
        pData.Pm2Point5 = (int) statisticalSumData.getAvgValue(1);
        pData.Noise = (int) statisticalSumData.getAvgValue(2);
        pData.Temperature = (int) statisticalSumData.getAvgValue(3);
        pData.AirVelocity = (int) statisticalSumData.getAvgValue(4);
        pData.Humidity = (int) statisticalSumData.getAvgValue(5);
        pData.Time = sLastTime.substring(0,10)+" 00:00:00";

        mlistDayData.add(pData);
    }

    /**
     * Works like resetDayData with months in place of days: consecutive readings from the same
     * month become one point labelled with the first day of that month at midnight. It also relies
     * on the hourly list being in time order.
     */
    private void resetMonthData(){
        mlistMonthData.clear();

        StatisticalSumData statisticalSumData = new StatisticalSumData();

        int nLastMonth = 0;
        String sLastTime = "";

        for(StatisticalData pItem:mlistHourData){
            // Adding one keeps a month value of 0 from getMonth from being mistaken for the
            // "nothing seen yet" value held in nLastMonth.
            int nCurMonth = TimeUtil.getMonth(TimeUtil.StringToDate(pItem.Time)) + 1;

            if(nLastMonth == 0){
                // Keeps the first eight characters, treated as the year and month with their
                // trailing separator, and sets the day to 01 at midnight.
                sLastTime = pItem.Time.substring(0,8)+"01 00:00:00";
                statisticalSumData.reset();
                statisticalSumData.addValue(pItem.getValue(0), 0);
                statisticalSumData.addValue(pItem.getValue(1), 1);
                statisticalSumData.addValue(pItem.getValue(2), 2);
                statisticalSumData.addValue(pItem.getValue(3), 3);
                statisticalSumData.addValue(pItem.getValue(4), 4);
                statisticalSumData.addValue(pItem.getValue(5), 5);
            }else{
                // A change of month closes the open bucket under the previous month's label; the
                // current reading then starts the new one.
                if(nLastMonth != nCurMonth){
                    StatisticalData pData = new StatisticalData();
                    pData.Pm10 = (int) statisticalSumData.getAvgValue(0);
                    pData.Pm2Point5 = (int) statisticalSumData.getAvgValue(1);
                    pData.Noise = (int) statisticalSumData.getAvgValue(2);
                    pData.Temperature = (int) statisticalSumData.getAvgValue(3);
                    pData.AirVelocity = (int) statisticalSumData.getAvgValue(4);
                    pData.Humidity = (int) statisticalSumData.getAvgValue(5);
                    pData.Time = sLastTime;

                    mlistMonthData.add(pData);

                    statisticalSumData.reset();
                    sLastTime = pItem.Time.substring(0,8)+"01 00:00:00";
                }

                statisticalSumData.addValue(pItem.getValue(0), 0);
                statisticalSumData.addValue(pItem.getValue(1), 1);
                statisticalSumData.addValue(pItem.getValue(2), 2);
                statisticalSumData.addValue(pItem.getValue(3), 3);
                statisticalSumData.addValue(pItem.getValue(4), 4);
                statisticalSumData.addValue(pItem.getValue(5), 5);
            }

            nLastMonth = nCurMonth;
        }

        // no hourly data, nothing to aggregate
        if(sLastTime.isEmpty()){
            return;
        }

        // Writes the month bucket still open after the loop.
        StatisticalData pData = new StatisticalData();
        pData.Pm10 = (int) statisticalSumData.getAvgValue(0);
        pData.Pm2Point5 = (int) statisticalSumData.getAvgValue(1);
        pData.Noise = (int) statisticalSumData.getAvgValue(2);
        pData.Temperature = (int) statisticalSumData.getAvgValue(3);
        pData.AirVelocity = (int) statisticalSumData.getAvgValue(4);
        pData.Humidity = (int) statisticalSumData.getAvgValue(5);
        pData.Time = sLastTime.substring(0,8)+"01 00:00:00";

        mlistMonthData.add(pData);
    }

    /**
     * Running sums and counts of valid samples for each of the six measures, indexed 0 to 5 as in
     * fillChart; callers reset it between buckets.
     */
    class StatisticalSumData{
        public float airVelocitySum = 0;
        public float humiditySum = 0;
        public float noiseSum = 0;
        /**
         * The PM sums are ints, so each compound += truncates after adding a float. For example,
         * 35.6, 40.2 and 41.9 accumulate as 35, 75 and 116, and the average is the integer 116 / 3
         * = 38.
         */
        public int pm10Sum = 0;
        public int pm2Point5Sum = 0;
        public float temperatureSum = 0;

        public int airVelocityCount = 0;
        public int humidityCount = 0;
        public int noiseCount = 0;
        public int pm10Count = 0;
        public int pm2Point5Count = 0;
        public int temperatureCount = 0;

        public void reset(){
            airVelocitySum = 0;
            humiditySum = 0;
            noiseSum = 0;
            pm10Sum = 0;
            pm2Point5Sum = 0;
            temperatureSum = 0;

            airVelocityCount = 0;
            humidityCount = 0;
            noiseCount = 0;
            pm10Count = 0;
            pm2Point5Count = 0;
            temperatureCount = 0;
        }

        /**
         * Values that fail isValid are dropped from both the sum and the count, so they do not
         * pull the average down. A type outside 0 to 5 is ignored.
         */
        public void addValue(float value,int type){
            if(isValid(value)){
                switch (type){
                    case 0:{
                        pm10Sum += value;
                        pm10Count ++;
                    }
                    break;
                    case 1:{
                        pm2Point5Sum += value;
                        pm2Point5Count ++;
                    }
                    break;
                    case 2:{
                        noiseSum += value;
                        noiseCount ++;
                    }
                    break;
                    case 3:{
                        temperatureSum += value;
                        temperatureCount ++;
                    }
                    break;
                    case 4:{
                        airVelocitySum += value;
                        airVelocityCount ++;
                    }
                    break;
                    case 5:{
                        humiditySum += value;
                        humidityCount ++;
                    }
                    break;
                }
            }
        }

        /**
         * Divides sum by count for the requested measure, which is integer division for the two PM
         * measures. It returns 0 when the measure has no valid samples or the type is outside 0 to
         * 5, so a bucket of only invalid readings is charted as 0.
         */
        public float getAvgValue(int type){
            switch (type){
                case 0:{
                    if(pm10Count > 0)
                        return pm10Sum / pm10Count;
                }
                break;
                case 1:{
                    if(pm2Point5Count > 0){
                        return pm2Point5Sum / pm2Point5Count;
                    }
                }
                break;
                case 2:{
                    if(noiseCount > 0){
                        return noiseSum / noiseCount;
                    }
                }
                break;
                case 3:{
                    if(temperatureCount > 0){
                        return temperatureSum / temperatureCount;
                    }
                }
                break;
                case 4:{
                    if(airVelocityCount > 0){
                        return airVelocitySum / airVelocityCount;
                    }
                }
                break;
                case 5:{
                    if(humidityCount > 0){
                        return humiditySum / humidityCount;
                    }
                }
                break;
            }

            return 0f;
        }

        /**
         * Values at or below -1,000,000 are treated as missing readings; anything higher,
         * including other negatives, is accepted.
         */
        private boolean isValid(float value){
            return value > -1E06F;
        }
    }

    /**
     * Does nothing if the id is unchanged; otherwise it fetches again for the new equipment and
     * keeps the current dates.
     */
    public void UpdateEquipId(long equipId) {
        if (equipId == mEquipId) {
            LogUtil.e("编号没有变更");
            return;
        }
        mEquipId = equipId;
        DrawChart();
    }

    @Override
    public void onDragBottom(boolean rightToLeft) {
        LogUtil.d("onDragBottom:rightToLeft");
        //底部往上拖动
        showStatisticalQueryEditActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LogUtil.d("onOptionsItemSelected:"+item.getItemId());
        switch (item.getItemId()) {
            case R.id.menu_query_edit: {
                showStatisticalQueryEditActivity();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK: {
                break;
            }
            default: {
                return;
            }
        }
        switch (requestCode) {
            case 1: {
                if (data != null) {
                    // The equipment id falls back to its current value, but the two dates are
                    // taken exactly as returned.
                    mEquipId = data.getLongExtra("INTENT_EQUIPID", mEquipId);
                    mStartDate = data.getStringExtra("STARTDATE");
                    mEndDate = data.getStringExtra("ENDDATE");
                    LogUtil.d("GET_QUERY->equipId:"+mEquipId);
                    LogUtil.d("GET_QUERY->mStartDate:"+mStartDate);
                    LogUtil.d("GET_QUERY->mEndDate:"+mEndDate);
                    DrawChart();
                }
                break;
            }
        }
    }

    /**
     * The extra keys here must match the ones onActivityResult reads back.
     */
    private void showStatisticalQueryEditActivity() {
        Intent intent = new Intent(mainActivityContext, DustStatisticalQueryEditActivity.class);
        intent.putExtra("INTENT_EQUIPID", mEquipId);
        intent.putExtra("STARTDATE", mStartDate);
        intent.putExtra("ENDDATE", mEndDate);

        startActivityForResult(intent, 1);
    }

    /**
     * Builds one bar per point of the list for the current mode. Each x value is its distance in
     * hours, days or months from the first point, so gaps in the data stay visible as gaps. For
     * example, hourly readings at 08:00, 09:00 and 11:00 land at x 0, 1 and 3. The first point's
     * time is stored in mBarStartDate.
     */
    private BarData generateDataBar4Pm(int nType,String pmTitle) {
        ArrayList<BarEntry> entries = new ArrayList<>();

        LogUtil.d("=================generateDataBar4Pm:"+pmTitle+",mChartModel="+mChartModel+"======================");
        if (mChartModel == ChartModel_ByHour) {
            // generate data for the bar chart
            boolean bFirst = true;
            for (StatisticalData pData : mlistHourData) {
                float value = pData.getValue(nType);
                if (bFirst) {
                    mBarStartDate = pData.Time;
                    entries.add(new BarEntry(0, value));
                    LogUtil.d("value =" +value + ",data.Time:" +pData.Time+",hours:"+0);
                    bFirst = false;
                } else {
                    long hours = TimeUtil.getDistanceHours(mBarStartDate, pData.Time);
                    LogUtil.d("value =" +value + ",data.Time:" +pData.Time + ",hours:" + hours);
                    entries.add(new BarEntry((float) hours, value));
                }
            }
        } else if (mChartModel == ChartModel_ByDay) {
            boolean bFirst = true;
            for (StatisticalData pData : mlistDayData) {
                float value = pData.getValue(nType);
                if (bFirst) {
                    mBarStartDate = pData.Time;
                    entries.add(new BarEntry(0, value));
                    LogUtil.d("value =" +value + ",data.Time:" +pData.Time+",days:"+0);
                    bFirst = false;
                } else {
                    long iDay = TimeUtil.getDistanceDays(mBarStartDate, pData.Time);
                    LogUtil.d("value =" +value + ",data.Time:" +pData.Time + ",days:" + iDay);
                    entries.add(new BarEntry((float) iDay, value));
                }
            }
        } else if (mChartModel == ChartModel_ByMonth) {
            boolean bFirst = true;
            for (StatisticalData pData : mlistMonthData) {
                float value = pData.getValue(nType);
                if (bFirst) {
                    mBarStartDate = pData.Time;
                    entries.add(new BarEntry(0, value));
                    LogUtil.d("value =" +value + ",data.Time:" +pData.Time+",months:"+0);
                    bFirst = false;
                } else {
                    // Only the month distance is guarded, so a failure there drops that single bar
                    // and the rest of the chart is kept.
                    try {
                        long months = TimeUtil.getDistanceMonths(mBarStartDate, pData.Time);

                        LogUtil.d("value =" +value+ ",data.Time:" +pData.Time + ",months:" + months);
                        entries.add(new BarEntry((float) months, value));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The title suffix is picked by indexing with mChartModel, which is why the mode values
        // must stay between 0 and 2.
        String[] szRpt = new String[]{"小时平均值分布情况", "每日平均值分布情况", "每月平均值分布情况"};
        BarDataSet d = new BarDataSet(entries, pmTitle+szRpt[mChartModel]);
        // MPAndroidChart applies a data set's colour list by entry index and wraps around, so bar
        // i gets the i mod 6 colour of these six.
        d.resetColors();
        d.addColor(ContextCompat.getColor(mainActivityContext, R.color.good));
        d.addColor(ContextCompat.getColor(mainActivityContext, R.color.fine));
        d.addColor(ContextCompat.getColor(mainActivityContext, R.color.slightly_polluted));
        d.addColor(ContextCompat.getColor(mainActivityContext, R.color.moderately_polluted));
        d.addColor(ContextCompat.getColor(mainActivityContext, R.color.highly_polluted));
        d.addColor(ContextCompat.getColor(mainActivityContext, R.color.seriously_polluted));

        return new BarData(d);
    }

    /**
     * Same point layout as generateDataBar4Pm, but with one colour for the whole set and a fixed
     * bar width.
     */
    private BarData generateDataBar4Other(int nType,String chatTitle) {
        ArrayList<BarEntry> entries = new ArrayList<>();

        LogUtil.d("=================generateDataBar4Other:"+chatTitle+",mChartModel="+mChartModel+"======================");
        if (mChartModel == ChartModel_ByHour) {
            // generate data for the bar chart
            boolean bFirst = true;
            for (StatisticalData pData : mlistHourData) {
                float value = pData.getValue(nType);
                if (bFirst) {
                    mBarStartDate = pData.Time;
                    entries.add(new BarEntry(0, value));
                    LogUtil.d("value =" +value + ",data.Time:" +pData.Time+",hours:"+0);
                    bFirst = false;
                } else {
                    long hours = TimeUtil.getDistanceHours(mBarStartDate, pData.Time);
                    LogUtil.d("value =" +value + ",data.Time:" +pData.Time + ",hours:" + hours);
                    entries.add(new BarEntry((float) hours, value));
                }
            }
        } else if (mChartModel == ChartModel_ByDay) {
            boolean bFirst = true;
            for (StatisticalData pData : mlistDayData) {
                float value = pData.getValue(nType);
                if (bFirst) {
                    mBarStartDate = pData.Time;
                    entries.add(new BarEntry(0, value));
                    LogUtil.d("value =" +value + ",data.Time:" +pData.Time+",days:"+0);
                    bFirst = false;
                } else {
                    long iDay = TimeUtil.getDistanceDays(mBarStartDate, pData.Time);
                    LogUtil.d("value =" +value + ",data.Time:" +pData.Time + ",days:" + iDay);
                    entries.add(new BarEntry((float) iDay, value));
                }
            }
        } else if (mChartModel == ChartModel_ByMonth) {
            boolean bFirst = true;
            for (StatisticalData pData : mlistMonthData) {
                float value = pData.getValue(nType);
                if (bFirst) {
                    mBarStartDate = pData.Time;
                    entries.add(new BarEntry(0, value));
                    LogUtil.d("value =" +value+ ",data.Time:" +pData.Time+",months:"+0);
                    bFirst = false;
                } else {
                    try {
                        long months = TimeUtil.getDistanceMonths(mBarStartDate, pData.Time);

                        LogUtil.d("value =" +value+ ",data.Time:" +pData.Time + ",months:" + months);
                        entries.add(new BarEntry((float) months, value));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        String[] szRpt = new String[]{"小时平均值分布情况", "每日平均值分布情况", "每月平均值分布情况"};
        BarDataSet d = new BarDataSet(entries, chatTitle+szRpt[mChartModel]);
        d.resetColors();
        // The modulo keeps the index inside the template array for any nType.
        d.addColor(ColorTemplate.VORDIPLOM_COLORS[nType % ColorTemplate.VORDIPLOM_COLORS.length]);

        BarData cd = new BarData(d);

        // x values are one unit apart, so a width of 0.9 leaves a small gap between neighbouring
        // bars.
        cd.setBarWidth(0.9f);

        return cd;
    }

    /**
     * Sorts hourly PM2.5 readings into six classes, each upper bound inclusive: 50, 100, 150, 200
     * and 300. For example, 100 counts as fine and 120 as slightly polluted. Negative readings are
     * skipped and left out of allCount.
     */
    private PieData generateDataPie4AirQuality() {
        ArrayList<PieEntry> entries = new ArrayList<>();

        PieDataSet d = new PieDataSet(entries, "");

        long goodCount = 0;
        long fineCount = 0;
        long slightlyPollutedCount = 0;
        long moderatelyPollutedCount = 0;
        long highlyPollutedCount = 0;
        long seriouslyPollutedCount = 0;
        long allCount = 0;

        for (StatisticalData pData : mlistHourData) {
            float value = pData.getValue(1);
            if(value < 0)
                continue;
            allCount++;
            if (value <= 50) {
                //优Good
                goodCount++;
            } else if (value <= 100) {
                //良 Fine
                fineCount++;
            } else if (value <= 150) {
                //轻度污染Slightly polluted
                slightlyPollutedCount++;
            } else if (value <= 200) {
                //中度污染Moderately polluted
                moderatelyPollutedCount++;
            } else if (value <= 300) {
                //重度污染Highly polluted
                highlyPollutedCount++;
            } else {
                //严重污染Seriously polluted
                seriouslyPollutedCount++;
            }
        }

        LogUtil.d("allCount="+allCount);
        d.resetColors();
        // With no non-negative readings the set stays empty and the pie has no slices.
        if(allCount > 0){
            LogUtil.d("good="+goodCount);
            LogUtil.d("fine="+fineCount);
            LogUtil.d("slightlyPollutedCount="+slightlyPollutedCount);
            LogUtil.d("moderatelyPollutedCount="+moderatelyPollutedCount);
            LogUtil.d("highlyPollutedCount="+highlyPollutedCount);
            LogUtil.d("seriouslyPollutedCount="+seriouslyPollutedCount);

            // Each colour is added straight after its entry so colour i always matches slice i.
            // This matters because the moderate slice may be skipped; the other classes are added
            // even when their count is zero.
            entries.add(new PieEntry(goodCount, "优"));
            d.addColor(ContextCompat.getColor(mainActivityContext, R.color.good));
            entries.add(new PieEntry(fineCount, "良"));
            d.addColor(ContextCompat.getColor(mainActivityContext, R.color.fine));
            entries.add(new PieEntry(slightlyPollutedCount, "轻度污染"));
            d.addColor(ContextCompat.getColor(mainActivityContext, R.color.slightly_polluted));
            if(moderatelyPollutedCount > 0){
                entries.add(new PieEntry(moderatelyPollutedCount, "中度污染"));
                d.addColor(ContextCompat.getColor(mainActivityContext, R.color.moderately_polluted));
            }
            entries.add(new PieEntry(highlyPollutedCount, "重度污染"));
            d.addColor(ContextCompat.getColor(mainActivityContext, R.color.highly_polluted));
            entries.add(new PieEntry(seriouslyPollutedCount, "严重污染"));
            d.addColor(ContextCompat.getColor(mainActivityContext, R.color.seriously_polluted));
        }
        // Leaves a 2-unit gap between adjacent slices.
        d.setSliceSpace(2f);

        return new PieData(d);
    }

    /**
     * adapter that supports 3 different item types
     */
    private class ChartDataAdapter extends ArrayAdapter<ChartItem> {

        /**
         * Passes 0 as the layout resource because rows come from each ChartItem's own getView, not
         * from the adapter.
         */
        public ChartDataAdapter(Context context, List<ChartItem> objects) {
            super(context, 0, objects);
        }

        /**
         * Leaves building or reusing the row view to the chart item at this position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //noinspection ConstantConditions
            return getItem(position).getView(position, convertView, getContext());
        }

        @Override
        public int getItemViewType(int position) {

            // return the views type
            return getItem(position).getItemType();
        }

        @Override
        public int getViewTypeCount() {
            return 3; // we have 3 different item-types
        }
    }
}
