/*
 * Edits a remote-controlled device's five on/off time slots and its start/stop cycle minutes,
 * sends them to the server, then polls the resulting task until it ends. onCreate checks the
 * device id and that the device list is loaded. It then runs initView to build the list, initData
 * to copy the device's current real-time data into the cycle checkbox, the two minute fields and
 * five TimingConfig rows, and initEvent to wire the clicks. Tapping a row opens a dialog with two
 * time pickers and seven day checkboxes; confirming it replaces that row in the adapter only. The
 * control button asks for confirmation, and on a positive answer timingConfig joins the rows into
 * semicolon-separated strings and sends them. taskRunnable then polls once a second, sharing
 * mLastTaskId and mTaskStartTime as its state.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnetia.app.App;
import com.alnetia.app.AppService;
import com.alnetia.app.ControlEquipApp;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.adapter.TimingConfigItemViewHolder;
import com.alnetia.app.config.Consts;
import com.alnetia.app.interfaces.OnBottomDragListener;
import com.alnetia.app.model.ControlEquipRealData;
import com.alnetia.app.model.Task;
import com.alnetia.app.model.TimingConfig;
import com.alnetia.app.util.TimeUtil;
import com.alnetia.common.adapter.ListViewDataAdapter;
import com.alnetia.common.adapter.ViewHolderBase;
import com.alnetia.common.adapter.ViewHolderCreator;
import com.alnetia.common.net.okgo.JsonCallback;
import com.alnetia.common.net.okgo.LslResponse;
import com.alnetia.common.ui.dialog.AlertDialog;
import com.alnetia.common.util.LogUtil;
import com.alnetia.common.util.ViewUtil;

import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 控制设备，时间设置
 */
public class ControlEquipTimingConfig2Activity extends CommonActivity implements View.OnClickListener, OnBottomDragListener, AlertDialog.OnDialogButtonClickListener {
    public static final String TAG = "ControlEquipTimingConfig2Activity";

    /**
     * Used by onClick to force the soft keyboard onto whichever interval field was tapped;
     * obtained in onCreate only after the id and device-list checks pass.
     */
    private InputMethodManager mInputMethodManager;

    /**
     * Row being edited in the time-slot dialog; the dialog's confirm button writes back to this
     * index, so it is set before the dialog opens.
     */
    private int mCurrentTimingIndex = 0;

    @BindView(R.id.lvwTimingList)
    ListView lvwTimingList;
    @BindView(R.id.btnTimingControl)
    Button btnTimingControl;

    /**
     * Filled with five rows in updateEquipRealDataUi; timingConfig reads items 0 to 4 by position
     * and onTimingConfigItemClick indexes a five-entry numeral array, so the list must keep that
     * size.
     */
    private ListViewDataAdapter<TimingConfig> mAdapter;

    /**
     * 启停循环控制
     */
    private CheckBox cbIntervalEnable;
    /**
     * Whole minutes for the start/stop cycle, parsed as integers only when cbIntervalEnable is
     * checked.
     */
    private EditText etIntervalOpenTime;
    private EditText etIntervalCloseTime;
    /**
     * 当前远控设备
     */
    private ControlEquipRealData mCurrentEquipRealDataEx;
    //region Start, Handler ------------------------------
    public static Intent createIntent(Context context, long equipId) {
        LogUtil.e("createIntent:" + equipId);
        Intent intent = new Intent(context, ControlEquipTimingConfig2Activity.class);
        // The id travels under INTENT_EQUIPID, the same key onCreate reads back.
        intent.putExtra("INTENT_EQUIPID", equipId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_equip_timing_config2);

        intent = getIntent();
        // The field's current value is the default, so a missing extra leaves it unchanged and the
        // check below closes the screen if it is not positive.
        mEquipId = intent.getLongExtra("INTENT_EQUIPID", mEquipId);
        LogUtil.d("onCreate:" + mEquipId);
        if (mEquipId <= 0) {
            //如果没有，则显示错误信息：设备Id不存在！
            finishWithError("设备号:" + mEquipId + "不存在！");
            return;
        }
        //如果远控设备列表为空，则显示错误信息：设备列表尚未更新完毕，请稍后！
        if (EquipmentApp.getControlEquipCount() == 0) {
            LogUtil.d("App.getControlEquipRealDataExList()==null");
            finishWithError("设备列表尚未更新完毕，请稍后！");
            return;
        }
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // initView must run before initData, because updateEquipRealDataUi writes into the views
        // and the adapter that initView creates.
        initView();
        initData();
        initEvent();
    }

