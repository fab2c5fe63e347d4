/*
 * Lets a user edit one control device's weekly on/off timer and send it to the server. onCreate
 * validates the device id, fills the form from the cached real-time data held by ControlEquipApp,
 * and wires every time label and title to the shared onClick handler. The send button opens a
 * confirmation dialog. Its positive answer reaches timingConfig, which packs the weekday boxes,
 * the five open/close slots and the interval minutes into semicolon strings and submits them. A
 * created task id then drives taskRunnable, which polls the task once a second until it ends,
 * fails or runs past two minutes.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alnetia.app.App;
import com.alnetia.app.AppService;
import com.alnetia.app.ControlEquipApp;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.config.Consts;
import com.alnetia.app.interfaces.OnBottomDragListener;
import com.alnetia.app.model.ControlEquipRealData;
import com.alnetia.app.model.Task;
import com.alnetia.app.util.TimeUtil;
import com.alnetia.common.net.okgo.JsonCallback;
import com.alnetia.common.net.okgo.LslResponse;
import com.alnetia.common.ui.dialog.AlertDialog;
import com.alnetia.common.util.LogUtil;

import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as its own click, bottom-drag and dialog-button listener, so every view event and
 * confirmation result is dispatched through the methods below.
 */
public class ControlEquipTimingConfigActivity extends CommonActivity implements View.OnClickListener, OnBottomDragListener, AlertDialog.OnDialogButtonClickListener {
    public static final String TAG = "ControlEquipTimingConfigActivity";
    /**
     * Set when the server accepts the timer task; the polling loop measures its two-minute timeout
     * from this moment.
     */
    private Date mTaskStartTime;


    /**
     * cbWeek1 to cbWeek6 stand for Monday to Saturday and cbWeek7 for Sunday, which is why Sunday
     * maps to index 0 of the Weeks() array and is sent first.
     */
    private CheckBox cbWeek1/*星期一*/, cbWeek2, cbWeek3, cbWeek4, cbWeek5, cbWeek6, cbWeek7;
    /**
     * Each label holds a time in HH:mm:ss form; editTime writes it back in that form, and
     * timingConfig sends the label text exactly as shown.
     */
    private TextView tvOpenTime1, tvOpenTime2, tvOpenTime3, tvOpenTime4, tvOpenTime5;
    private TextView tvCloseTime1, tvCloseTime2, tvCloseTime3, tvCloseTime4, tvCloseTime5;
    private CheckBox cbIntervalEnable;
    private EditText etIntervalOpenTime, etIntervalCloseTime;
    private Button btnTimingControl;

    /**
     * Label that the open time-picker dialog writes to; editTime replaces it on each call, so only
     * one slot is edited at a time.
     */
    private TextView mSelectedTime;
    /**
     * Snapshot taken once in initData; it is not refreshed while the screen is open, and a null
     * value leaves the form at its layout defaults.
     */
    private ControlEquipRealData mCurrentEquipRealDataEx;

    /**
     * The id is carried under the "INTENT_EQUIPID" extra, which onCreate reads back with the same
     * key.
     */
    public static Intent createIntent(Context context, long equipId) {
        LogUtil.e("createIntent:" + equipId);
        return new Intent(context, ControlEquipTimingConfigActivity.class)
                .putExtra("INTENT_EQUIPID", equipId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_equip_timing_config);
        //初始透传参数
        intent = getIntent();
        // When the extra is missing, the current value of mEquipId is kept, and the check below
        // rejects it if it is zero or negative.
        mEquipId = intent.getLongExtra("INTENT_EQUIPID", mEquipId);
        LogUtil.d("onCreate:" + mEquipId);
        //优先校验
        if (mEquipId <= 0) {
            finishWithError("设备号:" + mEquipId + "不存在！");
            return;
        }
        // With no control equipment loaded yet, the screen closes at once rather than filling the
        // form from an empty cache.
        if (EquipmentApp.getControlEquipCount() == 0) {
            LogUtil.d("App.getControlEquipRealDataExList()==null");
            finishWithError("设备列表尚未更新完毕，请稍后！");
            return;
        }

        // Fetched before the views are wired, because onClick uses it to raise the keyboard for
        // the interval fields.
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The views must be found before initData fills them and before initEvent attaches
        // listeners to them.
        initView();
        initData();
        initEvent();

    }

