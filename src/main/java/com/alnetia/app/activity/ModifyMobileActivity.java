/*
 * Lets the user change the account's mobile number in two steps: request a verification code for a
 * typed number, then submit that code. OnGetVCode checks the number's format and asks the server
 * for a code. When the server accepts, it saves the number in mMobile, enables the code field and
 * starts a TimeCount that greys out and relabels the code button every second until time runs out.
 * OnSubmit sends mMobile with the typed code. On success it updates the app's stored number, posts
 * an EditUserInfo event and closes the screen. onDestroy cancels any running countdown.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnetia.app.App;
import com.alnetia.app.AppService;
import com.alnetia.app.R;
import com.alnetia.app.config.Consts;
import com.alnetia.app.event.CustomEvent;
import com.alnetia.common.net.okgo.JsonCallback;
import com.alnetia.common.net.okgo.SimpleResponse;
import com.alnetia.common.util.LogUtil;
import com.alnetia.common.util.StringUtil;
import com.alnetia.common.util.ToastUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改手机号
 */

public class ModifyMobileActivity extends CommonActivity {

    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvVCode)
    TextView tvVCode;
    @BindView(R.id.btnGetVCode)
    Button btnGetVCode;

    /**
     * Holds the number saved by the last code request. OnSubmit sends this value, not whatever
     * tvMobile shows now. It is empty until the server accepts a code request.
     */
    private String mMobile = "";
    /**
     * Countdown for the latest accepted code request, created in the success callback of
     * OnGetVCode and cancelled in onDestroy.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_modify_mobile);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep changing
        // btnGetVCode after the screen is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        timeCount = null;
    }

    @Override
    public void initView() {
        super.initView();

        // The code field stays disabled until a code request succeeds, so the user cannot enter a
        // code before one has been sent.
        tvVCode.setEnabled(false);
    }


    /**
     * Checks the number format, then asks the server to send a code. On success it saves the
     * number in mMobile and starts a countdown that locks this button.
     */
    @OnClick(R.id.btnGetVCode)
    void OnGetVCode() {

        //1.验证是否是有效的手机格式
        final String mobile = StringUtil.getString(tvMobile);
        // A badly formatted number stops here, before the loading indicator or any network call.
        if (!StringUtil.isMobile(mobile)) {
            showToastLong("请输入有效手机号");
            return;
        }

        // Both callbacks below call stopLoading, so the indicator is cleared on every outcome.
        showLoading(this);
        AppService.getInstance().getResetMobileVCodeAsync(mobile, new JsonCallback<SimpleResponse>() {
            @Override
            public void onSuccess(SimpleResponse response, Call call, Response response2) {
                stopLoading();
                if (response.Result == 0) {
                    // This stores the value captured when the button was tapped, so later edits to
                    // tvMobile do not change the number OnSubmit sends.
                    mMobile = mobile;
                    tvVCode.setEnabled(true);
                    timeCount = null;
                    // Converts the interval from seconds to milliseconds and ticks once a second.
                    // For example, an interval of 60 gives 60000 ms and labels counting down from
                    // about 60.
                    timeCount = new TimeCount(Consts.SEND_VCODE_INTERVAL * 1000, 1000, (ModifyMobileActivity) getActivity());// 构造CountDownTimer对象
                    timeCount.start();

                    showToastLong("验证码已发送!");
                } else {
                    // On a server-side refusal, mMobile, the code field and the button state are
                    // left as they were.
                    showToastLong("获取验证码失败:" + response.Message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                LogUtil.e(e.toString());
                stopLoading();
                showToastLong("获取验证码失败,请重试!");
            }
        });
    }

    @OnClick(R.id.btnSubmit)
    void OnSubmit() {

        String vCode = StringUtil.getString(tvVCode);
        // Only checks that the code is not empty; whether it is correct is decided by the server.
        if (StringUtil.isNullOrEmpty(vCode)) {
            ToastUtil.showLong(mContext, "请输入手机验证码");
            return;
        }

        showLoading(this);
        // Sends the number saved by the last successful code request, not the current text of
        // tvMobile.
        AppService.getInstance().resetMobileAsync(mMobile, vCode, new JsonCallback<SimpleResponse>() {
            @Override
            public void onSuccess(SimpleResponse response, Call call, Response response2) {
                stopLoading();
                if (response.Result == 0) {

                    //更新手机号码
                    App.updateMobilePhone(mMobile);
                    // Subscribers such as MyAccountActivity.onCustomEvent reload the displayed
                    // name and number when they receive this event.
                    EventBus.getDefault().post(new CustomEvent(CustomEvent.CustomEventTypeEnum.EditUserInfo));

                    showToastLong("修改手机号成功!");
                    // The screen closes only on success; on any failure it stays open so the user
                    // can retry.
                    finish();
                } else {
                    showToastLong("修改手机号失败:" + response.Message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                LogUtil.e(e.toString());
                stopLoading();
                showToastLong("修改手机号失败,请重试!");
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    /**
     * Static nested class holding an explicit reference to the activity whose button it drives.
     * Each tick greys the button and shows the seconds left, and onFinish restores it.
     */
    private static class TimeCount extends CountDownTimer {
        private ModifyMobileActivity activity;

        public TimeCount(long millisInFuture, long countDownInterval, ModifyMobileActivity activity) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
            this.activity = activity;
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Makes the button clickable again and restores its normal colour and label once the
            // interval has run out.
            activity.btnGetVCode.setClickable(true);
            activity.btnGetVCode.setBackgroundResource(R.drawable.btn_rounded_rectangle_systemcolor);
            activity.btnGetVCode.setText("获取验证码");

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            activity.btnGetVCode.setBackgroundResource(R.drawable.btn_rounded_rectangle_gray);
            activity.btnGetVCode.setClickable(false);
            // Integer division truncates, so 59800 ms remaining shows as 59.
            activity.btnGetVCode.setText(millisUntilFinished / 1000 + "秒后可重试");
        }
    }


}
