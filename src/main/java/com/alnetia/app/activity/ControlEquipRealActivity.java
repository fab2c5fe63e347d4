/*
 * Shows one control device's live state and lets the user open manual control, the timing setup or
 * a map, or send a remote shutdown. onCreate reads the equipment id from the intent and finishes
 * with an error when the id is missing or the device list is empty. Otherwise it builds the
 * timing-list adapter and renders the cached real data. Each ControlEquipRealDataEvent re-reads
 * that cache and renders it again on the main thread. Shutdown takes two steps: the request
 * returns a task id, then taskRunnable polls that task, sharing mLastTaskId and mTaskStartTime
 * with the callbacks.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnetia.app.App;
import com.alnetia.app.AppService;
import com.alnetia.app.ControlEquipApp;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.adapter.TimingConfigItemViewHolder;
import com.alnetia.app.config.Consts;
import com.alnetia.app.event.ControlEquipRealDataEvent;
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
import com.alnetia.common.util.LogUtil;
import com.alnetia.common.util.ViewUtil;

import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 控制设备状态界面：开关、水位、模式和定时配置（版本15起为按组的新配置），
 * 由ControlEquipRealDataEvent刷新；进入手动控制、定时配置、地图，或取消雾化。
 */
public class ControlEquipRealActivity extends CommonActivity implements OnBottomDragListener {
    public static final String TAG = "ControlEquipRealActivity";

    @BindView(R.id.llOldConfig)
    LinearLayout llOldConfig;
    @BindView(R.id.llNewConfig)
    LinearLayout llNewConfig;
    @BindView(R.id.lvwTimingList)
    ListView lvwTimingList;
    @BindView(R.id.tvSwitchOn)
    TextView tvSwitchOn;
    @BindView(R.id.tvWater)
    TextView tvWater;
    @BindView(R.id.tvControlModel)
    TextView tvControlModel;
    @BindView(R.id.tvWeek)
    TextView tvWeek;
    @BindView(R.id.tvOpenTime1)
    TextView tvOpenTime1;
    @BindView(R.id.tvOpenTime2)
    TextView tvOpenTime2;
    @BindView(R.id.tvOpenTime3)
    TextView tvOpenTime3;
    @BindView(R.id.tvOpenTime4)
    TextView tvOpenTime4;
    @BindView(R.id.tvOpenTime5)
    TextView tvOpenTime5;
    @BindView(R.id.tvCloseTime1)
    TextView tvCloseTime1;
    @BindView(R.id.tvCloseTime2)
    TextView tvCloseTime2;
    @BindView(R.id.tvCloseTime3)
    TextView tvCloseTime3;
    @BindView(R.id.tvCloseTime4)
    TextView tvCloseTime4;
    @BindView(R.id.tvCloseTime5)
    TextView tvCloseTime5;
    @BindView(R.id.tvIntervalEnable)
    TextView tvIntervalEnable;
    @BindView(R.id.tvIntervalOpenTime)
    TextView tvIntervalOpenTime;
    @BindView(R.id.tvIntervalCloseTime)
    TextView tvIntervalCloseTime;
    @BindView(R.id.btnSwitchControl)
    Button btnSwitchControl;
    @BindView(R.id.btnShutdown)
    Button btnShutdown;
    @BindView(R.id.btnTimingControl)
    Button btnTimingControl;

    private ControlEquipRealData mCurrentEquipRealData;
    private ListViewDataAdapter<TimingConfig> mAdapter;

