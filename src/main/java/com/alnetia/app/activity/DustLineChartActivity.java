/*
 * Shows the history of one monitoring device as a line chart of one selected parameter over a time
 * window. onCreate reads the device id from the launching intent, builds the chart, takes the
 * window from TimeUtil and calls DrawChart. DrawChart fetches history records asynchronously and
 * passes them to setChartData, which turns the cached records for the current parameter into chart
 * points keyed by time in milliseconds. Switching the parameter from the menu redraws from the
 * cached records without a new request. Moving the window by a day, or getting a result back from
 * the query screen, starts a new fetch.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.alnetia.app.AppService;
import com.alnetia.app.DustEquipApp;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.interfaces.OnBottomDragListener;
import com.alnetia.app.model.HistoryData;
import com.alnetia.app.mpchart.MyMarkerView;
import com.alnetia.app.util.TimeUtil;
import com.alnetia.common.net.okgo.JsonCallback;
import com.alnetia.common.net.okgo.LslResponse;
import com.alnetia.common.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DustLineChartActivity extends CommonActivity implements
        OnBottomDragListener,
        OnChartGestureListener,
        OnChartValueSelectedListener
{
  public static final String TAG = "DustLineChartViewAct";

  /**
   * Stays 0 when the launching intent carries no device id.
   */
  private long mEquipId = 0;
  /**
   * Index of the charted parameter. The menu sets it to 0 to 5, and it is passed to
   * HistoryData.getValue and DustEquipApp.getMonitorParamName.
   */
  private int mMonitorParameter = 0;
  /**
   * Window bounds are kept as strings in the form TimeUtil parses and formats. They are sent to
   * the server as they are and shifted a day at a time by the menu.
   */
  private String mStartTime;
  private String mEndTime;
  /**
   * Last records the server returned, or null before the first successful reply. A parameter
   * switch reuses them without another request.
   */
  private List<HistoryData> mlistData;

  private TextView tvChartTitle;
  private LineChart mChart;
  private String url;

  /**
   * The extra key "INTENT_EQUIPID" must match the one onCreate reads.
   */
  public static Intent createIntent(Context context ,long equipId)
  {
     LogUtil.d("createIntent->equipId:" + equipId);
    return new Intent(context,DustLineChartActivity.class)
            .putExtra("INTENT_EQUIPID",equipId);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
     LogUtil.d("onCreate");
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dust_line_chart);
    Intent intent = this.getIntent();
    mEquipId = intent.getLongExtra("INTENT_EQUIPID",mEquipId);
    LogUtil.d("mEquipId:" + mEquipId);
    // initView must run before DrawChart because setChartData writes to tvChartTitle and mChart.
    // initData must also run first so the window bounds are set before they are sent.
    initView();
    initData();
    initEvent();
    DrawChart();

  }

  @Override
  public void initView() {
     LogUtil.d("initView");
    super.initView();
    tvChartTitle = (TextView) findViewById(R.id.tvChartTitle);
    initChart();
  }

  @Override
  public void initData() {
    // Resets to 0, the value the pm10 menu item selects.
    mMonitorParameter = 0;
    mStartTime = TimeUtil.getStartTime();
    mEndTime = TimeUtil.getEndTime();
  }

  @Override
  public void onDragBottom(boolean rightToLeft) {
    // Only a left-to-right drag leads back; a right-to-left drag is ignored.
    if (rightToLeft) {
      return;
    }
    this.onBackPressed();
  }

  @Override
  public void onReturnClick(View view) {
    finish();
  }

  @Override
  public void onForwardClick(View view) {
    LogUtil.d("onForwardClick >>>");
    LogUtil.d("v.getId=" + view.getId());
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the home case returns true directly. Every case that breaks ends by returning the
    // superclass result.
    switch (item.getItemId()) {
      case android.R.id.home:
        LogUtil.d("Home is press:" + R.id.home);
        finish();
        return true;
      case R.id.query_edit:
        // Request code 1 is the one onActivityResult matches to apply the returned device, window
        // and parameter.
        Intent intent = new Intent(mContext, QueryEditActivity.class);
        intent.putExtra("INTENT_EQUIPID", mEquipId);
        intent.putExtra("STARTTIME", mStartTime);
        intent.putExtra("ENDTIME", mEndTime);
        intent.putExtra("MonitorParameter", mMonitorParameter);
        startActivityForResult(intent, 1);
        break;
      case R.id.pm10:
        // Each parameter item redraws only when it changes the selection, and the redraw uses the
        // cached mlistData.
        if (mMonitorParameter != 0) {
          mMonitorParameter = 0;
          setChartData();
        }
        break;
      case R.id.pm25:
        if (mMonitorParameter != 1) {
          mMonitorParameter = 1;
          setChartData();
        }
        break;
      case R.id.noise:
        if (mMonitorParameter != 2) {
          mMonitorParameter = 2;
          setChartData();
        }
        break;
      case R.id.temperature:
        if (mMonitorParameter != 3) {
          mMonitorParameter = 3;
          setChartData();
        }
        break;
      case R.id.air_velocity:
        if (mMonitorParameter != 4) {
          mMonitorParameter = 4;
          setChartData();
        }
        break;
      case R.id.humidity:
        if (mMonitorParameter != 5) {
          mMonitorParameter = 5;
          setChartData();
        }
        break;
      case R.id.prev_day:
        // Both bounds are parsed, moved back one day and formatted again, so the window keeps its
        // length and just shifts. A fetch then follows because the cached records cover the old
        // window.
        Date dtStart = TimeUtil.addDay(TimeUtil.StringToDate(mStartTime),-1);
        Date dtEnd = TimeUtil.addDay(TimeUtil.StringToDate(mEndTime),-1);
        mStartTime = TimeUtil.dateToString(dtStart);
        mEndTime = TimeUtil.dateToString(dtEnd);
        DrawChart();
        break;
      case R.id.next_day:
        dtStart = TimeUtil.addDay(TimeUtil.StringToDate(mStartTime),1);
        dtEnd = TimeUtil.addDay(TimeUtil.StringToDate(mEndTime),1);
        mStartTime = TimeUtil.dateToString(dtStart);
        mEndTime = TimeUtil.dateToString(dtEnd);
        DrawChart();
        break;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.activity_dust_line_chart, menu);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * The chart is found and styled once here; setChartData later only supplies or replaces its
   * data.
   */
  private void initChart() {
    mChart = (LineChart) findViewById(R.id.chart);
    mChart.setNoDataText("没有监测数据!");
    mChart.setOnChartGestureListener(this);
    mChart.setOnChartValueSelectedListener(this);
    mChart.setDrawGridBackground(false);
    mChart.getDescription().setEnabled(false);
    mChart.setTouchEnabled(true);
    // enable scaling and dragging
    mChart.setDragEnabled(true);
    mChart.setScaleEnabled(true);
    mChart.setPinchZoom(true);
    // create a custom MarkerView (extend MarkerView) and specify the layout
    // to use for it
    final MyMarkerView mv = new MyMarkerView(mContext, R.layout.custom_marker_view);
    // set the marker to the chart
    mv.setChartView(mChart);
    mChart.setMarker(mv);

    XAxis xAxis = mChart.getXAxis();
    xAxis.enableGridDashedLine(10f, 10f, 0f);
    xAxis.setGranularity(1f);
    // Point x values are epoch milliseconds set in setChartData. The formatter turns each axis
    // value back into a Date and shows the day of month and hour:minute.
    xAxis.setValueFormatter(new IAxisValueFormatter() {
      private SimpleDateFormat mFormat = new SimpleDateFormat("dd HH:mm");

      @Override
      public String getFormattedValue(float value, AxisBase axis) {
        long millis = (long) value;
        return mFormat.format(new Date(millis));
      }
    });
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

    // Only the left Y axis is drawn.
    mChart.getAxisRight().setEnabled(false);
    mChart.animateX(1000);
    Legend l = mChart.getLegend();
    l.setForm(Legend.LegendForm.NONE);
    l.setEnabled(false);
  }

  @Override
  public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture
          lastPerformedGesture) {

  }

  @Override
  public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    LogUtil.i("Gesture：END, lastGesture: " + lastPerformedGesture);

    // un-highlight values after the gesture is finished and no single-tap
    if(lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
      // or highlightTouch(null) for callback to onNothingSelected(...)
      mChart.highlightValues(null);
  }

  @Override
  public void onChartLongPressed(MotionEvent me) {
    LogUtil.i("LongPress:Chart longpressed.");
  }

  @Override
  public void onChartDoubleTapped(MotionEvent me) {
    LogUtil.i("DoubleTap Chart double-tapped.");
  }

  @Override
  public void onChartSingleTapped(MotionEvent me) {
    LogUtil.i("SingleTap Chart single-tapped.");
  }

  @Override
  public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

  }

  @Override
  public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

  }

  @Override
  public void onChartTranslate(MotionEvent me, float dX, float dY) {

  }

  @Override
  public void onValueSelected(Entry e, Highlight h) {

  }

  @Override
  public void onNothingSelected() {
    LogUtil.i("Nothing selected：Nothing selected.");
  }

  private void DrawChart() {
    // Only onSuccess is overridden. A Result of -1 shows a toast and leaves mlistData and the
    // chart as they were; any other Result replaces mlistData and redraws.
    AppService.getInstance().getHistoryDataAsync(mEquipId,mStartTime,mEndTime,
            new JsonCallback<LslResponse<List<HistoryData>>>() {
              @Override
              public void onSuccess(LslResponse<List<HistoryData>> lslResponse, Call call, Response response) {
                LogUtil.d("服务器返回！");
                if (lslResponse.Result == -1) {
                  showShortToast(R.string.get_failed);
                } else {
                  LogUtil.d("查询成功！");
                  mlistData = lslResponse.Data;
                  setChartData();
                }
              }
            });
  }

  private void setChartData() {
    // The title is updated before the empty check, so it names the parameter and device even when
    // there is nothing to plot.
    tvChartTitle.setText(DustEquipApp.getMonitorParamName(mMonitorParameter)
                +"监测曲线("+EquipmentApp.getEquipName(mEquipId)+")");
    // With no records the chart data is cleared, so the chart shows its no-data text.
    if (mlistData == null||mlistData.size() == 0) {
      mChart.setData(null);
      mChart.invalidate();
      return;
    }

    ArrayList<Entry> values = new ArrayList<Entry>();
    float val ;
    for (HistoryData curData : mlistData) {
      val = curData.getValue(mMonitorParameter);
      // skip values marked as invalid
      if(val == -1E6f) continue;
      // The record's Time string is parsed to milliseconds and stored as the float x value.
      values.add(new Entry(TimeUtil.StringToDate(curData.Time).getTime(),
              val));
    }

    LineDataSet set1;

    // If a dataset already exists, only its values are replaced. Both the data and the chart are
    // then notified so the axis ranges are recomputed, and the existing styling is kept. After
    // setData(null) there is no data, so the next call takes the create branch.
    if (mChart.getData() != null &&
            mChart.getData().getDataSetCount() > 0) {
      set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
      set1.setValues(values);
      mChart.getData().notifyDataChanged();
      mChart.notifyDataSetChanged();
    } else {
      // create a dataset and give it a type
      set1 = new LineDataSet(values, "DataSet 1");
      set1.setDrawIcons(false);
      // draw dashed line
      set1.enableDashedLine(10f, 5f, 0f);
      set1.setColor(Color.GRAY);
      set1.setCircleColor(Color.BLUE);
      // line thickness and point size
      set1.setLineWidth(1f);
      set1.setCircleRadius(3f);
      set1.setDrawCircleHole(false);
      set1.setValueTextSize(9f);
      // draw selection line as dashed
      set1.enableDashedHighlightLine(10f, 5f, 0f);
      // set the filled area
      set1.setDrawFilled(true);
      // set color of filled area
      if (Utils.getSDKInt() >= 18) {
        // drawables only supported on api level 18 and above
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.fade_red);
        set1.setFillDrawable(drawable);
      } else {
        set1.setFillColor(Color.BLACK);
      }
      set1.setFormLineWidth(1f);
      set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
      set1.setFormSize(15.f);
      ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
      dataSets.add(set1); // add the datasets
      // create a data object with the datasets
      LineData data = new LineData(dataSets);
      // set data
      mChart.setData(data);
    }
    // Both branches need a redraw to show the new points.
    mChart.invalidate();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled query, or one with no result intent, leaves the current chart and state
    // unchanged.
    if (resultCode != RESULT_OK || data == null) return;
    LogUtil.d("onActivityResult >>>" + data.getIntExtra("RESULT_POSITION", -1));
    switch (requestCode) {
      case 1:
        if (data != null) {
          // The returned values replace the current ones, and the parameter falls back to 0 if
          // missing. Then the history is fetched again for the new device and window.
          mEquipId = data.getLongExtra("INTENT_EQUIPID", mEquipId);
          mStartTime = data.getStringExtra("STARTTIME");
          mEndTime = data.getStringExtra("ENDTIME");
          mMonitorParameter = data.getIntExtra("MonitorParameter", 0);
          DrawChart();
        }
        break;
    }
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public void initEvent() {
  }
}
