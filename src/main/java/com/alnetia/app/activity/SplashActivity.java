/*
 * Shows a splash image with a skip countdown, then logs in silently with saved credentials and
 * preloads equipment data before opening the main screen. With a network, fresh splash info is
 * fetched while an update check runs, and the update callback starts the clock; offline, cached
 * info is used and the clock starts at once. The countdown's end or the skip button leads to
 * autoLogin, which either opens LoginActivity or calls the static loadData chain: the equipment
 * list first, then three real-time branches counted by handleLoadDataComplete, which opens
 * MainActivity after the third report.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.alnetia.app.App;
import com.alnetia.app.AppService;
import com.alnetia.app.ControlEquipApp;
import com.alnetia.app.DustEquipApp;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.SprayDustControlApp;
import com.alnetia.app.event.DustEquipRealDataEvent;
import com.alnetia.app.model.ControlEquipRealData;
import com.alnetia.app.model.DustEquipRealData;
import com.alnetia.app.model.EquipmentInfo;
import com.alnetia.app.model.SplashInfo;
import com.alnetia.app.model.SprayDustControlRealData;
import com.alnetia.app.model.UserInfo;
import com.alnetia.common.net.okgo.JsonCallback;
import com.alnetia.common.net.okgo.LslResponse;
import com.alnetia.common.ui.base.BaseActivity;
import com.alnetia.common.util.JsonUtil;
import com.alnetia.common.util.LogUtil;
import com.alnetia.common.util.NetworkUtil;
import com.alnetia.common.util.SharePreferenceUtil;
import com.alnetia.common.util.StringUtil;
import com.alnetia.updatelib.UpdateHelper;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends CommonActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();
    private CountDownTimer countDownTimer;
    @BindView(R.id.sp_bg)
    ImageView ivBackground;
    @BindView(R.id.sp_jump_btn)
    Button mSpJumpBtn;
    private SplashInfo mSplashInfo;
    /**
     * Countdown length in milliseconds, replaced by WaitingTime whenever splash info exists; with
     * 3400 ms and 1000 ms ticks the button shows 3s, 2s, 1s.
     */
    private int waitingTime = 3400;
    /**
     * Records that startClock was requested, so a timer that updateSplashInfo builds later still
     * starts, for example when the splash fetch returns after the update callback.
     */
    private boolean countDownTimerStarted=false;
    /**
     * Blocks a second login attempt if autoLogin is reached more than once.
     */
    private boolean mHaveAutoLogin=false;
    /**
     * Static so the static loading callbacks can reach the activity that started loading; exit and
     * handleLoadDataComplete finish it and then null it.
     */
    private static BaseActivity mStartupActivity;
    /**
     * Number of real-time branches that have reported in the current loadRealData run.
     */
    private static  int mLoadDataProcess=0;
    /**
     * Each of the dust, control and spray dust control branches reports once, from its skip path
     * or from its success or error callback.
     */
    private static final int LoadDataProcessCount=3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The cache is read first so updateSplashInfo can compare it with fresh data and fall back
        // to it offline.
        loadLocalSplashInfo();
        initView();
        if (NetworkUtil.isNetWorkConnected(this))
        {
            getSplashInfoAsync();
            runUiThread(new Runnable() {
                @Override
                public void run() {
                    String updateUrl="http://www.dust-server.example/dust/download/liteems/android_version.xml";
                    if (App.IsSprayDustControlPackage())
                    {
                        updateUrl="http://www.dust-server.example/dust/download/SprayDustControl/android_version.xml";
                    }
                    // The callback clears the helper and starts the countdown, so the splash timer
                    // waits until the update check reports back.
                    UpdateHelper.update(SplashActivity.this,updateUrl,
                            "http://a.app.qq.com/o/simple.jsp?pkgname=com.alnetia.liteems",
                            14,"com.alnetia.liteems", new UpdateHelper.UpdateNextCallBack() {
                        @Override
                        public void callBack() {
                            LogUtil.d("update:callBack");
                            UpdateHelper.Clear();
                            startClock();
                        }
                    });
                }
            });
        }
        else
        {
            // Offline, null keeps the cached info and builds the timer before startClock runs.
            updateSplashInfo(null);
            startClock();
        }
    }

    private void loadLocalSplashInfo()
    {
        String json= SharePreferenceUtil.getString(mContext, "SplashInfo");
        if(StringUtil.isNotEmpty(json))
        {
            mSplashInfo = JsonUtil.fromJson(json, SplashInfo.class);
        }
    }

    private void getSplashInfoAsync()
    {
        AppService.getInstance().getSplashInfoAsync(new JsonCallback<SplashInfo>() {
            @Override
            public void onSuccess(SplashInfo splashInfo, Call call, Response response) {
                updateSplashInfo(splashInfo);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                LogUtil.e("getSplashInfoAsync() 失败:" + e.getMessage());
                // Failure still builds a timer from the cached info, so startClock has one to
                // start.
                updateSplashInfo(null);
            }
        });
    }

    private void updateSplashInfo(SplashInfo splashInfo)
    {
        LogUtil.d("updateSplashInfo");
        if (splashInfo!=null)
        {
            if (mSplashInfo != null)
            {
                // If the id or url changed, the old url is evicted from Picasso's cache, so new
                // content behind the same url is fetched again.
                if(mSplashInfo.Id!=splashInfo.Id||!mSplashInfo.Url.equals(splashInfo.Url))
                {
                    Picasso.get().invalidate(mSplashInfo.Url);
                }
            }
            mSplashInfo = splashInfo;
            saveLocalSplashInfo();
        }
        String url="http://www.dust-server.example/dust/download//liteems/App/Splash.png";
        int defImageId=R.mipmap.splash;
        if (App.IsSprayDustControlPackage())
        {
            url="http://www.dust-server.example/dust/download//SprayDustControl/App/Splash.png";
            defImageId=R.mipmap.splash_spray_dust_control;
        }
        // Stored or fetched info overrides the package default url and wait time; the mipmap image
        // only serves as placeholder while loading.
        if (mSplashInfo != null)
        {
            url = mSplashInfo.Url;
            waitingTime = mSplashInfo.WaitingTime;
        }
        Picasso.get().load(url).placeholder(defImageId).into(ivBackground);

        // Integer division shows whole seconds, e.g. 2400 ms left displays 2s.
        countDownTimer = new CountDownTimer(waitingTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long time = millisUntilFinished / 1000;
                mSpJumpBtn.setText("跳过(" + time + "s)");
            }

            @Override
            public void onFinish() {
                mSpJumpBtn.setText("跳过(0s)");
                autoLogin();
            }
        };
        // If the clock was already requested, start now; otherwise startClock starts this timer
        // later.
        if (countDownTimerStarted)
        {
            startClock();
        }
    }

    private void saveLocalSplashInfo()
    {
        // An empty string is stored when there is no info, and loadLocalSplashInfo treats it as
        // absent.
        String json="";
        if (mSplashInfo != null)
        {
            json=JsonUtil.toJson(mSplashInfo);
        }
        SharePreferenceUtil.putString(mContext,"SplashInfo",json);
    }

    private void startClock()
    {
        // Before a timer exists only the flag is set, and updateSplashInfo starts the timer once
        // it builds it.
        if (countDownTimer!=null && isAlive())
        {
            mSpJumpBtn.setVisibility(View.VISIBLE);
            countDownTimer.start();
        }
        countDownTimerStarted=true;
    }

    @OnClick(R.id.sp_jump_btn)
    public void onJumpClicked(View view)
    {
        // Cancelling keeps onFinish from reaching autoLogin again.
        countDownTimer.cancel();
        autoLogin();
    }

    private void autoLogin()
    {
        if (mHaveAutoLogin)
        {
            LogUtil.d("Have Auto Login");
            return;
        }
        mHaveAutoLogin=true;
        LogUtil.d("autoLogin");
        // Only a saved session triggers a silent login with the stored name and password.
        if (App.isLogined()) {
            App.getUserInfo();
            showLoading(this);
            AppService.getInstance().loginAsync(App.getLoginName(), App.getLoginPassword(), false, new JsonCallback<LslResponse<UserInfo>>() {
                @Override
                public void onSuccess(LslResponse<UserInfo> result, Call call, Response response) {
                    LogUtil.d("服务器返回！");
                    stopLoading();
                    // Result 0 means success; the user is saved before loading starts, and this
                    // activity is handed to loadData so it gets finished when loading ends.
                    if (result.Result == 0) {
                        App.saveUserInfo(result.Data);
                        loadData((BaseActivity) getActivity());
                    } else {
                        showToastLong("登陆失败:" + result.Message);
                        showLoginActivity();
                        finish();
                    }
                }
                @Override
                public void onError(Call call, Response response, Exception e) {
                    LogUtil.e("loginAsync() 失败:" + e.getMessage());
                    stopLoading();
                    showToastLong("登陆失败!");
                    showLoginActivity();
                    finish();
                }
            });
        }
        else
        {
            showLoginActivity();
            finish();
        }
    }

    private void showLoginActivity()
    {
        toActivity(LoginActivity.class);
    }

    /**
     * Takes any BaseActivity, which is finished after MainActivity opens or after a failure toast.
     * The four stores are cleared first so an earlier list does not survive a reload.
     */
    public static void loadData(BaseActivity activity)
    {
        mStartupActivity=activity;
        EquipmentApp.clear();
        DustEquipApp.clear();
        ControlEquipApp.clear();
        SprayDustControlApp.clear();
        AppService.getInstance().getEquipmentInfoAsync(new JsonCallback<LslResponse<List<EquipmentInfo>>>() {
            @Override
            public void onSuccess(LslResponse<List<EquipmentInfo>> result, Call call, Response response) {
                if (result.Result == 0) {
                    LogUtil.d("获取设备数据：服务器返回成功:" + result.Data.size());
                    // Real-time requests start only after the list is stored; a failed list ends
                    // loading through exit.
                    EquipmentApp.initList(result.Data);
                    loadRealData();
                } else {
                    LogUtil.d("获取设备数据：服务器失败:" + result.Message);
                    exit();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                LogUtil.d("获取设备数据异常：" + e.getMessage());
                exit();
            }
        });
    }


    /**
     * Does nothing once the activity reference is cleared, so a late failure cannot finish it
     * twice.
     */
    private static void exit()
    {
        if (mStartupActivity!=null)
        {
            mStartupActivity.stopLoading();
            mStartupActivity.showToastLong("获取设备数据失败!");
            mStartupActivity.finish();
            mStartupActivity=null;
        }
    }

    private static void loadRealData() {
        // Reset before any branch reports, so an earlier run's count cannot open MainActivity
        // early. With dust skipped and both other requests succeeding, the count goes 1, 2, 3, and
        // the third report opens MainActivity.
        mLoadDataProcess = 0;
        if (DustEquipApp.isNeedUpdateRealData(0)) {
            AppService.getInstance().getDustEquipRealDataAsync(new JsonCallback<LslResponse<List<DustEquipRealData>>>() {
                @Override
                public void onSuccess(LslResponse<List<DustEquipRealData>> result, Call call, Response response) {
                    if (result.Result == 0) {
                        LogUtil.d("更新扬尘设备实时数据：服务器返回成功:" + result.Data.size());
                        DustEquipApp.updateRealDataList(result.Data);
                        EventBus.getDefault().post(new DustEquipRealDataEvent());
                    } else {
                        LogUtil.d("更新扬尘设备实时数据：服务器失败:" + result.Message);
                    }
                    handleLoadDataComplete();
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    LogUtil.d("更新扬尘设备实时数据:：" + e.getMessage());
                    handleLoadDataComplete();
                }
            });
        }
        else
        {
            handleLoadDataComplete();
        }
        if (ControlEquipApp.isNeedUpdateRealData(0)) {
            AppService.getInstance().getControlEquipRealDataAsync(new JsonCallback<LslResponse<List<ControlEquipRealData>>>() {
                @Override
                public void onSuccess(LslResponse<List<ControlEquipRealData>> result, Call call, Response response) {
                    if (result.Result == 0) {
                        LogUtil.d("初始化控制设备实时数据：服务器返回成功:" + result.Data.size());
                        ControlEquipApp.updateRealDataList(result.Data);
                    } else {
                        LogUtil.d("初始化控制设备实时数据：服务器失败:" + result.Message);
                    }
                    handleLoadDataComplete();
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    LogUtil.d("初始化控制设备实时数据失败:：" + e.getMessage());
                    handleLoadDataComplete();
                }
            });
        }
        else
        {
            handleLoadDataComplete();
        }
        if (SprayDustControlApp.isNeedUpdateRealData(0)) {
            AppService.getInstance().getSprayDustControlRealDataAsync(new JsonCallback<LslResponse<List<SprayDustControlRealData>>>() {
                @Override
                public void onSuccess(LslResponse<List<SprayDustControlRealData>> result, Call call, Response response) {
                    if (result.Result == 0) {
                        LogUtil.d("初始化降尘控制设备实时数据：服务器返回成功:" + result.Data.size());
                        SprayDustControlApp.updateRealDataList(result.Data);
                    } else {
                        LogUtil.d("初始化降尘控制设备实时数据：服务器失败:" + result.Message);
                    }
                    handleLoadDataComplete();
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    LogUtil.d("初始化降尘控制设备实时数据：" + e.getMessage());
                    handleLoadDataComplete();
                }
            });
        }
        else
        {
            handleLoadDataComplete();
        }
    }

    private static void handleLoadDataComplete()
    {
        mLoadDataProcess++;
        // Using >= lets reports past the third do nothing, since mStartupActivity is null by then.
        if (mLoadDataProcess>=LoadDataProcessCount)
        {
            LogUtil.d("数据加载完毕");
            if (mStartupActivity!=null)
            {
                mStartupActivity.stopLoading();

                mStartupActivity.toActivity(MainActivity.createIntent(mStartupActivity.getBaseContext()));
                mStartupActivity.finish();
                // Clearing the static reference releases the activity and makes later completions
                // no-ops.
                mStartupActivity=null;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the fade transition to every finish of this activity, including the ones
        // triggered from loadData.
        overridePendingTransition(R.anim.fade, R.anim.hold);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer!=null)
        {
            // Stops onFinish from calling autoLogin after the activity is gone.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    @Override
    public Activity getActivity() {
        return this;
    }
}