    @Override
    public void initView() {
        LogUtil.d("initView");
        super.initView();

        cbWeek1 = findViewById(R.id.cbWeek1);
        cbWeek2 = findViewById(R.id.cbWeek2);
        cbWeek3 = findViewById(R.id.cbWeek3);
        cbWeek4 = findViewById(R.id.cbWeek4);
        cbWeek5 = findViewById(R.id.cbWeek5);
        cbWeek6 = findViewById(R.id.cbWeek6);
        cbWeek7 = findViewById(R.id.cbWeek7);

        tvOpenTime1 = findViewById(R.id.tvOpenTime1);
        tvOpenTime2 = findViewById(R.id.tvOpenTime2);
        tvOpenTime3 = findViewById(R.id.tvOpenTime3);
        tvOpenTime4 = findViewById(R.id.tvOpenTime4);
        tvOpenTime5 = findViewById(R.id.tvOpenTime5);

        tvCloseTime1 = findViewById(R.id.tvCloseTime1);
        tvCloseTime2 = findViewById(R.id.tvCloseTime2);
        tvCloseTime3 = findViewById(R.id.tvCloseTime3);
        tvCloseTime4 = findViewById(R.id.tvCloseTime4);
        tvCloseTime5 = findViewById(R.id.tvCloseTime5);

        cbIntervalEnable = findViewById(R.id.cbIntervalEnable);
        etIntervalOpenTime = findViewById(R.id.etIntervalOpenTime);
        // Without focus, the first tap on an interval field reaches onClick, which then makes the
        // field editable and shows the keyboard.
        etIntervalOpenTime.setFocusable(false);
        etIntervalCloseTime = findViewById(R.id.etIntervalCloseTime);
        etIntervalCloseTime.setFocusable(false);
        btnTimingControl = findViewById(R.id.btnTimingControl);

        //加下划线，使textView实现点击后效果
        tvOpenTime1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // setFlags replaces the whole flag set, including anti-aliasing, so anti-aliasing is
        // switched back on after each underline.
        tvOpenTime1.getPaint().setAntiAlias(true);
        tvOpenTime2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvOpenTime2.getPaint().setAntiAlias(true);
        tvOpenTime3.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvOpenTime3.getPaint().setAntiAlias(true);
        tvOpenTime4.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvOpenTime4.getPaint().setAntiAlias(true);
        tvOpenTime5.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvOpenTime5.getPaint().setAntiAlias(true);

        tvCloseTime1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCloseTime1.getPaint().setAntiAlias(true);
        tvCloseTime2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCloseTime2.getPaint().setAntiAlias(true);
        tvCloseTime3.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCloseTime3.getPaint().setAntiAlias(true);
        tvCloseTime4.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCloseTime4.getPaint().setAntiAlias(true);
        tvCloseTime5.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCloseTime5.getPaint().setAntiAlias(true);
    }

    @Override
    public void initData() {
        LogUtil.d("initData");
        // When the cache has no entry for this id, the method returns early; the listeners are
        // still attached, and timingConfig later refuses to send.
        mCurrentEquipRealDataEx = ControlEquipApp.getRealData(mEquipId);
        if (mCurrentEquipRealDataEx == null) {
            return;
        }
        initEquipRealData();
    }

