/*
 * Shows the live readings of one spray dust-control device and lets the user switch it on or off
 * remotely. onCreate rejects bad ids, builds the nozzle grid adapter, then draws the record from
 * SprayDustControlApp; each SprayDustControlRealDataEvent re-reads it on the main thread. A switch
 * passes a confirmation dialog, onAlertDialogResponse, switchOnOff and an AppService call, after
 * which taskRunnable polls the returned task once a second. mLastTaskId carries that cycle: -1000
 * idle or failed, -1 while the start request is outstanding or after success, non-negative while
 * polling.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnetia.app.AppService;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.SprayDustControlApp;
import com.alnetia.app.adapter.SprayDustControlSprayStatusItemViewHolder;
import com.alnetia.app.config.Consts;
import com.alnetia.app.event.CustomEvent;
import com.alnetia.app.event.SprayDustControlRealDataEvent;
import com.alnetia.app.interfaces.OnBottomDragListener;
import com.alnetia.app.model.SprayDustControlRealData;
import com.alnetia.app.model.Task;
import com.alnetia.app.util.TimeUtil;
import com.alnetia.common.adapter.ListViewDataAdapter;
import com.alnetia.common.adapter.ViewHolderBase;
import com.alnetia.common.adapter.ViewHolderCreator;
import com.alnetia.common.net.okgo.JsonCallback;
import com.alnetia.common.net.okgo.LslResponse;
import com.alnetia.common.util.LogUtil;

import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:   喷淋降尘设备监测数据界面
 */
public class SprayDustControlRealDataActivity extends CommonActivity implements OnBottomDragListener {

    public static final String TAG = "SprayDustControlRealDataActivity";


    /**
     * 使用此方法开启此Activity
     */
    public static Intent createIntent(Context context, long equipId) {
        return new Intent(context, SprayDustControlRealDataActivity.class)
                .putExtra("INTENT_EQUIPID", equipId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both are read by the base activity, so they are set before super.onCreate.
        UseEventBus=true;
        menuResId= R.menu.activity_spray_dust_control_real_data;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spray_dust_control_real_data);


        intent = getIntent();
        // A missing extra keeps the current mEquipId as the default.
        mEquipId = intent.getLongExtra("INTENT_EQUIPID", mEquipId);

        LogUtil.d("onCreate:" + mEquipId);
        // An id of zero or below finishes the screen; a positive id is also refused while no spray
        // dust-control devices are loaded yet.
        if (mEquipId > 0) {
            if (EquipmentApp.getSprayDustControlEquipCount() == 0) {
                LogUtil.d("App.getEquipCount==0");
                finishWithError("设备列表尚未更新完毕，请稍后！");
                return;
            }
        } else {
            finishWithError("设备号:" + mEquipId + "不存在！");
            return;
        }

        // Order matters: initView creates mAdapter, and without it initData's updateRealData would
        // log mAdapter==null and leave the grid empty.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        super.initView();

        // 初始化喷头状态适配器
        mAdapter = new ListViewDataAdapter<>(new ViewHolderCreator<SprayDustControlRealData>() {
            @Override
            public ViewHolderBase<SprayDustControlRealData> createViewHolder() {
                return new SprayDustControlSprayStatusItemViewHolder(mContext,R.layout.item_spray_dust_control_spray_status_view);
            }
        });

        gridSprayStatus.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // May pass null when the cache has no record yet; updateRealData then ignores it and the
        // screen waits for the next data event.
        updateRealData(SprayDustControlApp.getRealData(mEquipId));
    }

    @OnClick(R.id.btnMap)
    void onMap() {
        toActivity(SprayDustControlBaiduMapViewActivity.createIntent(mContext, mEquipId));
    }

    @OnClick(R.id.btnRemoteConfig)
    void onRemoteConfig() {
        toActivity(SprayDustControlRemoteConfigActivity.createIntent(mContext, mEquipId));
    }

    @OnClick(R.id.btnSwitchOff)
    void onSwitchOff() {

        if (mCurrentEquipRealData == null)
            return;

        if (checkGuest())
            return;

        // Nothing is sent here; the command goes out from onAlertDialogResponse only after the
        // user confirms and the dialog returns this request code.
        showAlertDialog(mContext,
                "操作确认",
                "确定要执行关机操作？",
                true,
                Consts.AlertDialogRequestCode4SwitchOff,
                this);

    }

    @OnClick(R.id.btnSwitchOn)
    void onSwitchOn() {
        if (mCurrentEquipRealData == null)
            return;

        if (checkGuest())
            return;

        showAlertDialog(mContext,
                "操作确认",
                "确定要执行开机操作？",
                true,
                Consts.AlertDialogRequestCode4SwitchOn,
                this);

    }