    //endregion --初始化---------------------------------------------
    //region initView ------------------------------------------------------------------------------
    @Override
    public void initView() {
        LogUtil.d("initView");
        super.initView();

        this.cbIntervalEnable = (CheckBox) findViewById(R.id.cbIntervalEnable);
        this.etIntervalOpenTime = (EditText) findViewById(R.id.etIntervalOpenTime);
        // The interval fields start non-focusable so a first tap reaches onClick instead of only
        // moving focus; onClick then makes the tapped one focusable and opens the keyboard.
        this.etIntervalOpenTime.setFocusable(false);
        this.etIntervalCloseTime = (EditText) findViewById(R.id.etIntervalCloseTime);
        this.etIntervalCloseTime.setFocusable(false);
        // Each row view comes from TimingConfigItemViewHolder with the item_timing_config layout.
        mAdapter = new ListViewDataAdapter<>(new ViewHolderCreator<TimingConfig>() {
            @Override
            public ViewHolderBase<TimingConfig> createViewHolder() {
                return new TimingConfigItemViewHolder(mContext, R.layout.item_timing_config, true);
            }
        });
        lvwTimingList.setAdapter(mAdapter);
    }
    //endregion --initView---------------------------------------------

    //region  liteData ------------------------------------------------------------------------------

    @Override
    public void initData() {
        LogUtil.d("initData");
        mCurrentEquipRealDataEx = ControlEquipApp.getRealData(mEquipId);
        // For an unknown device the list stays empty, and timingConfig later reports that no
        // device is selected.
        if (mCurrentEquipRealDataEx == null) {
            return;
        }
        initEquipRealData();
    }