    /**
     * Hands the form refresh to runUiThread, so the views are only touched from the UI thread.
     */
    private void initEquipRealData() {
        if (mCurrentEquipRealDataEx == null) {
            LogUtil.w("setEquipRealData  realData == null >> user = new User();");
            return;
        }
        //更新UI
        runUiThread(new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void run() {
                LogUtil.d("run");
                updateEquipRealDataUi();
            }
        });
    }

    private void updateEquipRealDataUi() {
        if (mCurrentEquipRealDataEx == null) return;

        // Shows the device id and name in the toolbar title.
        updateToolbarTitle(EquipmentApp.getEquipIdAndName(mCurrentEquipRealDataEx.EquipId));

        //版本14及以上才显示开关时间4、5
        int visibility = mCurrentEquipRealDataEx.Version >= 14 ? View.VISIBLE : View.GONE;
        // Slots 4 and 5 are shown only for device Version 14 or higher. Hidden rows still keep
        // their text, and timingConfig sends all five slots either way.
        findViewById(R.id.llOpenCloseTime4).setVisibility(visibility);
        findViewById(R.id.llOpenCloseTime5).setVisibility(visibility);

        //命令启动按钮文本颜色
        if (mCurrentEquipRealDataEx.IsOnline) {
            // Offline devices get a non-clickable button in the offline colour; timingConfig still
            // checks IsOnline itself before it sends anything.
            btnTimingControl.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            btnTimingControl.setClickable(true);
        } else {
            btnTimingControl.setClickable(false);
            btnTimingControl.setTextColor(ContextCompat.getColor(mContext, R.color.offline));
        }

        // Weeks() is read with index 0 as Sunday and 1 to 6 as Monday to Saturday, the same order
        // timingConfig uses to build weekFlags.
        boolean[] weeks = mCurrentEquipRealDataEx.Weeks();
        cbWeek1.setChecked(weeks[1]);
        cbWeek2.setChecked(weeks[2]);
        cbWeek3.setChecked(weeks[3]);
        cbWeek4.setChecked(weeks[4]);
        cbWeek5.setChecked(weeks[5]);
        cbWeek6.setChecked(weeks[6]);
        cbWeek7.setChecked(weeks[0]);

        tvOpenTime1.setText(mCurrentEquipRealDataEx.OpenTime1());
        tvOpenTime2.setText(mCurrentEquipRealDataEx.OpenTime2());
        tvOpenTime3.setText(mCurrentEquipRealDataEx.OpenTime3());
        tvOpenTime4.setText(mCurrentEquipRealDataEx.OpenTime4());
        tvOpenTime5.setText(mCurrentEquipRealDataEx.OpenTime5());

        tvCloseTime1.setText(mCurrentEquipRealDataEx.CloseTime1());
        tvCloseTime2.setText(mCurrentEquipRealDataEx.CloseTime2());
        tvCloseTime3.setText(mCurrentEquipRealDataEx.CloseTime3());
        tvCloseTime4.setText(mCurrentEquipRealDataEx.CloseTime4());
        tvCloseTime5.setText(mCurrentEquipRealDataEx.CloseTime5());

        // The interval minutes are shown as plain integers through string concatenation; they are
        // parsed again in timingConfig only if the interval box is checked.
        cbIntervalEnable.setChecked(mCurrentEquipRealDataEx.IntervalEnable());
        etIntervalOpenTime.setText(mCurrentEquipRealDataEx.IntervalOpenTime() + "");
        etIntervalCloseTime.setText(mCurrentEquipRealDataEx.IntervalCloseTime() + "");
    }


    @Override
    public void initEvent() {
        LogUtil.d("initEvent");
        // Every clickable view uses this activity as its listener, so the work is split up in
        // onClick by view id.
        btnTimingControl.setOnClickListener(this);

        tvOpenTime1.setOnClickListener(this);
        tvOpenTime2.setOnClickListener(this);
        tvOpenTime3.setOnClickListener(this);
        tvOpenTime4.setOnClickListener(this);
        tvOpenTime5.setOnClickListener(this);

        tvCloseTime1.setOnClickListener(this);
        tvCloseTime2.setOnClickListener(this);
        tvCloseTime3.setOnClickListener(this);
        tvCloseTime4.setOnClickListener(this);
        tvCloseTime5.setOnClickListener(this);

        // The title labels are wired too, so tapping a slot's caption opens the same editor as
        // tapping its time.
        findViewById(R.id.tvOpenTimeTitle1).setOnClickListener(this);
        findViewById(R.id.tvOpenTimeTitle2).setOnClickListener(this);
        findViewById(R.id.tvOpenTimeTitle3).setOnClickListener(this);
        findViewById(R.id.tvOpenTimeTitle4).setOnClickListener(this);
        findViewById(R.id.tvOpenTimeTitle5).setOnClickListener(this);
        findViewById(R.id.tvCloseTimeTitle1).setOnClickListener(this);
        findViewById(R.id.tvCloseTimeTitle2).setOnClickListener(this);
        findViewById(R.id.tvCloseTimeTitle3).setOnClickListener(this);
        findViewById(R.id.tvCloseTimeTitle4).setOnClickListener(this);
        findViewById(R.id.tvCloseTimeTitle5).setOnClickListener(this);

        etIntervalOpenTime.setOnClickListener(this);
        etIntervalCloseTime.setOnClickListener(this);
    }

    @Override
    public void onDragBottom(boolean dragFinished) {
        // The screen closes only when this is called with dragFinished false; a call with true
        // returns without doing anything.
        if (dragFinished) return;
        this.finish();
    }


    /**
     * Set in onCreate; onClick relies on it being set before the first interval field is tapped.
     */
    private InputMethodManager mInputMethodManager;

    @Override
    public void onClick(View v) {

        // Both interval fields lose focusability on every click, so only the field just tapped
        // becomes editable below.
        etIntervalOpenTime.setFocusable(false);
        etIntervalCloseTime.setFocusable(false);
        switch (v.getId()) {
            case R.id.btnTimingControl://定时配置
                LogUtil.d("onClick=>定时控制:" + mEquipId);
                // The confirmation is shown only when checkGuest() returns false; its positive
                // answer comes back through onDialogButtonClick and runs timingConfig.
                if (!checkGuest()) {
                    showAlertDialog("操作确认", "确定要执行自动工作设定模式？", true, Consts.AlertDialogRequestCode4TimerConfig, this);
                }
                break;
            //打开编辑提示框

            case R.id.etIntervalCloseTime://间隔停止
                // Focus can be requested only after the field is made focusable again, so these
                // calls must come before showSoftInput.
                etIntervalCloseTime.setFocusable(true);//设置输入框可聚集
                etIntervalCloseTime.setFocusableInTouchMode(true);//设置触摸聚焦
                etIntervalCloseTime.requestFocus();//请求焦点
                etIntervalCloseTime.findFocus();//获取焦点
                mInputMethodManager.showSoftInput(etIntervalCloseTime, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.etIntervalOpenTime://间隔启动
                etIntervalOpenTime.setFocusable(true);//设置输入框可聚集
                etIntervalOpenTime.setFocusableInTouchMode(true);//设置触摸聚焦
                etIntervalOpenTime.requestFocus();//请求焦点
                etIntervalOpenTime.findFocus();//获取焦点
                mInputMethodManager.showSoftInput(etIntervalOpenTime, InputMethodManager.SHOW_FORCED);
                break;

            // The value label and its title share one branch, and editTime receives the label's id
            // so the picked time always lands in the value label.
            case R.id.tvOpenTime1:
            case R.id.tvOpenTimeTitle1:
                editTime(R.id.tvOpenTime1, "编辑开启时间1");
                break;
            case R.id.tvOpenTime2:
            case R.id.tvOpenTimeTitle2:
                editTime(R.id.tvOpenTime2, "编辑开启时间2");
                break;

            case R.id.tvOpenTime3:
            case R.id.tvOpenTimeTitle3:
                editTime(R.id.tvOpenTime3, "编辑开启时间3");
                break;
            case R.id.tvOpenTime4:
            case R.id.tvOpenTimeTitle4:
                editTime(R.id.tvOpenTime4, "编辑开启时间4");
                break;
            case R.id.tvOpenTime5:
            case R.id.tvOpenTimeTitle5:
                editTime(R.id.tvOpenTime5, "编辑开启时间5");
                break;

            case R.id.tvCloseTime1:
            case R.id.tvCloseTimeTitle1:
                editTime(R.id.tvCloseTime1, "编辑关闭时间1");
                break;
            case R.id.tvCloseTime2:
            case R.id.tvCloseTimeTitle2:
                editTime(R.id.tvCloseTime2, "编辑关闭时间2");
                break;

            case R.id.tvCloseTime3:
            case R.id.tvCloseTimeTitle3:
                editTime(R.id.tvCloseTime3, "编辑关闭时间3");
                break;
            case R.id.tvCloseTime4:
            case R.id.tvCloseTimeTitle4:
                editTime(R.id.tvCloseTime4, "编辑关闭时间4");
                break;
            case R.id.tvCloseTime5:
            case R.id.tvCloseTimeTitle5:
                editTime(R.id.tvCloseTime5, "编辑关闭时间5");
                break;

            default:
        }

    }


    /**
     * 定时控制
     */
    private void timingConfig() {

        // Runs only after the user confirms. It checks device data, online state and guest status
        // again, builds the request from the form, and starts polling once the server creates a
        // task.
        if (mCurrentEquipRealDataEx == null) {
            showShortToast("请选择遥控设备");
            return;
        }

        if (!mCurrentEquipRealDataEx.IsOnline) {
            showShortToast("设备不在线");
            return;
        }

        if (checkGuest()) return;


        // The five slots are joined with ';', for example
        // "08:00:00;12:00:00;13:00:00;18:00:00;00:00:00", in slot order 1 to 5.
        String openTimes = tvOpenTime1.getText().toString() + ";" + tvOpenTime2.getText().toString() + ";" + tvOpenTime3.getText().toString() + ";" + tvOpenTime4.getText().toString() + ";" + tvOpenTime5.getText().toString();
        String closeTimes = tvCloseTime1.getText().toString() + ";" + tvCloseTime2.getText().toString() + ";" + tvCloseTime3.getText().toString() + ";" + tvCloseTime4.getText().toString() + ";" + tvCloseTime5.getText().toString();
        LogUtil.d("openTimes=" + openTimes);
        LogUtil.d("closeTimes=" + closeTimes);

        // 星期标志，从星期日开始，以分号分隔
        String weekFlags = cbWeek7.isChecked() ? "1" : "0";//星期日
        // Sunday comes first, so with Sunday and Monday checked the result is "1;1;0;0;0;0;0",
        // seven flags in all.
        weekFlags += cbWeek1.isChecked() ? ";1" : ";0";//星期一
        weekFlags += cbWeek2.isChecked() ? ";1" : ";0";//星期二
        weekFlags += cbWeek3.isChecked() ? ";1" : ";0";//星期三
        weekFlags += cbWeek4.isChecked() ? ";1" : ";0";//星期四
        weekFlags += cbWeek5.isChecked() ? ";1" : ";0";//星期五
        weekFlags += cbWeek6.isChecked() ? ";1" : ";0";//星期六

        // Both minute values stay 0 when the interval box is unchecked, and the text fields are
        // not parsed in that case.
        int intervalOpenMinutes = 0;
        int intervalCloseMinutes = 0;
        if (cbIntervalEnable.isChecked()) {
            //检验分钟数的范围是否在0~99之间
            try {
                // Empty or non-numeric text throws NumberFormatException, which shows a toast and
                // ends the method without sending.
                intervalOpenMinutes = Integer.parseInt(etIntervalOpenTime.getText().toString());
                intervalCloseMinutes = Integer.parseInt(etIntervalCloseTime.getText().toString());
            } catch (NumberFormatException e) {
                showShortToast("请输入有效的分钟数");
                return;
            }
            // Accepted values are 0 to 99 inclusive; for example, 100 or -1 stops the send here.
            if (intervalOpenMinutes < 0 || intervalOpenMinutes > 99) {
                showShortToast("启动分钟范围：1~99");
                return;
            }
            if (intervalCloseMinutes < 0 || intervalCloseMinutes > 99) {
                showShortToast("停止分钟范围：1~99");
                return;
            }
        }

        //发送命令请求，显示进度消息，并等待接收超时报错。
        mLastTaskId = -1;
        // mLastTaskId is set to -1 before the request, so a poll still pending from an earlier
        // task ends at its next check.
        AppService.getInstance().timingConfigAsync(App.UserId, mEquipId
                , openTimes, closeTimes, weekFlags, intervalOpenMinutes, intervalCloseMinutes
                , new JsonCallback<LslResponse<Task>>() {
                    @Override
                    public void onSuccess(LslResponse<Task> response, Call call, Response response2) {
                        // Result 0 means a task was created. Its id drives the polling, and the
                        // start time set here is the base for the timeout.
                        if (response.Result == 0) {
                            //创建了定时任务
                            mLastTaskId = response.Data.TaskId;
                            mTaskStartTime = new Date();
                            showProgressDialog("自动模式", "命令正在执行请稍后...");
                            // The first poll runs one second after the progress dialog appears.
                            taskHandler.postDelayed(taskRunnable, 1000);
                        } else {
                            LogUtil.e("定时配置，服务器返回失败:" + response.Message);
                            // Setting mLastTaskId to -1000 marks the request as failed, so no
                            // polling starts.
                            mLastTaskId = -1000;
                            showShortToast(response.Message);
                        }

                    }
                });

    }


    //选中的要编辑时间的textView
    private void editTime(int viewId, String text) {
        // The label is stored in a field because the dialog's button listener runs later and needs
        // to know which label to write.
        mSelectedTime = (TextView) findViewById(viewId);
        String time = mSelectedTime.getText().toString();
        LogUtil.d(text + ":" + time);

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        View v = View.inflate(this, R.layout.time_dialog, null);
        final TimePicker timePicker = v.findViewById(R.id.time_picker);
        builder.setView(v);

        // Only the hour and minute of the parsed value are used; the fixed date prefix just makes
        // the label text parse as a full date-time.
        Date current = TimeUtil.StringToDate("2017-01-01 " + time);
        timePicker.setIs24HourView(true);//24小时制
        timePicker.setCurrentHour(current.getHours());
        timePicker.setCurrentMinute(current.getMinutes());

        builder.setTitle(text);
        builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                StringBuffer sb = new StringBuffer();
                // Seconds are always written as 00; for example, hour 7 and minute 5 become
                // "07:05:00".
                sb.append(String.format("%02d:%02d:00", timePicker.getCurrentHour(), timePicker.getCurrentMinute()));
                mSelectedTime.setText(sb);
                // Only the positive button updates the label; dismissing the dialog any other way
                // leaves the old time in place.
                dialog.cancel();
            }
        });

        Dialog dialog = builder.create();
        dialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored; an OK result does nothing more either.
        if (resultCode != RESULT_OK) {
            return;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                LogUtil.d("Home is press:2131296478");
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive, Object[] params) {
        LogUtil.d(":onDialogButtonClick:requestCode=" + requestCode + ",isPositive=" + isPositive);
        // Negative answers are ignored, so only a confirmed dialog leads to any action.
        if (!isPositive) return;
        switch (requestCode) {
            case Consts.AlertDialogRequestCode4DeleteEquip:
                deleteEquip();
                break;
            // This is the only path to timingConfig, so every send has passed the confirmation
            // dialog started in onClick.
            case Consts.AlertDialogRequestCode4TimerConfig:
                timingConfig();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * -1000 marks no task or a failed one, -1 a finished or reset one, and a non-negative value is
     * a live task id; the poller continues only while it is non-negative.
     */
    private int mLastTaskId = -1000;

    /**
     * The handler is created with the activity, so it is bound to that thread's looper, and each
     * poll and its reposting runs there.
     */
    private Handler taskHandler = new Handler();
    // 每秒轮询一次任务状态，直到成功、失败或超时
    private Runnable taskRunnable = new Runnable() {
        @Override
        public void run() {
            update();
        }

        void update() {
            // no task, or the screen is destroyed: polling ends
            if (mLastTaskId < 0 || !isAlive()) {
                mLastTaskId = -1000;
                return;
            }
            AppService.getInstance().getScheduleTaskAsync(mLastTaskId, new JsonCallback<LslResponse<Task>>() {
                @Override
                public void onSuccess(LslResponse<Task> response, Call call, Response response2) {
                    // A Result of -1 ends polling with a failure toast; any other Result is
                    // treated as a readable task and its state is checked below.
                    if (response.Result == -1) {
                        LogUtil.e("服务器返回失败:" + response.Message);
                        ControlEquipTimingConfigActivity.this.dismissProgressDialog();
                        mLastTaskId = -1000;
                        showShortToast(R.string.get_failed);
                    } else {
                        LogUtil.d("查询Task" + mLastTaskId + ",成功:");
                        // TaskState 11 is handled as completion: the progress dialog closes, the
                        // task id resets to -1, and the screen finishes with RESULT_OK.
                        if (11 == response.Data.TaskState) {
                            ControlEquipTimingConfigActivity.this.dismissProgressDialog();
                            mLastTaskId = -1;
                            mTaskStartTime = new Date();
                            showShortToast("命令执行成功");

                            setResult(RESULT_OK);
                            finish();
                            return;
                        }
                        // TaskState 12 is handled as failure: polling stops and the user can
                        // confirm and send again.
                        if (12 == response.Data.TaskState) {
                            ControlEquipTimingConfigActivity.this.dismissProgressDialog();
                            mLastTaskId = -1000;
                            showShortToast("命令执行失败,请重试!");
                            return;
                        }

                        //2分钟超时
                        if (TimeUtil.getDistanceSeconds(mTaskStartTime, new Date()) > 2 * 60) {
                            // The timeout counts from mTaskStartTime. For a task created at
                            // 10:00:00, a poll whose reply arrives after 10:02:00 (more than 120
                            // seconds) stops with a timeout toast.
                            ControlEquipTimingConfigActivity.this.dismissProgressDialog();
                            mLastTaskId = -1000;
                            showShortToast("命令执行超时,请重试!");
                            return;
                        }

                        // Any other state schedules the next poll one second after this reply, so
                        // the interval also includes the request time.
                        taskHandler.postDelayed(taskRunnable, 1000);
                    }
                }
            });
        }

    };

    @Override
    protected void onDestroy() {
        // Removes any poll already queued; a reply that arrives later and reposts is stopped by
        // the isAlive() check in update().
        taskHandler.removeCallbacks(taskRunnable);
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