    @BindView(R.id.btnSwitchOn)
    Button btnSwitchOn;
    @BindView(R.id.btnSwitchOff)
    Button btnSwitchOff;
    @BindView(R.id.btnRemoteConfig)
    Button btnRemoteConfig;


    @BindView(R.id.tvSwitchStatus)
    TextView tvSwitchStatus;

    @BindView(R.id.tvWater)
    TextView tvWater;

    @BindView(R.id.tvWorkModel)
    TextView tvWorkModel;

    /**
     * Last record drawn; its UpdateTime filters repeated updates and its state guards the switch
     * actions.
     */
    private SprayDustControlRealData mCurrentEquipRealData;

    @BindView(R.id.gridSprayStatus)
    GridView gridSprayStatus;

    private ListViewDataAdapter<SprayDustControlRealData> mAdapter;

    private void updateRealData(SprayDustControlRealData equipRealData) {


        if (equipRealData == null) {
            LogUtil.w("setEquipRealData  realData == null >> user = new User();");
            return;
        }

        // A record with the same UpdateTime as the one on screen is skipped, so repeated events
        // cause no redraw.
        if (mCurrentEquipRealData != null) {
            if (mCurrentEquipRealData.UpdateTime == equipRealData.UpdateTime)
                return;
        }

        mCurrentEquipRealData = equipRealData;

        updateToolbarTitle(EquipmentApp.getEquipName(mCurrentEquipRealData.EquipId));

        //设备状态
        if(mCurrentEquipRealData.IsOnline){
            tvSwitchStatus.setText(mCurrentEquipRealData.SwitchStatusString());
            if(mCurrentEquipRealData.SwitchOn()){
                tvSwitchStatus.setTextColor(ContextCompat.getColor(mContext,R.color.switch_on));
            }else{
                tvSwitchStatus.setTextColor(ContextCompat.getColor(mContext,R.color.switch_off));
            }
        }else{
            tvSwitchStatus.setText("离线");
            tvSwitchStatus.setTextColor(ContextCompat.getColor(mContext,R.color.offline));
        }

        //水位状态
        tvWater.setText(mCurrentEquipRealData.WaterStatusString());
        if(mCurrentEquipRealData.HaveWater()){
            tvWater.setTextColor(ContextCompat.getColor(mContext,R.color.have_water));
        }else{
            tvWater.setTextColor(ContextCompat.getColor(mContext,R.color.no_water));
        }

        tvWorkModel.setText(mCurrentEquipRealData.WorkModelString());

        // Commands need the device online, so all three buttons follow IsOnline, while which
        // switch button is visible follows SwitchOn() even when offline.
        enableButton(btnRemoteConfig,mCurrentEquipRealData.IsOnline);
        enableButton(btnSwitchOn,mCurrentEquipRealData.IsOnline);
        enableButton(btnSwitchOff,mCurrentEquipRealData.IsOnline);
        if(mCurrentEquipRealData.SwitchOn()){
            btnSwitchOn.setVisibility(View.GONE);
            btnSwitchOff.setVisibility(View.VISIBLE);
        }else{
            btnSwitchOn.setVisibility(View.VISIBLE);
            btnSwitchOff.setVisibility(View.GONE);
        }


        //喷头状态显示
        if(mAdapter==null){
            LogUtil.e("mAdapter==null");
            return;
        }
        // The grid is rebuilt from scratch with five cells, each holding the same record.
        mAdapter.getDataList().clear();
        for (int i=0;i<5;i++) {
            mAdapter.getDataList().add(mCurrentEquipRealData);
        }

        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        // Queued polls are dropped first; a status request already in flight is still stopped by
        // the isAlive() check in taskRunnable.
        taskHandler.removeCallbacks(taskRunnable);
        super.onDestroy();
        if(mAdapter!=null){
            mAdapter.getDataList().clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealData(SprayDustControlRealDataEvent realDataEvent) {

        LogUtil.d("onRealData:SprayDustControlRealDataEvent");
        // The event's content is unused: any event re-reads this device's record by id, and an
        // unchanged UpdateTime then stops the redraw.
        updateRealData(SprayDustControlApp.getRealData(mEquipId));
    }

    @Override
    public void onDragBottom(boolean top) {
        // Only a drag at the bottom closes the screen; top drags are ignored.
        if (top)
            return;
        finish();
    }

    /**
     * 窗口按钮响应
     */
    @Override
    protected boolean onAlertDialogResponse(int requestCode, Object[] objs) {
       //如果基类已处理，直接返回
        if (super.onAlertDialogResponse(requestCode, objs)) {
            // Base-class request codes take precedence; only the two switch codes are claimed
            // here, any other code returns false.
            return true;
        }
        boolean has=true;
        if(requestCode==Consts.AlertDialogRequestCode4SwitchOn){//开机
            switchOnOff(true);
        }else  if(requestCode==Consts.AlertDialogRequestCode4SwitchOff) {//关机
            switchOnOff(false);
        }else{
            has=false;
        }
        return has;
    }

    private Date mTaskStartTime;
    private int mLastTaskId = -1000;
    private void switchOnOff(boolean on){


        if (mCurrentEquipRealData == null) {
            showShortToast("请选择远程降尘设备");
            return;
        }

        if (!mCurrentEquipRealData.IsOnline) {
            showShortToast("设备不在线");
            return;
        }

        if (checkGuest())
            return;

        // -1 marks a request in flight; taskRunnable stops at once on any negative id, so polling
        // cannot begin before the server returns a task id.
        mLastTaskId = -1;
        if(on){
            AppService.getInstance().Startup4SprayDustTaskAsync(mEquipId, new JsonCallback<LslResponse<Integer>>() {
                @Override
                public void onSuccess(LslResponse<Integer> responseInfo, Call call, Response response) {
                    // Result 0 means the task was created: its id is stored, the 120-second clock
                    // starts and the first poll runs one second later. Any other result resets to
                    // idle (-1000) and shows the server message.
                    if (responseInfo.Result == 0) {
                        mLastTaskId = responseInfo.Data;
                        mTaskStartTime = new Date();
                        showProgressDialog("远程开机", "命令正在执行请稍后...");
                        taskHandler.postDelayed(taskRunnable, 1000);
                    } else {
                        LogUtil.e("服务器返回失败:" + responseInfo.Message);
                        mLastTaskId = -1000;
                        showShortToast(responseInfo.Message);
                    }
                }
            });
        }else{
            // Same flow as switching on, through the shutdown call.
            AppService.getInstance().shutdown4SprayDustTaskAsync(mEquipId, new JsonCallback<LslResponse<Integer>>() {
                @Override
                public void onSuccess(LslResponse<Integer> responseInfo,Call call, Response response) {
                    if (responseInfo.Result == 0) {
                        mLastTaskId = responseInfo.Data;
                        mTaskStartTime = new Date();
                        showProgressDialog("远程关机", "命令正在执行请稍后...");
                        taskHandler.postDelayed(taskRunnable, 1000);
                    } else {
                        LogUtil.e("服务器返回失败:" + responseInfo.Message);
                        mLastTaskId = -1000;
                        showShortToast(responseInfo.Message);
                    }
                }
            });
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so each poll and its UI calls
     * run there.
     */
    private Handler taskHandler = new Handler();
    // 轮询任务执行状态：11 成功，12 失败，超过 120 秒视为超时
    private Runnable taskRunnable = new Runnable() {
        void update() {
            // Any negative id, or a destroyed screen, ends polling and returns the state to idle
            // (-1000).
            if (mLastTaskId < 0 || !isAlive()) {
                mLastTaskId = -1000;
                return;
            }

            AppService.getInstance().getScheduleTaskAsync(mLastTaskId, new JsonCallback<LslResponse<Task>>() {
                @Override
                public void onSuccess(LslResponse<Task> responseInfo, Call call, Response response) {
                    // -1 is the only failure result checked; any other Result is read as a task
                    // report.
                    if (responseInfo.Result == -1) {
                        LogUtil.e("服务器返回失败:" + responseInfo.Message);
                        dismissProgressDialog();
                        mLastTaskId = -1000;
                        showShortToast(R.string.get_failed);
                    } else {
                        LogUtil.d("查询Task" + mLastTaskId + ",成功:");

                        // State 11 is success: mLastTaskId becomes -1 so any queued poll stops at
                        // once, and a Task CustomEvent carrying the device id is posted on the
                        // default EventBus.
                        if (responseInfo.Data.TaskState == 11) {
                            dismissProgressDialog();
                            mLastTaskId = -1;
                            mTaskStartTime = new Date();
                            showShortToast("命令执行成功");
                            EventBus.getDefault().post(new CustomEvent(CustomEvent.CustomEventTypeEnum.Task, Long.valueOf(mEquipId)));
                        } else if (responseInfo.Data.TaskState == 12) {

                            dismissProgressDialog();
                            mLastTaskId = -1000;
                            showShortToast("命令执行失败,请重试!");
                        } else {

                            // Any other state is still pending. With the clock started when the
                            // task was created, a poll seeing 121 or more elapsed seconds (as
                            // TimeUtil reports them) times out, while one at 120 or less reposts
                            // itself for one second later, so the wait lasts about two minutes
                            // plus request time.
                            long seconds = TimeUtil.getDistanceSeconds(mTaskStartTime, new Date());
                            if (seconds > 120) {
                                dismissProgressDialog();
                                mLastTaskId = -1000;
                                showShortToast("命令执行超时,请重试!");
                            } else {
                                taskHandler.postDelayed(taskRunnable, 1000);
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void run() {
            update();
        }
    };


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

}