    private void initEquipRealData() {
        if (mCurrentEquipRealDataEx == null) {
            LogUtil.w("setEquipRealData  realData == null >> user = new User();");
            return;
        }
        // The update is posted through runUiThread so updateEquipRealDataUi touches the views on
        // the UI thread.
        runUiThread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void run() {
                LogUtil.d("run");
                updateEquipRealDataUi();
            }
        });
    }

    private void updateEquipRealDataUi() {
        if (mCurrentEquipRealDataEx == null) {
            return;
        }
        updateToolbarTitle(EquipmentApp.getEquipIdAndName(mCurrentEquipRealDataEx.EquipId));
        //更新保持设备是否有连接
        if (mCurrentEquipRealDataEx.IsOnline) {
            btnTimingControl.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            btnTimingControl.setClickable(true);
        } else {
            btnTimingControl.setClickable(false);
            btnTimingControl.setTextColor(ContextCompat.getColor(mContext, R.color.offline));
        }

        cbIntervalEnable.setChecked(mCurrentEquipRealDataEx.IntervalEnable());
        // Appending an empty string turns the minute values into text for setText.
        etIntervalOpenTime.setText(mCurrentEquipRealDataEx.IntervalOpenTime() + "");
        etIntervalCloseTime.setText(mCurrentEquipRealDataEx.IntervalCloseTime() + "");

        // Clearing first means a repeated update replaces the rows rather than adding five more.
        mAdapter.getDataList().clear();
        // Rows 0 to 4 come from the device's slots 1 to 5, in that order.
        mAdapter.getDataList().add(0, new TimingConfig(mCurrentEquipRealDataEx.OpenTime1(), mCurrentEquipRealDataEx.CloseTime1(), mCurrentEquipRealDataEx.Weeks1()));
        mAdapter.getDataList().add(1, new TimingConfig(mCurrentEquipRealDataEx.OpenTime2(), mCurrentEquipRealDataEx.CloseTime2(), mCurrentEquipRealDataEx.Weeks2()));
        mAdapter.getDataList().add(2, new TimingConfig(mCurrentEquipRealDataEx.OpenTime3(), mCurrentEquipRealDataEx.CloseTime3(), mCurrentEquipRealDataEx.Weeks3()));
        mAdapter.getDataList().add(3, new TimingConfig(mCurrentEquipRealDataEx.OpenTime4(), mCurrentEquipRealDataEx.CloseTime4(), mCurrentEquipRealDataEx.Weeks4()));
        mAdapter.getDataList().add(4, new TimingConfig(mCurrentEquipRealDataEx.OpenTime5(), mCurrentEquipRealDataEx.CloseTime5(), mCurrentEquipRealDataEx.Weeks5()));

        mAdapter.notifyDataSetChanged();
        // Sets the list's height from the adapter's rows after the data change.
        ViewUtil.setListViewHeight(lvwTimingList, mAdapter);
    }

    //endregion --liteData---------------------------------------------

    //region initEvent ------------------------------------------------------------------------------
    @Override
    public void initEvent() {
        LogUtil.d("initEvent");
        etIntervalOpenTime.setOnClickListener(this);
        etIntervalCloseTime.setOnClickListener(this);
        lvwTimingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onTimingConfigItemClick(position);
            }
        });
    }

    private void onTimingConfigItemClick(int position) {
        // This index must be kept until the dialog's confirm button fires, since that handler
        // writes the new row back to it.
        mCurrentTimingIndex = position;//记录当前的时间段
        LogUtil.d("onItemClick：index=" + mCurrentTimingIndex);
        final TimingConfig timingConfig = mAdapter.getItem(position);
        // position indexes this array, so only positions 0 to 4 are valid; for example position 2
        // puts the third numeral into the title.
        String[] groupNumbers = {"一", "二", "三", "四", "五"};
        String title = "第" + groupNumbers[mCurrentTimingIndex] + "组配置";

        android.support.v7.app.AlertDialog.Builder ab = new android.support.v7.app.AlertDialog.Builder(this);
        View dialogLayout = android.view.View.inflate(this, R.layout.dialog_timing_config, null);
        final TimePicker timePickerStart = (TimePicker) dialogLayout.findViewById(R.id.time_picker_start);
        final TimePicker timePickerEnd = (TimePicker) dialogLayout.findViewById(R.id.time_picker_end);
        final CheckBox cbWeek1 = (CheckBox) dialogLayout.findViewById(R.id.cbWeek1);
        final CheckBox cbWeek2 = (CheckBox) dialogLayout.findViewById(R.id.cbWeek2);
        final CheckBox cbWeek3 = (CheckBox) dialogLayout.findViewById(R.id.cbWeek3);
        final CheckBox cbWeek4 = (CheckBox) dialogLayout.findViewById(R.id.cbWeek4);
        final CheckBox cbWeek5 = (CheckBox) dialogLayout.findViewById(R.id.cbWeek5);
        final CheckBox cbWeek6 = (CheckBox) dialogLayout.findViewById(R.id.cbWeek6);
        final CheckBox cbWeek7 = (CheckBox) dialogLayout.findViewById(R.id.cbWeek7);

        //显示
        cbWeek1.setChecked(timingConfig.Week[1]);
        cbWeek2.setChecked(timingConfig.Week[2]);
        cbWeek3.setChecked(timingConfig.Week[3]);
        cbWeek4.setChecked(timingConfig.Week[4]);
        cbWeek5.setChecked(timingConfig.Week[5]);
        cbWeek6.setChecked(timingConfig.Week[6]);
        // Week[0] is Sunday and is shown on the seventh checkbox, while Week[1] to Week[6] map to
        // the first six, matching the index rule in the confirm handler.
        cbWeek7.setChecked(timingConfig.Week[0]);

        ab.setView(dialogLayout);

        // A fixed date is prefixed so the stored time string can be parsed as a full date-time;
        // only its hour and minute are used, so 08:30:00 sets the picker to 8 and 30.
        Date date = TimeUtil.StringToDate("2017-01-01 " + timingConfig.OpenTime);
        timePickerStart.setIs24HourView(true);//设置24小时制
        timePickerStart.setCurrentHour(date.getHours());
        timePickerStart.setCurrentMinute(date.getMinutes());
        date = TimeUtil.StringToDate("2017-01-01 " + timingConfig.CloseTime);
        timePickerEnd.setIs24HourView(true);//设置24小时制
        timePickerEnd.setCurrentHour(date.getHours());
        timePickerEnd.setCurrentMinute(date.getMinutes());

        ab.setTitle(title);
        ab.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.d("修改配置");
                // Times are written back as zero-padded HH:mm:00 with seconds always zero; for
                // example hour 7 and minute 5 give 07:05:00.
                StringBuffer openTime = new StringBuffer().append(String.format("%02d:%02d:00",
                        timePickerStart.getCurrentHour(),
                        timePickerStart.getCurrentMinute()));
                StringBuffer closeTime = new StringBuffer().append(String.format("%02d:%02d:00",
                        timePickerEnd.getCurrentHour(),
                        timePickerEnd.getCurrentMinute()));

                //下标0为周日，1~6为周一至周六
                boolean[] week = new boolean[8];
                // Only indexes 0 to 6 are filled, so index 7 stays false and timingConfig still
                // sends it as a 0 flag.
                week[0] = cbWeek7.isChecked();
                week[1] = cbWeek1.isChecked();
                week[2] = cbWeek2.isChecked();
                week[3] = cbWeek3.isChecked();
                week[4] = cbWeek4.isChecked();
                week[5] = cbWeek5.isChecked();
                week[6] = cbWeek6.isChecked();

                TimingConfig newTimingConfig = new TimingConfig(openTime.toString(), closeTime.toString(), week);
                // Only the edited row in the adapter changes; nothing reaches the device until the
                // control button is confirmed.
                mAdapter.updateItem(mCurrentTimingIndex, newTimingConfig);
                mAdapter.notifyDataSetChanged();
                dialog.cancel();
            }
        });
        final android.support.v7.app.AlertDialog pickerDialog = ab.create();

        pickerDialog.show();
    }

    /**
     * 底边拖拽处理，
     *
     * @param isBottom
     */
    @Override
    public void onDragBottom(boolean isBottom) {
        // Only a drag that did not reach the bottom closes the screen.
        if (isBottom) {//已经拖动到底部
            return;
        }
        finish();//关闭当前页面
    }
    //endregion --initEvent----------------------------------------

    /*region handler----------------------------------------------*/
    @Override
    public void onClick(View v) {
        // Both fields are reset to non-focusable first, so only the one just tapped becomes
        // editable.
        etIntervalOpenTime.setFocusable(false);//默认获取焦点为False
        etIntervalCloseTime.setFocusable(false);

        switch (v.getId()) {
            case R.id.etIntervalOpenTime:
                etIntervalOpenTime.setFocusable(true);
                etIntervalOpenTime.setFocusableInTouchMode(true);
                etIntervalOpenTime.requestFocus();
                etIntervalOpenTime.findFocus();//获取焦点
                // SHOW_FORCED opens the keyboard for the tapped field even though focus came from
                // code rather than a touch.
                this.mInputMethodManager.showSoftInput(etIntervalOpenTime, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.etIntervalCloseTime:
                etIntervalCloseTime.setFocusable(true);
                etIntervalCloseTime.setFocusableInTouchMode(true);
                etIntervalCloseTime.requestFocus();
                etIntervalCloseTime.findFocus();//获取焦点
                this.mInputMethodManager.showSoftInput(etIntervalCloseTime, InputMethodManager.SHOW_FORCED);
                break;
        }
    }
    //endregion --handler----------------------------------------------

    //region 定时控制----------------------------------------------

    private Handler taskHandler = new Handler();
    /**
     * -1000 means idle or failed, -1 a request in flight and a non-negative value the server task
     * being polled; update() stops polling on any negative value.
     */
    private int mLastTaskId = -1000;
    /**
     * Start of the 120-second timeout window, set when the server accepts the command.
     */
    private Date mTaskStartTime;//命令发送时间

    @OnClick(R.id.btnTimingControl)
    public void onTimingControl() {
        LogUtil.d("onClick=>定时控制:" + mEquipId);
        // Guests are stopped before the confirmation dialog; timingConfig checks again after
        // confirmation.
        if (checkGuest()) {
            return;
        }
        // This request code routes the positive answer to timingConfig through
        // onDialogButtonClick.
        showAlertDialog("操作确认", "确定要执行自动工作设定模式？", true, Consts.AlertDialogRequestCode4TimerConfig, this);
    }

    private void timingConfig() {
        if (mCurrentEquipRealDataEx == null) {
            showShortToast("请选择遥控设备");
            return;
        }
        if (!mCurrentEquipRealDataEx.IsOnline) {
            showShortToast("设备不在线");
            return;
        }
        if (checkGuest()) {
            return;
        }
        // These reads rely on the adapter holding the five rows from updateEquipRealDataUi; open
        // times 08:00:00 and 12:00:00 in the first two rows start the string as
        // 08:00:00;12:00:00;...
        TimingConfig t1 = mAdapter.getItem(0);
        TimingConfig t2 = mAdapter.getItem(1);
        TimingConfig t3 = mAdapter.getItem(2);
        TimingConfig t4 = mAdapter.getItem(3);
        TimingConfig t5 = mAdapter.getItem(4);
        String openTimes = t1.OpenTime + ";" + t2.OpenTime + ";" + t3.OpenTime + ";" + t4.OpenTime + ";" + t5.OpenTime;
        String closeTimes = t1.CloseTime + ";" + t2.CloseTime + ";" + t3.CloseTime + ";" + t4.CloseTime + ";" + t5.CloseTime;
        LogUtil.d("openTimes=" + openTimes);
        LogUtil.d("closeTimes=" + closeTimes);

        // Each row's day flags are appended as ;1 or ;0 and the leading semicolon is cut
        // afterwards; flags true, false, true build ;1;0;1, which is sent as 1;0;1.
        String weeks = "";
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TimingConfig timingConfig = mAdapter.getItem(i);

            for (int j = 0; j < timingConfig.Week.length; j++) {
                weeks += (timingConfig.Week[j] ? ";1" : ";0");
            }
        }
        weeks = weeks.substring(1, weeks.length());
        LogUtil.d("weeks=" + weeks);

        // Both cycle minutes stay 0 when the cycle checkbox is off, and those zeros are sent.
        int openTime = 0;
        int closeTime = 0;

        //启停循环控制
        if (cbIntervalEnable.isChecked()) {
            // Empty or non-numeric input stops the send with a toast.
            try {
                openTime = Integer.parseInt(etIntervalOpenTime.getText().toString());
                closeTime = Integer.parseInt(etIntervalCloseTime.getText().toString());
            } catch (NumberFormatException e) {
                showShortToast("请输入有效的分钟数");
                return;
            }

            // Each value must lie between 0 and 99 inclusive to be sent.
            if (openTime < 0 || openTime > 99) {
                showShortToast("启动分钟范围：1~99");
                return;
            }
            if (closeTime < 0 || closeTime > 99) {
                showShortToast("停止分钟范围：1~99");
                return;
            }
        }

        // -1 marks a request in flight, so no earlier task id is polled while the server has not
        // yet answered.
        mLastTaskId = -1;
        AppService.getInstance().timingConfigAsync(App.UserId, mEquipId, openTimes, closeTimes, weeks, openTime, closeTime, new JsonCallback<LslResponse<Task>>() {
            @Override
            public void onSuccess(LslResponse<Task> ret, Call call, Response response) {
                // Result 0 means the command was accepted: its TaskId is stored, the timeout clock
                // starts and the first poll runs one second later.
                if (ret.Result == 0) {
                    mLastTaskId = ret.Data.TaskId;
                    mTaskStartTime = new Date();
                    showProgressDialog("自动模式", "命令正在执行请稍后...");
                    taskHandler.postDelayed(taskRunnable, 1000);
                } else {
                    LogUtil.e("定时配置，服务器返回失败:" + ret.Message);
                    // Back to idle so any pending poll stops.
                    mLastTaskId = -1000;
                    showShortToast(ret.Message);
                }
            }
        });
    }

    /**
     * Polls the task state once a second; each poll schedules the next only while the task has not
     * completed, failed or passed 120 seconds.
     */
    private Runnable taskRunnable = new Runnable() {
        @Override
        public void run() {
            update();
        }

        void update() {
            // A negative id means no task is being polled, so the poll chain ends here, as it does
            // once the screen is destroyed.
            if (mLastTaskId < 0 || !isAlive()) {
                mLastTaskId = -1000;
                return;
            }
            AppService.getInstance().getScheduleTaskAsync(mLastTaskId, new JsonCallback<LslResponse<Task>>() {
                @Override
                public void onSuccess(LslResponse<Task> ret, Call call, Response response) {
                    // Result -1 ends polling with a failure toast; any other result is read as a
                    // task state.
                    if (ret.Result == -1) {
                        LogUtil.e("服务器返回失败:" + ret.Message);
                        dismissProgressDialog();
                        mLastTaskId = -1000;
                        showShortToast(R.string.get_failed);
                    } else {
                        LogUtil.d("查询Task" + mLastTaskId + ",成功:");
                        if (ret.Data.TaskState == 11) { //11=完成
                            dismissProgressDialog();
                            mLastTaskId = -1;
                            mTaskStartTime = new Date();//取成功时间
                            showShortToast("命令执行成功");
                            // RESULT_OK tells the calling screen the schedule was applied before
                            // this screen closes.
                            setResult(Activity.RESULT_OK);
                            finish();//关闭当前页面
                        } else if (ret.Data.TaskState == 12) {//12-错误
                            dismissProgressDialog();
                            mLastTaskId = -1000;
                            showShortToast("命令执行失败,请重试!");
                        } else if (TimeUtil.getDistanceSeconds(mTaskStartTime, new Date()) > 120){//超时
                            dismissProgressDialog();
                            mLastTaskId = -1000;
                            showShortToast("命令执行超时,请重试!");
                        } else {
                            taskHandler.postDelayed(taskRunnable, 1000);//继续查询
                        }
                    }
                }
            });
        }
    };
    //endregion --定时控制----------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
    }

    //region ----menu-----
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                LogUtil.d("Home is press:" + R.id.action_settings);
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //endregion ----menu-----

    //region ----对话框按钮事件----------------------
    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositiveButton, Object[] result) {
        LogUtil.d(":onDialogButtonClick:requestCode=" + requestCode + ",isPositive=" + isPositiveButton);
        // Negative answers do nothing; positive ones are dispatched by the request code given when
        // the dialog was shown.
        if (!isPositiveButton) {
            return;
        }
        if (requestCode == Consts.AlertDialogRequestCode4DeleteEquip) {
            deleteEquip();
        } else if (requestCode == Consts.AlertDialogRequestCode4TimerConfig) {
            timingConfig();
        }
    }
    //endregion ----对话框按钮事件----------------------

    //region ----其它----------------------- 

    @Override
    public void finish() {
        super.finish();
    }
    //endregion --其它----------------------- 

    @Override
    protected void onDestroy() {
        // Removes any pending poll so taskRunnable does not run after the screen is gone; update()
        // also checks isAlive for a poll already on its way.
        taskHandler.removeCallbacks(taskRunnable);
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
