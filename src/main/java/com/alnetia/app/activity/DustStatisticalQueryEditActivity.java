/*
 * Lets the user pick a dust device and a date range, then returns them to the caller as an
 * activity result. onCreate reads the current device id and dates from the intent and closes with
 * an error if there are no dust devices. Otherwise it fills the device drop-down, the two date
 * fields and the button listeners. Touching a date field opens a date picker whose confirm button
 * writes year-month-day text into that field, and the preset buttons fill in a start date from
 * TimeUtil with its end date. The query button resolves the device from the chosen drop-down index
 * or from a typed number, then finishes with RESULT_OK.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;

import com.alnetia.app.DustEquipApp;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.model.DustEquipRealData;
import com.alnetia.app.model.EquipmentInfo;
import com.alnetia.app.ui.DropEditText;
import com.alnetia.app.util.TimeUtil;
import com.alnetia.common.util.LogUtil;

import java.util.Date;

public class DustStatisticalQueryEditActivity extends CommonActivity implements
                                                       View.OnClickListener, View.OnTouchListener {
  public static final String TAG = "DustStatisticalQueryEditActivity";
  private long mEquipId = 0;
  private String mStartDate;
  private String mEndDate;
  private EditText etStartDate;
  private EditText etEndDate;
  private DropEditText dropEditTextEquipList;
  private ArrayAdapter adapter;

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dust_statistical_query_edit);
    intent = this.getIntent();
    mEquipId = intent.getLongExtra("INTENT_EQUIPID", mEquipId);
    mStartDate = intent.getStringExtra("STARTDATE");
    mEndDate = intent.getStringExtra("ENDDATE");
    LogUtil.d("onCreate:" + mEquipId);
    // This guard must come first because initView sizes the device array by this count and reads
    // element i from it. Returning here skips all setup.
    if (EquipmentApp.getDustEquipCount() == 0) {
      LogUtil.d("App.getInstance().EquipRealDataList==null");
      finishWithError("设备列表尚未更新完毕，请稍后！");
      return;
    }
    initView();
    initData();
    initEvent();
  }

  public void initView() {
    LogUtil.d("initView");
    super.initView();

    dropEditTextEquipList = (DropEditText) findViewById(R.id.etEquipList);
    // i tracks where the incoming device sits in the list and stays 0 if it is absent, so the
    // first device is shown. For example, with ids 5, 9 and 12 and mEquipId 9, the loop ends with
    // i = 1.
    String[] equipListStr = new String[EquipmentApp.getDustEquipCount()];
    int i = 0, j = 0;

    for (EquipmentInfo data : EquipmentApp.getDustEquipmentList()) {
      equipListStr[j] = data.getEquipIdAndName();
      if (mEquipId == data.EquipId) i = j;
      j++;
    }
    adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, equipListStr);
    dropEditTextEquipList.setAdapter(adapter);
    dropEditTextEquipList.setText(equipListStr[i]);
    dropEditTextEquipList.setSelectedIndex(i);

    adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                                 DustEquipApp.MONITOR_PARAM_NAME);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    etStartDate = (EditText) findViewById(R.id.et_start_time);
    etEndDate = (EditText) findViewById(R.id.et_end_time);
  }

  public void initData() {
    LogUtil.d("initData");
    etStartDate.setText(mStartDate);
    etEndDate.setText(mEndDate);
  }

  public void initEvent() {
    LogUtil.d("initEvent");
    findViewById(R.id.btnToday).setOnClickListener(this);
    findViewById(R.id.btnWeek).setOnClickListener(this);
    findViewById(R.id.btnMonth).setOnClickListener(this);
    findViewById(R.id.btn_query).setOnClickListener(this);
    etStartDate.setOnTouchListener(this);
    etEndDate.setOnTouchListener(this);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Every touch is consumed, but only ACTION_DOWN opens the picker.
    if (event.getAction() != MotionEvent.ACTION_DOWN) return true;
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    View viewDialog = View.inflate(this, R.layout.date_dialog, null);
    final DatePicker datePicker = (DatePicker) viewDialog.findViewById(R.id.date_picker);
    builder.setView(viewDialog);

    // 选取日期限制
    datePicker.setMinDate(TimeUtil.StringToDate("2016-01-01 00:00:00").getTime());
    // The picker cannot go past the current moment.
    datePicker.setMaxDate(new Date().getTime());
    // The current field texts are parsed so the picker opens on the date already shown.
    Date dtStart = TimeUtil.StringToDate(etStartDate.getText().toString());
    Date dtEnd = TimeUtil.StringToDate(etEndDate.getText().toString());

    if (v.getId() == R.id.et_start_time) {
      int inType = etStartDate.getInputType();
      // The touch is forwarded while the input type is TYPE_NULL, so the field takes focus without
      // acting as a text editor. The original type is restored right after, and the cursor is
      // moved to the end.
      etStartDate.setInputType(InputType.TYPE_NULL);
      etStartDate.onTouchEvent(event);
      etStartDate.setInputType(inType);
      etStartDate.setSelection(etStartDate.getText().length());
      LogUtil.d("dtStart.getYear():" + dtStart.getYear());
      datePicker.updateDate(TimeUtil.getYear(dtStart), TimeUtil.getMonth(dtStart),
                            TimeUtil.getDay(dtStart));
      builder.setTitle("选取开始日期");
      builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          StringBuffer sb = new StringBuffer();
          // DatePicker months are zero-based, hence the +1. For example, month index 2 and day 5
          // become "-03-05" with zero padding.
          sb.append(
                  String.format("%d-%02d-%02d",
                                datePicker.getYear(),
                                datePicker.getMonth()+1,
                                datePicker.getDayOfMonth()));
          etStartDate.setText(sb);
          // After a start date is picked, focus moves on to the end field.
          etEndDate.requestFocus();
          dialog.cancel();
        }
      });
    } else if (v.getId() == R.id.et_end_time) {
      int inType = etEndDate.getInputType();
      etEndDate.setInputType(InputType.TYPE_NULL);
      etEndDate.onTouchEvent(event);
      etEndDate.setInputType(inType);
      etEndDate.setSelection(etEndDate.getText().length());
      datePicker.updateDate(TimeUtil.getYear(dtEnd), TimeUtil.getMonth(dtEnd),
                            TimeUtil.getDay(dtEnd));
      builder.setTitle("选取结束日期");
      builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          StringBuffer sb = new StringBuffer();
          sb.append(String.format("%d-%02d-%02d",
                                  datePicker.getYear(),
                                  datePicker.getMonth()+1,
                                  datePicker.getDayOfMonth()));
          etEndDate.setText(sb);
          dialog.cancel();
        }
      });
    }
    builder.create().show();
    return true;
  }

  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btnToday:
        etStartDate.setText(TimeUtil.getStartDate());
        etEndDate.setText(TimeUtil.getEndDate());
        break;
      case R.id.btnWeek:
        etStartDate.setText(
                TimeUtil.dateToString(TimeUtil.getWeekStartDate(), "yyyy-MM-dd"));
        etEndDate.setText(TimeUtil.getEndDate());
        break;
      case R.id.btnMonth:
        etStartDate.setText(
                TimeUtil.dateToString(TimeUtil.getMonthStartDate(), "yyyy-MM-dd"));
        etEndDate.setText(TimeUtil.getEndDate());
        break;

      case R.id.btn_query:
        LogUtil.d("onClick=>btn_query");

        //搜索选中的数据
        String equipInfo = dropEditTextEquipList.getText()
                                                .toString();
        LogUtil.d("equipInfo:" + equipInfo);
        LogUtil.d("getSelectedIndex:" + dropEditTextEquipList.getSelectedIndex());
        // A negative index means the text was typed rather than chosen from the list.
        int nIndex = dropEditTextEquipList.getSelectedIndex();
        if (nIndex < 0) {
          //查找设备是否在设备列表
          int equId;
          try {
            // Spaces are removed before parsing, so typing "10 23" looks up device 1023.
            // Non-numeric text shows a toast and keeps the screen open.
            equId = Integer.parseInt(equipInfo.replaceAll(" ", ""));
          } catch (NumberFormatException e) {
            e.printStackTrace();
            this.showToast("请输入正确的设备号！");
            return;
          }
          // 0 serves as the not-found marker while the real-time list is searched for the typed
          // id.
          mEquipId = 0;
          for (DustEquipRealData data : DustEquipApp.getEquipRealDataList()) {
            if (data.EquipId == equId) {
              mEquipId = equId;
              break;
            }
          }
          if (mEquipId == 0) {
            this.showToast("您输入的设备号不存在！");
            return;
          }
        } else {
          // The picked index is applied to getDustEquipmentList, which filled the drop list.
          mEquipId = EquipmentApp.getDustEquipmentList().get(nIndex).EquipId;
        }

        // The caller reads the result under the keys INTENT_EQUIPID, STARTDATE and ENDDATE.
        Intent intent = new Intent();
        intent.putExtra("INTENT_EQUIPID", mEquipId);
        intent.putExtra("STARTDATE",
                        etStartDate.getText()
                                   .toString());
        intent.putExtra("ENDDATE",
                        etEndDate.getText()
                                 .toString());
        setResult(RESULT_OK, intent);
        finish();
        break;

      default:
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result with request code 1 is accepted here but nothing is done with it.
    if (resultCode != RESULT_OK) return;
    switch (requestCode) {
      case 1:
        break;
    }
  }

  @Override
  public void finish() {
    super.finish();
  }

  @Override
  public Activity getActivity() {
    return this;
  }
}
