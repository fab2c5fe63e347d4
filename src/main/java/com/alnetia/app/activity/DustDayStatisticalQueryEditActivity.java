/*
 * Lets the user edit the parameters of a dust statistics query and hands them back to the screen
 * that opened it. onCreate reads the equipment ids, the monitored data type, the date range and
 * the statistic mode from the launching Intent. initView, initData and initEvent then fill the
 * spinner, radio buttons and date fields and attach the listeners. Touching a date field opens a
 * date-picker dialog instead of the keyboard, and three shortcut buttons fill preset ranges.
 * Pressing query puts the current values into a result Intent under the same extra keys it was
 * started with and finishes, so the caller can pass the result straight back in.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.BindView;

import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.config.Consts;
import com.alnetia.app.util.TimeUtil;
import com.alnetia.common.util.LogUtil;

import java.util.Date;

/**
 * Implements both listener interfaces itself, so one onClick serves all four buttons and one
 * onTouch serves both date fields.
 */
public class DustDayStatisticalQueryEditActivity extends CommonActivity
        implements View.OnClickListener, View.OnTouchListener {

    public static final String TAG = "DustDayStatisticalQueryEditActivity";

    //监测参数名称，下拉框下标与类型值对应：0:PM2.5，1:PM10，3:噪音，4:温度
    public static final String[] DATA_TYPE_NAME = {"PM2.5", "PM10", "噪音", "温度",};
    private ArrayAdapter adapter;
    /**
     * Starts as a data type value read from the Intent and is turned into a spinner position in
     * onCreate for setSelection. SpinnerSelectedListener turns it back into a type value. The
     * default of 1 is used when the Intent carries no type.
     */
    private int mMonitorParameter = 1;
    private String mEquipIds = "";
    private String mStartDate;
    private String mEndDate;
    /**
     * 0 = day, 1 = week, 2 = month, matching the three radio buttons handled in initView and
     * onClick.
     */
    private int mStatisticalWay = 0;

    /**
     * These fields are filled by DustDayStatisticalQueryEditActivity_ViewBinding, which looks each
     * view up by its id.
     */
    @BindView(R.id.spinner_monitor_parameter)
    Spinner spinnerMonitorParameter;
    @BindView( R.id.et_start_time)
    EditText etStartDate;
    @BindView( R.id.et_end_time)
    EditText etEndDate;
    @BindView( R.id.rbtDay)
    RadioButton rbtDay;
    @BindView( R.id.rbtWeek)
    RadioButton rbtWeek;
    @BindView( R.id.rbtMonth)
    RadioButton rbtMonth;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dust_day_statistical_query_edit);

        intent = this.getIntent();
        this.mStartDate = intent.getStringExtra("STARTDATE");
        this.mEndDate = intent.getStringExtra("ENDDATE");

        intent = getIntent();
        this.mEquipIds = intent.getStringExtra("INTENT_EQUIPIDS");
        this.mMonitorParameter = intent.getIntExtra("INTENT_DATA_TYPE", this.mMonitorParameter);
        // Noise and temperature are each decremented by one so the value can serve as a spinner
        // position; every other type value is used unchanged.
        if(this.mMonitorParameter == Consts.DataType_Noise){
            this.mMonitorParameter--;
        } else if(this.mMonitorParameter == Consts.DataType_Temp){
            this.mMonitorParameter--;
        }
        this.mStatisticalWay = intent.getIntExtra("INTENT_Statistical_TYPE", this.mStatisticalWay);
        LogUtil.d("onCreate:" + this.mEquipIds);

        // With no dust equipment loaded yet, the screen closes with an error and returns before
        // any view setup, so no listeners are ever wired.
        if (EquipmentApp.getDustEquipCount() == 0) {
            LogUtil.d("App.getInstance().EquipRealDataList==null");
            this.finishWithError("设备列表尚未更新完毕，请稍后！");
            return;
        }

        this.initView();
        this.initData();
        this.initEvent();
    }

    @Override
    public void initView(){
        LogUtil.d("initView");

        super.initView();

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, DATA_TYPE_NAME);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMonitorParameter.setAdapter(adapter);
        spinnerMonitorParameter.setOnItemSelectedListener(new SpinnerSelectedListener());
        spinnerMonitorParameter.setVisibility(View.VISIBLE);
        // The listener attached just above receives this selection and converts the position back
        // into a type value.
        spinnerMonitorParameter.setSelection(this.mMonitorParameter);

        // Exactly one radio button ends up checked for a mode of 0, 1 or 2; any other mode leaves
        // all three unchecked.
        rbtDay.setChecked(this.mStatisticalWay==0);
        rbtWeek.setChecked(this.mStatisticalWay==1);
        rbtMonth.setChecked(this.mStatisticalWay==2);
    }

    @Override
    public void initData(){
        LogUtil.d("initData");
        etStartDate.setText(this.mStartDate);
        etEndDate.setText(this.mEndDate);
    }

    @Override
    public void initEvent(){
        LogUtil.d("initEvent");

        this.findViewById(R.id.btnToday).setOnClickListener(this);
        this.findViewById(R.id.btnWeek).setOnClickListener(this);
        this.findViewById(R.id.btnMonth).setOnClickListener(this);
        this.findViewById(R.id.btn_query).setOnClickListener(this);

        etStartDate.setOnTouchListener(this);
        etEndDate.setOnTouchListener(this);
    }

    //日期输入框的触摸监听回调事件：弹出日期选择对话框
    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        // Only the initial press opens a dialog; the rest of the gesture is consumed without
        // action because the method returns true.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final View dialogView = View.inflate(this, R.layout.date_dialog, null);
            final DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
            builder.setView(dialogView);
            // The picker is bounded below by a fixed earliest day and above by the current moment,
            // so future dates can't be picked.
            datePicker.setMinDate(TimeUtil.StringToDate("2016-01-01 00:00:00").getTime());
            datePicker.setMaxDate(new Date().getTime());

            // Both fields are parsed up front, though each branch only uses its own date to preset
            // the picker.
            Date dtStart = TimeUtil.StringToDate(etStartDate.getText().toString());
            Date dtEnd = TimeUtil.StringToDate(etEndDate.getText().toString());
            if (v.getId() == R.id.et_start_time) {
                // The input type is cleared only while the touch is forwarded, so the field places
                // its cursor without opening the soft keyboard.
                int inType = etStartDate.getInputType();//保存之前的EditText的输入类型
                etStartDate.setInputType(InputType.TYPE_NULL);//禁用软件盘
                etStartDate.onTouchEvent(event);//调用系统EditText的触摸事件处理显示光标等
                etStartDate.setInputType(inType);//还原输入类型
                etStartDate.setSelection(etStartDate.getText().length());
                LogUtil.d("dtStart.getYear():" + dtStart.getYear());
                datePicker.updateDate(TimeUtil.getYear(dtStart), TimeUtil.getMonth(dtStart), TimeUtil.getDay(dtStart));

                builder.setTitle("选取开始日期");
                builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuffer sb = new StringBuffer();
                        // DatePicker months are zero-based, so one is added. %02d pads the result,
                        // so month index 0 and day 5 end in "-01-05".
                        sb.append(String.format("%d-%02d-%02d",
                                datePicker.getYear(),
                                datePicker.getMonth() + 1,
                                datePicker.getDayOfMonth()));
                        etStartDate.setText(sb);
                        // After a start date is confirmed, focus moves to the end field; the
                        // end-date dialog has no such step.
                        etEndDate.requestFocus();
                        dialog.cancel();
                    }
                });
            } else if (v.getId() == R.id.et_end_time) {
                int inType = etEndDate.getInputType();//保存之前的EditText的输入类型
                etEndDate.setInputType(InputType.TYPE_NULL);//禁用软件盘
                etEndDate.onTouchEvent(event);//调用系统EditText的触摸事件处理显示光标等
                etEndDate.setInputType(inType);//还原输入类型
                etEndDate.setSelection(etEndDate.getText().length());

                datePicker.updateDate(TimeUtil.getYear(dtEnd), TimeUtil.getMonth(dtEnd), TimeUtil.getDay(dtEnd));

                builder.setTitle("选取结束日期");
                builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuffer sb = new StringBuffer();
                        sb.append(String.format("%d-%02d-%02d",
                                datePicker.getYear(),
                                datePicker.getMonth() + 1,
                                datePicker.getDayOfMonth()));
                        etEndDate.setText(sb);
                        dialog.cancel();
                    }
                });
            }
            builder.create().show();
        }

        // Returning true consumes every touch, so the EditText only ever sees the ACTION_DOWN
        // forwarded to it above.
        return true;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_query: {
                LogUtil.d("onClick=>btn_query");

                // Radio state is read only at query time; if no button is checked, the mode taken
                // from the Intent is kept.
                if(rbtDay.isChecked()){
                    this.mStatisticalWay = 0;
                } else if(rbtWeek.isChecked()){
                    this.mStatisticalWay = 1;
                } else if(rbtMonth.isChecked()){
                    this.mStatisticalWay = 2;
                }

                // The extras use the same keys onCreate reads, and the type is sent as a type
                // value, not a spinner position.
                Intent data = new Intent();
                data.putExtra("INTENT_EQUIPIDS", this.mEquipIds);
                data.putExtra("INTENT_DATA_TYPE", this.mMonitorParameter);
                data.putExtra("STARTDATE", etStartDate.getText().toString());
                data.putExtra("ENDDATE", etEndDate.getText().toString());
                data.putExtra("INTENT_Statistical_TYPE", this.mStatisticalWay);

                this.setResult(RESULT_OK, data);
                this.finish();
                break;
            }
            case R.id.btnToday: {
                // Each preset fills both fields; the end is always TimeUtil.getEndDate, while the
                // start depends on the button.
                etStartDate.setText(TimeUtil.getStartDate());
                etEndDate.setText(TimeUtil.getEndDate());
                break;
            }
            case R.id.btnWeek: {
                // Week and month starts are formatted as yyyy-MM-dd, the same shape the picker
                // dialog writes.
                etStartDate.setText(TimeUtil.dateToString(TimeUtil.getWeekStartDate(), "yyyy-MM-dd"));
                etEndDate.setText(TimeUtil.getEndDate());
                break;
            }
            case R.id.btnMonth: {
                etStartDate.setText(TimeUtil.dateToString(TimeUtil.getMonthStartDate(), "yyyy-MM-dd"));
                etEndDate.setText(TimeUtil.getEndDate());
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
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

    //使用数组形式操作元数据类型Spinner
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            LogUtil.d("arg2=" + position);
            // Positions 0 and 1 are already type values. Positions 2 and 3 are mapped to the noise
            // and temperature constants, undoing the decrement done in onCreate.
            mMonitorParameter = position;
            //下标转类型值：0:PM2.5，1:PM10，3:噪音，4:温度
            if(mMonitorParameter == 2){
                mMonitorParameter = Consts.DataType_Noise;
            } else if(mMonitorParameter == 3){
                mMonitorParameter = Consts.DataType_Temp;
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    }


}
