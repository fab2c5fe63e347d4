/*
 * Lets the user pick a dust equipment, a monitoring parameter and a start and end time, then
 * returns them to the calling activity as a result. onCreate reads the current choices from the
 * starting intent and stops with an error if no equipment is known. Otherwise it runs initView,
 * initData and initEvent in that order. Touching a time field opens a date-and-time dialog that
 * writes the chosen value back as text. The query button checks the equipment and sends the
 * choices back under the same extra keys onCreate read.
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
import android.widget.Spinner;
import android.widget.TimePicker;

import com.alnetia.app.DustEquipApp;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.model.DustEquipRealData;
import com.alnetia.app.model.EquipmentInfo;
import com.alnetia.app.ui.DropEditText;
import com.alnetia.app.util.TimeUtil;
import com.alnetia.common.util.LogUtil;

import java.util.Date;

public class QueryEditActivity extends CommonActivity implements View.OnClickListener, View.OnTouchListener {
    public static final String TAG= "QueryEditActivity";

    //editText的下拉框List
    private DropEditText dropEditTextEquipList;
    private Spinner spinnerMonitorParameter;
    /**
     * Holds the equipment list adapter first and is then replaced by the parameter spinner's
     * adapter.
     */
    private ArrayAdapter adapter;
    private EditText etStartTime, etEndTime;
    private String mStartTime, mEndTime;//初始的起止时间
    /**
     * Stays 0 when the intent carries no equipment id; in onClick, 0 also marks a typed number
     * that matched nothing.
     */
    private long mEquipId = 0;
    /**
     * Index into MONITOR_PARAM_NAME, kept current by the spinner listener.
     */
    private int mMonitorParameter = 0;
    @Override
    protected void onCreate(Bundle savedInstanceStat) {
        super.onCreate(savedInstanceStat);
        super.setContentView(R.layout.activity_query_edit);
        //获取原始的选择值
        intent = this.getIntent();
        mEquipId = intent.getLongExtra("INTENT_EQUIPID", mEquipId);
        mStartTime = intent.getStringExtra("STARTTIME");
        mEndTime = intent.getStringExtra("ENDTIME");
        mMonitorParameter = intent.getIntExtra("MonitorParameter", mMonitorParameter);
        LogUtil.d("onCreate:"+mEquipId);
        // Returning here skips initView, which would otherwise build a zero-length name array and
        // read its first element.
        if (0 == EquipmentApp.getDustEquipCount()){
            LogUtil.d("App.getInstance().EquipRealDataList==null");
            finishWithError("设备列表尚未更新完毕，请稍后！");
            return;
        }
        initView();
        initData();
        initEvent();
    }
    @Override
    public void initView() {
        LogUtil.d("initView");
        dropEditTextEquipList=(DropEditText)findViewById(R.id.etEquipList);
        //设置下拉框列表
        String[] equipNames = new String[EquipmentApp.getDustEquipCount()];
        // The array is sized by the equipment count but filled from the equipment list, so the two
        // must have the same length; each entry reads as the id, a dot and the name.
        int index = 0;
        int defaultIndex=0;
        for (EquipmentInfo d : EquipmentApp.getDustEquipmentList()){
            equipNames[index] = d.EquipId + "." +  EquipmentApp.getEquipName(d.EquipId);
            // If the incoming id matches no equipment, defaultIndex stays 0 and the first entry is
            // preselected.
            if (mEquipId==d.EquipId)
                defaultIndex=index;
            index++;
        }
        adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, equipNames);
        dropEditTextEquipList.setAdapter(adapter);
        // Both the text and the selected index are set, so a query made without changing the
        // choice takes the index path in onClick.
        dropEditTextEquipList.setText(equipNames[defaultIndex]);
        dropEditTextEquipList.setSelectedIndex(defaultIndex);
        //设置监测参数下拉框
        spinnerMonitorParameter = (Spinner) findViewById(R.id.spinner_monitor_parameter);
        adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, DustEquipApp.MONITOR_PARAM_NAME);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMonitorParameter.setAdapter(adapter);
        spinnerMonitorParameter.setOnItemSelectedListener(new SpinnerSelectedListener());
        spinnerMonitorParameter.setVisibility(View.VISIBLE);
        // The listener is attached before this call, so selection changes from here on update
        // mMonitorParameter.
        spinnerMonitorParameter.setSelection(mMonitorParameter);
        //设置时间
        etStartTime = (EditText)findViewById(R.id.et_start_time);
        etEndTime = (EditText)findViewById(R.id.et_end_time);

    }

    @Override
    public void initData() {
        LogUtil.d("initData");
        // The times arrive as text from the intent and are shown unchanged; onTouch later parses
        // this text back into dates to seed the pickers.
        etStartTime.setText(mStartTime);
        etEndTime.setText(mEndTime);
    }

    @Override
    public void initEvent() {
        LogUtil.d("initEvent");
        this.findViewById(R.id.btn_query).setOnClickListener(this);
        etStartTime.setOnTouchListener(this);
        etEndTime.setOnTouchListener(this);

    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN opens a dialog, so one tap shows one dialog; every event returns true,
        // so the rest of the gesture is consumed here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            //通过LayoutInflater来加载一个xml的布局文件作为一个View对象
            View view = View.inflate(this, R.layout.date_time_dialog_landscape, null);
            final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
            final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);

            //设置我们自己定义的布局文件作为弹出框的Content
            builder.setView(view);
            //校正时间
            String minDate ="2016-01-01 00:00:00";
            // The picker's range runs from this fixed earliest time up to the moment the dialog
            // opens.
            Date minDt=TimeUtil.StringToDate(minDate);
            datePicker.setMinDate(minDt.getTime());
            //获取当前时间
            datePicker.setMaxDate(new Date().getTime());
            // Both fields are parsed whichever one was touched; the current text seeds the
            // pickers, so the dialog opens on the value already shown.
            Date dtStart=TimeUtil.StringToDate(etStartTime.getText().toString());
            Date dtEnd=TimeUtil.StringToDate(etEndTime.getText().toString());
            timePicker.setIs24HourView(true);
            if (v.getId() == R.id.et_start_time) {
                // The input type is switched to TYPE_NULL while the touch is passed on, which
                // moves focus and the cursor without raising the soft keyboard, and is restored
                // right after.
                int inType = etStartTime.getInputType();
                etStartTime.setInputType(InputType.TYPE_NULL);
                etStartTime.onTouchEvent(event);
                etStartTime.setInputType(inType);
                etStartTime.setSelection(etStartTime.getText().length());
                LogUtil.d("dtStart.getYear():"+dtStart.getYear());
                datePicker.updateDate(TimeUtil.getYear(dtStart), TimeUtil.getMonth(dtStart), TimeUtil.getDay(dtStart));
                timePicker.setCurrentHour(dtStart.getHours());
                timePicker.setCurrentMinute(dtStart.getMinutes());
                builder.setTitle("选取开始时间");
                builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuffer sb = new StringBuffer();
                        // DatePicker months start at 0, hence the +1; e.g. month index 0 prints as
                        // 01.
                        sb.append(String.format("%d-%02d-%02d",
                                datePicker.getYear(),
                                datePicker.getMonth() + 1,
                                datePicker.getDayOfMonth()));
                        // Seconds are fixed at 00, so the start covers the whole chosen minute;
                        // e.g. 9:05 becomes 09:05:00.
                        sb.append(String.format(" %02d:%02d:00",
                                timePicker.getCurrentHour(),
                                timePicker.getCurrentMinute()));
                        etStartTime.setText(sb);
                        // Focus moves on to the end field after the start is chosen.
                        etEndTime.requestFocus();
                        dialog.cancel();
                    }
                });

            } else if (v.getId() == R.id.et_end_time) {
                int inType = etEndTime.getInputType();
                etEndTime.setInputType(InputType.TYPE_NULL);
                etEndTime.onTouchEvent(event);
                etEndTime.setInputType(inType);
                etEndTime.setSelection(etEndTime.getText().length());
                datePicker.updateDate(TimeUtil.getYear(dtEnd), TimeUtil.getMonth(dtEnd), TimeUtil.getDay(dtEnd));
                timePicker.setCurrentHour(dtEnd.getHours());
                timePicker.setCurrentMinute(dtEnd.getMinutes());
                builder.setTitle("选取结束时间");
                builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuffer sb = new StringBuffer();
                        sb.append(String.format("%d-%02d-%02d",
                                datePicker.getYear(),
                                datePicker.getMonth() + 1,
                                datePicker.getDayOfMonth()));
                        // The end time takes second 59, so a range ending at 9:05 runs up to
                        // 09:05:59.
                        sb.append(String.format(" %02d:%02d:59",
                                timePicker.getCurrentHour(),
                                timePicker.getCurrentMinute()));
                        etEndTime.setText(sb);
                        dialog.cancel();
                    }

                });
            }
            // The dialog has only a positive button; closing it any other way leaves the field
            // text as it was.
            builder.create().show();

        }
        return true;
    }
    @Override
    public void onClick(View v){
        if (v.getId() == R.id.btn_query) {
            LogUtil.d("onClick=>btn_query");
            String equipInfo = dropEditTextEquipList.getText().toString();
            LogUtil.d("equipInfo:"+equipInfo);
            LogUtil.d("getSelectedIndex:"+dropEditTextEquipList.getSelectedIndex());
            LogUtil.d("mMonitorParameter:"+mMonitorParameter);
            // A negative index means the text did not come from a list choice, so it is treated as
            // a typed equipment number.
            int index = dropEditTextEquipList.getSelectedIndex();
            if(index<0){
                int equipId=0;
                try{
                    // Spaces are stripped before parsing; text containing a dot, such as a full
                    // list entry, fails to parse and shows the error toast.
                    equipId = Integer.parseInt(equipInfo.replaceAll(" ",""));
                }catch(NumberFormatException ex)
                {
                    ex.printStackTrace();
                    showToast("请输入正确的设备号！");
                    return;
                }
                mEquipId=0;
                // The typed number is checked against the real-time data list, not the equipment
                // list that fills the dropdown.
                for (DustEquipRealData d : DustEquipApp.getEquipRealDataList()){
                    if (d.EquipId==equipId){
                        mEquipId=equipId;
                        break;
                    }
                }
                // An id of 0 is never accepted, because 0 doubles as the not-found marker.
                if (mEquipId==0) {
                    showToast("您输入的设备号不存在！");
                    return;
                }
            }else{
                // The index maps into the same equipment list that built the dropdown, so entries
                // line up position for position.
                mEquipId = EquipmentApp.getDustEquipmentList().get(index).EquipId;
            }
            // The result uses the same extra keys onCreate reads, so the values pass back and
            // forth between the caller and this screen unchanged.
            Intent intent = new Intent();
            intent.putExtra("INTENT_EQUIPID", mEquipId);
            intent.putExtra("STARTTIME", etStartTime.getText().toString());
            intent.putExtra("ENDTIME", etEndTime.getText().toString());
            intent.putExtra("MonitorParameter", mMonitorParameter);
            this.setResult(RESULT_OK, intent);
            finish();

        }

    }
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The spinner position is the parameter index returned to the caller.
            mMonitorParameter = position;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // With nothing selected, the parameter falls back to the first entry.
            mMonitorParameter = 0;
        }

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