    /**
     * The id goes under the "INTENT_EQUIPID" extra that onCreate reads back. Any long is accepted
     * here; onCreate rejects 0 or below.
     */
    public static Intent createIntent(Context context, long equipId) {
        return new Intent(context, ControlEquipRealActivity.class).putExtra("INTENT_EQUIPID", equipId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UseEventBus = true;
        menuResId = R.menu.activity_control_equip_real;
        setContentView(R.layout.activity_control_equip_real);

        intent = getIntent();
        // If the extra is absent, the current mEquipId is kept as the default.
        mEquipId = intent.getLongExtra("INTENT_EQUIPID", mEquipId);
        LogUtil.d("onCreate:" + mEquipId);
        if (mEquipId <= 0) {
            finishWithError("设备号:" + mEquipId + "不存在！");
            return;
        }
        // Both early exits skip initView, initData and initEvent. onDestroy still runs, and
        // removing an unposted callback there is harmless.
        if (EquipmentApp.getControlEquipCount() == 0) {
            LogUtil.d("App.getControlEquipCount==0");
            finishWithError("设备列表尚未更新完毕，请稍后！");
            return;
        }

        // initView must come first: it creates mAdapter, which updateRealData in initData fills.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        super.initView();
        // Each timing-group row is drawn by a TimingConfigItemViewHolder inflated from
        // item_timing_config.
        mAdapter = new ListViewDataAdapter<>(new ViewHolderCreator<TimingConfig>() {
            @Override
            public ViewHolderBase<TimingConfig> createViewHolder() {
                return new TimingConfigItemViewHolder(mContext, R.layout.item_timing_config, false);
            }
        });
        lvwTimingList.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        updateRealData(ControlEquipApp.getRealData(mEquipId));
    }

    /**
     * Renders one snapshot into every view; it is called at start and on each data event. A null
     * snapshot is logged and leaves both the display and mCurrentEquipRealData as they were, so a
     * later button press still acts on the last good data.
     */
    private void updateRealData(ControlEquipRealData realData) {
        if (realData == null) {
            LogUtil.e("获取控制设备(" + mEquipId + ")实时值=null");
            return;
        }
        mCurrentEquipRealData = realData;
        // The title is looked up in the equipment list by the snapshot's own EquipId.
        updateToolbarTitle(EquipmentApp.getEquipName(realData.EquipId));

        // An offline device shows a fixed offline label and colour instead of its switch state.
        // Water level and mode are still shown.
        if (realData.IsOnline) {
            tvSwitchOn.setText(realData.SwitchOnStateString());
            tvSwitchOn.setTextColor(ContextCompat.getColor(mContext, realData.SwitchOn() ? R.color.switch_on : R.color.switch_off));
        } else {
            tvSwitchOn.setText("离线");
            tvSwitchOn.setTextColor(ContextCompat.getColor(mContext, R.color.offline));
        }
        tvWater.setText(realData.WaterStateString());
        tvWater.setTextColor(ContextCompat.getColor(mContext, realData.HaveWater() ? R.color.have_water : R.color.no_water));
        tvControlModel.setText(realData.ControlModelString());

        // 版本15起每组定时有各自的星期，用新配置列表显示
        boolean newConfig = realData.Version >= 15;
        // Exactly one of the two timing layouts is visible at a time.
        llNewConfig.setVisibility(newConfig ? View.VISIBLE : View.GONE);
        llOldConfig.setVisibility(newConfig ? View.GONE : View.VISIBLE);
        if (newConfig) {
            // The list is rebuilt from scratch on each update: five rows, one for each of slots 1
            // to 5, each with its own weeks.
            mAdapter.getDataList().clear();
            mAdapter.getDataList().add(new TimingConfig(realData.OpenTime1(), realData.CloseTime1(), realData.Weeks1()));
            mAdapter.getDataList().add(new TimingConfig(realData.OpenTime2(), realData.CloseTime2(), realData.Weeks2()));
            mAdapter.getDataList().add(new TimingConfig(realData.OpenTime3(), realData.CloseTime3(), realData.Weeks3()));
            mAdapter.getDataList().add(new TimingConfig(realData.OpenTime4(), realData.CloseTime4(), realData.Weeks4()));
            mAdapter.getDataList().add(new TimingConfig(realData.OpenTime5(), realData.CloseTime5(), realData.Weeks5()));
            mAdapter.notifyDataSetChanged();
            // Runs after notifyDataSetChanged so the height is worked out from the new rows.
            ViewUtil.setListViewHeight(lvwTimingList, mAdapter);
        } else {
            tvWeek.setText(realData.WeeksString());
            //版本14及以上才显示开关时间4、5
            int visibility = realData.Version >= 14 ? View.VISIBLE : View.GONE;
            // Below version 14, rows 4 and 5 are hidden but their text is still filled in below.
            findViewById(R.id.llOpenCloseTime4).setVisibility(visibility);
            findViewById(R.id.llOpenCloseTime5).setVisibility(visibility);
            tvOpenTime1.setText(realData.OpenTime1());
            tvOpenTime2.setText(realData.OpenTime2());
            tvOpenTime3.setText(realData.OpenTime3());
            tvOpenTime4.setText(realData.OpenTime4());
            tvOpenTime5.setText(realData.OpenTime5());
            tvCloseTime1.setText(realData.CloseTime1());
            tvCloseTime2.setText(realData.CloseTime2());
            tvCloseTime3.setText(realData.CloseTime3());
            tvCloseTime4.setText(realData.CloseTime4());
            tvCloseTime5.setText(realData.CloseTime5());
        }
        tvIntervalEnable.setText(realData.IntervalEnable() ? "开启" : "关闭");
        // The interval values are shown as plain numbers, built by string concatenation.
        tvIntervalOpenTime.setText(realData.IntervalOpenTime() + "");
        tvIntervalCloseTime.setText(realData.IntervalCloseTime() + "");

        // All three action buttons are enabled only while the device is online; the map link is
        // not touched.
        enableButton(btnSwitchControl, realData.IsOnline);
        enableButton(btnShutdown, realData.IsOnline);
        enableButton(btnTimingControl, realData.IsOnline);
    }

    @OnClick(R.id.btnSwitchControl)
    void onSwitchControl() {
        // btnSwitchControl is disabled while offline, so this runs only for an online snapshot.
        toActivity(ControlEquipControlActivity.createIntent(mContext, mEquipId));
    }

    @OnClick(R.id.btnTimingControl)
    void onTimingControl() {
        // Before any data arrives mCurrentEquipRealData is null and the older config screen opens.
        // Version 15 or later picks the grouped-config screen, matching the layout choice in
        // updateRealData.
        if (mCurrentEquipRealData != null && mCurrentEquipRealData.Version >= 15) {
            toActivity(ControlEquipTimingConfig2Activity.createIntent(mContext, mEquipId));
        } else {
            toActivity(ControlEquipTimingConfigActivity.createIntent(mContext, mEquipId));
        }
    }

    @OnClick(R.id.tvMap)
    void onMap() {
        toActivity(ControlEquipBaiduMapViewActivity.createIntent(mContext, mEquipId));
    }

    @OnClick(R.id.btnShutdown)
    void onShutdown() {
        // Does nothing before any data arrives or when checkGuest returns true. The answer to the
        // dialog comes back through onAlertDialogResponse with AlertDialogRequestCode4Shutdown.
        if (mCurrentEquipRealData == null || checkGuest())
            return;
        showAlertDialog(mContext, "操作确认", "确定要执行关机操作？", true, Consts.AlertDialogRequestCode4Shutdown, this);
    }

    @Override
    protected boolean onAlertDialogResponse(int requestCode, Object[] objs) {
        // The base class gets the first chance. Here only the shutdown code is handled; any other
        // code returns false.
        if (super.onAlertDialogResponse(requestCode, objs))
            return true;
        if (requestCode != Consts.AlertDialogRequestCode4Shutdown)
            return false;
        shutdown();
        return true;
    }

    /**
     * Set when the server accepts the shutdown; the poller measures its 120-second limit from this
     * moment.
     */
    private Date mTaskStartTime;
    /**
     * -1000 空闲或失败，-1 已发送请求或已完成，>=0 正在轮询的任务号
     */
    private int mLastTaskId = -1000;

    /**
     * Checks IsOnline again because the snapshot may have changed while the dialog was open.
     */
    private void shutdown() {
        if (!mCurrentEquipRealData.IsOnline) {
            showShortToast("设备不在线");
            return;
        }
        // Marks the request as sent before the reply arrives. The poller is scheduled only once a
        // task id comes back.
        mLastTaskId = -1;
        AppService.getInstance().remoteShutdownAsync(App.UserId, mEquipId, new JsonCallback<LslResponse<Task>>() {
            @Override
            public void onSuccess(LslResponse<Task> response, Call call, Response response2) {
                // Result 0 means accepted: the task id is stored, the progress dialog opens and
                // the first poll is set for one second later.
                if (response.Result == 0) {
                    mLastTaskId = response.Data.TaskId;
                    mTaskStartTime = new Date();
                    showProgressDialog("关机操作", "命令正在执行请稍后...");
                    taskHandler.postDelayed(taskRunnable, 1000);
                } else {
                    LogUtil.e("服务器返回失败:" + response.Message);
                    mLastTaskId = -1000;
                    showShortToast(response.Message);
                }
            }
        });
    }

    /**
     * Built when the activity is constructed, so it posts to that thread's looper, and the
     * runnable can update views.
     */
    private Handler taskHandler = new Handler();
    // 每秒查询一次任务状态：11 成功，12 失败，超过120秒超时
    private Runnable taskRunnable = new Runnable() {
        @Override
        public void run() {
            // 无任务或界面已销毁时停止轮询
            if (mLastTaskId < 0 || !isAlive()) {
                mLastTaskId = -1000;
                return;
            }
            AppService.getInstance().getScheduleTaskAsync(mLastTaskId, new JsonCallback<LslResponse<Task>>() {
                @Override
                public void onSuccess(LslResponse<Task> response, Call call, Response response2) {
                    // Only Result -1 counts as a failure here. Any other result goes on to read
                    // Data.TaskState.
                    if (response.Result == -1) {
                        LogUtil.e("服务器返回失败:" + response.Message);
                        dismissProgressDialog();
                        mLastTaskId = -1000;
                        showShortToast(R.string.get_failed);
                    } else if (response.Data.TaskState == 11) {
                        dismissProgressDialog();
                        mLastTaskId = -1;
                        // After success the state becomes -1, so a stray later run of the poller
                        // stops at once.
                        ControlEquipApp.clearUpdateRealDataTime();
                        showShortToast("命令执行成功");
                    } else if (response.Data.TaskState == 12) {
                        dismissProgressDialog();
                        mLastTaskId = -1000;
                        showShortToast("命令执行失败,请重试!");
                    } else if (TimeUtil.getDistanceSeconds(mTaskStartTime, new Date()) > 120) {
                        dismissProgressDialog();
                        mLastTaskId = -1000;
                        showShortToast("命令执行超时,请重试!");
                    } else {
                        // The next poll is posted only after this reply, so two polls never
                        // overlap.
                        taskHandler.postDelayed(taskRunnable, 1000);
                    }
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        // Drops a pending poll so it cannot run after the activity is gone. A reply already in
        // flight can still arrive, and the isAlive check stops the loop at its next run.
        taskHandler.removeCallbacks(taskRunnable);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealData(ControlEquipRealDataEvent event) {
        // The event's contents are not read: any such event re-reads the cache for this device and
        // redraws it.
        updateRealData(ControlEquipApp.getRealData(mEquipId));
    }

    @Override
    public void onDragBottom(boolean bottom) {
        // Only a drag reported with bottom false finishes the activity.
        if (bottom) return;
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
