/*
 * Drives the remote-control screen for one controllable device: it opens with a device id from the
 * intent, fills the work-time and interval fields from that device's cached real-time data, and
 * sends on, off or timed-start commands. Each button leads to a confirm dialog, and only a
 * positive answer in onDialogButtonClick reaches switchControl or switchSetting, which call
 * AppService. A command the server accepts returns a task id in mLastTaskId. taskRunnable then
 * polls that task once a second on taskHandler until it succeeds (the screen finishes with
 * RESULT_OK), fails, or runs past 120 seconds.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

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

public class ControlEquipControlActivity extends CommonActivity implements View.OnClickListener,
        OnBottomDragListener, AlertDialog.OnDialogButtonClickListener {

    public static final String TAG="ControlEquipControlActivity";
    private CheckBox cbSwitchOn;
    private CheckBox cbIntervalEnable;
    private EditText etSwitchOn;
    private EditText etIntervalOpenTime;
    private EditText etIntervalCloseTime;

    private Button btnSwitchSetting;

    private InputMethodManager mInputMethodManager;

    /**
     * Builds the launch intent; the "INTENT_EQUIPID" key must match the one onCreate reads, or the
     * screen closes at once with the device-not-found error.
     */
    public static Intent createIntent(Context context, long equipId){
        LogUtil.e("createIntent:"+equipId);
        return new Intent(context, ControlEquipControlActivity.class).putExtra("INTENT_EQUIPID", equipId);
    }
    private ControlEquipRealData mCurrentEquipRealDataEx;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_equip_control);

        intent = getIntent();
        // When the extra is missing, the current mEquipId is kept as the default; any id of zero
        // or less ends the screen before any view is bound.
        mEquipId = intent.getLongExtra("INTENT_EQUIPID", mEquipId);
        LogUtil.d("onCreate:"+mEquipId);
        if(mEquipId<=0){
            finishWithError("设备号:"+mEquipId+"不存在！");
            return;
        }

        // With no control devices loaded yet, ControlEquipApp would have no data to show, so the
        // screen closes and asks the user to retry later.
        if(EquipmentApp.getControlEquipCount()==0){
            LogUtil.d("App.getControlEquipRealDataExList()==null");
            finishWithError("设备列表尚未更新完毕，请稍后！");
            return;
        }

        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The order matters: initData writes into the views initView looks up, and initEvent
        // attaches listeners to those same views.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        LogUtil.d("initView");
        super.initView();

        etSwitchOn =  (EditText)findViewById(R.id.etSwitchOn);
        // The three edit fields start non-focusable, so a tap goes to onClick, which then enables
        // focus and raises the keyboard for just that field.
        etSwitchOn.setFocusable(false);
        btnSwitchSetting =  (Button) findViewById(R.id.btnSwitchSetting);


        cbSwitchOn =  (CheckBox)findViewById(R.id.cbSwitchOn);
        cbIntervalEnable =  (CheckBox)findViewById(R.id.cbIntervalEnable);
        etIntervalOpenTime =  (EditText)findViewById(R.id.etIntervalOpenTime);
        etIntervalOpenTime.setFocusable(false);
        etIntervalCloseTime =  (EditText)findViewById(R.id.etIntervalCloseTime);
        etIntervalCloseTime.setFocusable(false);


    }

    @Override
    public void initData() {
        LogUtil.d("initData");
        // A null result leaves the layout defaults in place; switchControl and switchSetting then
        // refuse to send anything and show a toast asking the user to pick a device.
        mCurrentEquipRealDataEx = ControlEquipApp.getRealData(mEquipId);
        if(mCurrentEquipRealDataEx ==null){
            return;
        }
        initEquipRealData();

    }

    @Override
    public void initEvent() {
        LogUtil.d("initEvent");
        findViewById(R.id.btnSwitchOn).setOnClickListener(this);
        findViewById(R.id.btnSwitchOff).setOnClickListener(this);
        findViewById(R.id.btnSwitchSetting).setOnClickListener(this);
        etSwitchOn.setOnClickListener(this);
        etIntervalOpenTime.setOnClickListener(this);
        etIntervalCloseTime.setOnClickListener(this);

    }
    private void initEquipRealData() {

        if (mCurrentEquipRealDataEx == null) {
            LogUtil.w("setEquipRealData  realData == null >> user = new User();");
            return;
        }

        // Posts the view update through runUiThread, so the widgets are only written from the UI
        // thread.
        runUiThread(new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void run() {
                LogUtil.d("run");
                updateEquipRealDataUi();
            }
        });

    }
    private void updateEquipRealDataUi(){
        if (mCurrentEquipRealDataEx == null) {
            return;
        }
        updateToolbarTitle(EquipmentApp.getEquipIdAndName(mCurrentEquipRealDataEx.EquipId));
        // A manual work time of 0 means no timed run is set, so the box is left unchecked and "30"
        // is offered as a starting value; for example, 45 gives a checked box showing "45".
        int timeMin = mCurrentEquipRealDataEx.ManualWorkTime();
        if(timeMin==0){
            cbSwitchOn.setChecked(false);
            etSwitchOn.setText("30");
        }else{
            cbSwitchOn.setChecked(true);
            etSwitchOn.setText(""+ timeMin);
        }
        cbIntervalEnable.setChecked(mCurrentEquipRealDataEx.ManualIntervalEnable());
        etIntervalOpenTime.setText(""+ mCurrentEquipRealDataEx.ManualIntervalOpenTime());
        etIntervalCloseTime.setText(""+ mCurrentEquipRealDataEx.ManualIntervalCloseTime());
        // Only devices reporting Version 15 or higher get the settings button in white and marked
        // clickable; older ones get the offline color and setClickable(false).
        if(mCurrentEquipRealDataEx.Version>=15) {
            btnSwitchSetting.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            btnSwitchSetting.setClickable(true);
        }else{
            btnSwitchSetting.setClickable(false);

            btnSwitchSetting.setTextColor(ContextCompat.getColor(mContext, R.color.offline));
        }
    }

    @Override
    public void onDragBottom(boolean isDraged) {
        // The screen is closed only when the callback reports isDraged as false.
        if (isDraged)
            return;
        finish();
    }

    @Override
    public void onClick(View v) {
        // Every click first makes all three fields non-focusable again, so only the field just
        // tapped, if any, can take focus and the keyboard.
        etSwitchOn.setFocusable(false);
        etIntervalOpenTime.setFocusable(false);
        etIntervalCloseTime.setFocusable(false);
        switch (v.getId()) {
            case R.id.btnSwitchOn:
                LogUtil.d("onClick=>立即执行开启:"+mEquipId);
                // checkGuest returning true blocks the command, so guests never reach the confirm
                // dialog; the same check runs again once the command is confirmed.
                if(!checkGuest()) {
                    showAlertDialog(mContext, "操作确认", "确定要执行开启操作？", true, Consts.AlertDialogRequestCode4SwitchOn, this);
                }

                break;
            case R.id.btnSwitchOff:
                LogUtil.d("onClick=>立即执行关闭:"+mEquipId);
                if(!checkGuest()) {
                    showAlertDialog(mContext, "操作确认", "确定要执行关闭操作？", true, Consts.AlertDialogRequestCode4SwitchOff, this);
                }
                break;
            case R.id.btnSwitchSetting: {
                LogUtil.d("onClick=>执行命令操:"+mEquipId);
                if(!checkGuest()) {
                    // This validation runs before the confirm dialog, and switchSetting repeats it
                    // after confirmation; at least one of the two modes must be checked.
                    if(!cbSwitchOn.isChecked()&&!cbIntervalEnable.isChecked()){
                        showShortToast("请选择工作时间设定或者间歇性工作设定");
                        return;
                    }
                    if(cbSwitchOn.isChecked()){
                        int timeMin;
                        try {
                            // Blank or non-numeric text becomes -1, which then fails the 5 to 1440
                            // range check; for example, "abc" gives -1 and shows the range toast.
                            timeMin = Integer.parseInt(etSwitchOn.getText().toString());
                        } catch (NumberFormatException e) {
                            // non-numeric input counts as out of range
                            timeMin = -1;
                        }
                        if(timeMin<5||timeMin>1440){
                            showShortToast("工作时间设定范围：5~1440 分钟");
                            return;
                        }
                    }
                    if(cbIntervalEnable.isChecked()){
                        int openTime;
                        int closeTime;
                        try {
                            openTime = Integer.parseInt(etIntervalOpenTime.getText().toString());
                        } catch (NumberFormatException e) {
                            openTime = -1;
                        }
                        try {
                            closeTime = Integer.parseInt(etIntervalCloseTime.getText().toString());
                        } catch (NumberFormatException e) {
                            closeTime = -1;
                        }
                        // Values from 0 through 99 pass here for both the open and the close
                        // minutes, and blank or non-numeric text becomes -1 and fails.
                        if(openTime<0||openTime>99){
                            showShortToast("启动分钟范围：1~99");
                            return;
                        }
                        if(closeTime<0||closeTime>99){
                            showShortToast("停止分钟范围：1~99");
                            return;
                        }
                    }



                    showAlertDialog(mContext, "操作确认", "确定要执行命令操作？", true, Consts.AlertDialogRequestCode4SwitchSetting, this);
                }


            }
                break;
            case R.id.etSwitchOn:
                etSwitchOn.setFocusable(true);
                etSwitchOn.setFocusableInTouchMode(true);
                etSwitchOn.requestFocus();
                etSwitchOn.findFocus();
                // SHOW_FORCED opens the soft keyboard for the field that has just been given
                // focus.
                mInputMethodManager.showSoftInput(etSwitchOn, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.etIntervalOpenTime:{
                etIntervalOpenTime.setFocusable(true);
                etIntervalOpenTime.setFocusableInTouchMode(true);
                etIntervalOpenTime.requestFocus();
                etIntervalOpenTime.findFocus();
                mInputMethodManager.showSoftInput(etIntervalOpenTime, InputMethodManager.SHOW_FORCED);
            }
            break;
            case R.id.etIntervalCloseTime:{
                etIntervalCloseTime.setFocusable(true);
                etIntervalCloseTime.setFocusableInTouchMode(true);
                etIntervalCloseTime.requestFocus();
                etIntervalCloseTime.findFocus();
                mInputMethodManager.showSoftInput(etIntervalCloseTime, InputMethodManager.SHOW_FORCED);
            }
            break;
            default:
                break;

        }
    }

    /**
     * Task-id state shared by the command senders and taskRunnable: -1000 means idle, -1 means a
     * command request has been sent with no answer yet, and a server task id means that task is
     * being polled.
     */
    private int mLastTaskId=-1000;
    private void switchControl(boolean on) {
        if (mCurrentEquipRealDataEx == null) {
            showShortToast("请选择遥控设备");
            return;
        }
        if(!mCurrentEquipRealDataEx.IsOnline){
            showShortToast("设备不在线");
            return;
        }
        if (checkGuest())
            return;

        // Marks a request as pending before the async call, so a poll that is still queued stops
        // instead of querying an old task.
        mLastTaskId=-1;
        if(!on) {
            // Off sends only a shutdown for this user and device.
            AppService.getInstance().remoteShutdownAsync(App.UserId,mEquipId, new JsonCallback<LslResponse<Task>>() {

                @Override
                public void onSuccess(LslResponse<Task> response, Call call, Response response2) {
                    if (response.Result==0) {
                        mLastTaskId=response.Data.TaskId;
                        mTaskStartTime = new Date();
                        showProgressDialog("关闭操作", "命令正在执行请稍后...");
                        // Polling starts one second after the task is accepted, and the start time
                        // is kept for the 120-second timeout.
                        taskHandler.postDelayed(taskRunnable, 1000);
                    } else {
                        LogUtil.e("服务器返回失败:"+response.Message);
                        mLastTaskId=-1000;
                        showShortToast(response.Message);
                    }
                }
            });
        }
        else {
            // On sends a startup with zero work time and zero interval minutes; switchSetting
            // sends the same call with values taken from the form.
            AppService.getInstance().remoteStartupAsync(App.UserId,mEquipId,0,0,0, new JsonCallback<LslResponse<Task>>() {

                @Override
                public void onSuccess(LslResponse<Task> response, Call call, Response response2) {
                    if (response.Result==0) {
                        mLastTaskId=response.Data.TaskId;
                        mTaskStartTime = new Date();
                        showProgressDialog("开启操作", "命令正在执行请稍后...");
                        taskHandler.postDelayed(taskRunnable, 1000);
                    } else {
                        LogUtil.e("服务器返回失败:"+response.Message);
                        mLastTaskId=-1000;
                        showShortToast(response.Message);
                    }
                }
            });
        }

    }
    /**
     * Set when the server accepts a command; taskRunnable compares it with the current time to
     * decide when to give up.
     */
    private Date mTaskStartTime;

    /**
     * Created as a field, so it is bound to the looper of the thread that builds the activity, and
     * its posts run on that thread.
     */
    private Handler taskHandler=new Handler();
    private Runnable taskRunnable=new Runnable() {
        @Override
        public void run() {
            update();
        }
        void update(){
            // A negative id means no task is being polled (-1 while a command request is still
            // pending, -1000 when idle), so polling stops here and the id falls back to the idle
            // value, as it does once the screen is destroyed.
            if(mLastTaskId<0||!isAlive()){
                mLastTaskId=-1000;
                return;
            }
            // Exactly one query is in flight per cycle, because the next poll is scheduled only
            // inside this callback and only while the task is still running.
            AppService.getInstance().getScheduleTaskAsync(mLastTaskId,new JsonCallback<LslResponse<Task>>() {

                @Override
                public void onSuccess(LslResponse<Task> response, Call call, Response response2) {
                    // Only a Result of -1 counts as a failed query; any other Result goes on to
                    // read response.Data.TaskState.
                    if (response.Result==-1) {
                        LogUtil.e("服务器返回失败:"+response.Message);
                        ControlEquipControlActivity.this.dismissProgressDialog();
                        mLastTaskId=-1000;
                        showToast(R.string.get_failed);
                    } else {
                        LogUtil.d("查询Task"+mLastTaskId+",成功:");
                        // State 11 is handled as success: the dialog closes, the id becomes -1 so
                        // any later run stops, and the screen finishes with RESULT_OK for the
                        // caller.
                        if(response.Data.TaskState==11){
                            ControlEquipControlActivity.this.dismissProgressDialog();
                            mLastTaskId=-1;
                            mTaskStartTime = new Date();
                            showShortToast("命令执行成功");
                            setResult(RESULT_OK);
                            finish();
                        }else if(response.Data.TaskState==12){
                            ControlEquipControlActivity.this.dismissProgressDialog();
                            mLastTaskId=-1000;
                            showShortToast("命令执行失败,请重试!");
                        }else{
                            // Any other state is still running; for example, a task accepted at 0
                            // s and still running when a reply arrives at 121 s is dropped with a
                            // timeout toast, while at 60 s it is polled again one second later.
                            long seconds=TimeUtil.getDistanceSeconds(mTaskStartTime,new Date());
                            if(seconds>120){
                                ControlEquipControlActivity.this.dismissProgressDialog();
                                mLastTaskId=-1000;
                                showShortToast("命令执行超时,请重试!");
                            }else {
                                taskHandler.postDelayed(taskRunnable, 1000);
                            }
                        }

                    }
                }
            });
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No request result is acted on here; the early return on non-OK codes is all this
        // override does beyond the super call.
        if (resultCode != RESULT_OK) {
            return;
        }
    }

    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositiveBtn, Object[] paramsObjects) {
        LogUtil.d(":onDialogButtonClick:requestCode="+requestCode+",isPositive="+isPositiveBtn);
        // Negative or cancel answers do nothing; a positive answer is routed by the request code
        // given to showAlertDialog in onClick.
        if(!isPositiveBtn)
            return;
        switch (requestCode) {
            case Consts.AlertDialogRequestCode4SwitchOn:{
                switchControl(true);
                break;
            }
            case Consts.AlertDialogRequestCode4SwitchOff:{
                switchControl(false);
                break;
            }
            case Consts.AlertDialogRequestCode4SwitchSetting:{
                switchSetting();
                break;
            }

            default:
                break;
        }
    }

    /**
     * Checks again after confirmation that a device is loaded, online and not a guest session,
     * then validates the same form rules as onClick before sending.
     */
    private void switchSetting() {
        if (mCurrentEquipRealDataEx == null) {
            showShortToast("请选择遥控设备");
            return;
        }
        if(!mCurrentEquipRealDataEx.IsOnline){
            showShortToast("设备不在线");
            return;
        }
        if (checkGuest())
            return;

        if(!cbSwitchOn.isChecked()&&!cbIntervalEnable.isChecked()){
            showToast("请选择工作时间设定或者间歇性工作设定");
            return;
        }
        // Unchecked modes send 0, so a run with only the interval enabled sends a work time of 0,
        // and one with only the work time enabled sends 0 for both interval minutes.
        int timeMin=0;
        int intervalOpenMin=0;
        int intervalCloseMin=0;

        if(cbSwitchOn.isChecked()){
            // The text was validated in onClick before the dialog opened, but here it is parsed
            // directly, with no fallback for non-numeric input.
            timeMin = Integer.parseInt(etSwitchOn.getText().toString());
            if(timeMin<5||timeMin>1440){
                showToast("工作时间设定范围：5~1440 分钟");
                return;
            }
        }
        if(cbIntervalEnable.isChecked()){
            intervalOpenMin = Integer.parseInt(etIntervalOpenTime.getText().toString());
            intervalCloseMin = Integer.parseInt(etIntervalCloseTime.getText().toString());
            if(intervalOpenMin<0||intervalOpenMin>99){
                showToast("启动分钟范围：1~99");
                return;
            }
            if(intervalCloseMin<0||intervalCloseMin>99){
                showToast("停止分钟范围：1~99");
                return;
            }
        }

        mLastTaskId=-1;
        // Uses remoteStartupAsync, the call switchControl(true) uses, but with the checked form
        // values in place of zeros.
        AppService.getInstance().remoteStartupAsync(App.UserId,mEquipId,timeMin,intervalOpenMin,intervalCloseMin, new JsonCallback<LslResponse<Task>>() {

            @Override
            public void onSuccess(LslResponse<Task> response, Call call, Response response2) {
                if (response.Result==0) {
                    mLastTaskId=response.Data.TaskId;
                    mTaskStartTime = new Date();
                    showProgressDialog("立即执行", "命令正在执行请稍后...");
                    taskHandler.postDelayed(taskRunnable, 1000);
                } else {
                    LogUtil.e("服务器返回失败:"+response.Message);
                    mLastTaskId=-1000;
                    showShortToast(response.Message);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes any queued poll so none runs after the activity is torn down; a server reply
        // that is already in flight is still caught by the isAlive check in taskRunnable.
        taskHandler.removeCallbacks(taskRunnable);
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return ControlEquipControlActivity.this;
    }

}
