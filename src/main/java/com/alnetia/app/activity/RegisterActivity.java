/*
 * A registration screen where the user enters a phone number, asks for a verification code and
 * submits the two together. Both actions first check the number locally with TextUtil.isMobile and
 * only then call AppService. A code request also starts a 120-second countdown that locks the code
 * button. A successful registration opens the login screen and closes this one.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alnetia.app.AppService;
import com.alnetia.app.R;
import com.alnetia.app.model.User;
import com.alnetia.app.ui.view.IcomoonTextView;
import com.alnetia.app.ui.view.TitleView;
import com.alnetia.app.util.IntentUtil;
import com.alnetia.app.util.TextUtil;
import com.alnetia.common.net.okgo.JsonCallback;
import com.alnetia.common.net.okgo.LslResponse;
import com.alnetia.common.net.okgo.SimpleResponse;
import com.alnetia.common.util.LogUtil;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @desc 注册页面: 手机号, 验证码, 注册成功后回到登录页面
 */
public class RegisterActivity extends CommonActivity implements View.OnClickListener {
    /**
     * Countdown for the latest code request; it is replaced on each request and cancelled in
     * onDestroy.
     */
    private TimeCount timeCount;
    private EditText mEditPhone;
    private EditText mEditVercode;
    private Button mBtnGetCode;
    private IcomoonTextView mTitleCommit;
    private TitleView mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        bindView();
    }

    private void bindView() {
        mTitleBar = (TitleView) findViewById(R.id.register_titleBar);
        mTitleCommit = (IcomoonTextView) findViewById(R.id.register_title_commit);
        mEditPhone = (EditText) findViewById(R.id.register_phone);
        mEditVercode = (EditText) findViewById(R.id.register_code);
        mBtnGetCode = (Button) findViewById(R.id.register_get_code);

        mTitleBar.setTitle("注册");
        // The title bar's left button finishes this activity.
        mTitleBar.setLeftButtonAsFinish(this);

        mTitleCommit.setOnClickListener(this);
        mBtnGetCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other view id is ignored.
        switch (v.getId()) {
            case R.id.register_title_commit:
                submit();
                break;
            case R.id.register_get_code: //获取验证码
                getVerCode();
                break;
        }
    }

    private void submit() {
        String phone = mEditPhone.getText().toString().trim();
        String vercode = mEditVercode.getText().toString().trim();
        // Both fields are trimmed first, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(vercode)) {
            showCrouton("请填写必要信息！");
        } else if (!TextUtil.isMobile(phone)) {
            showCrouton("手机号格式不正确！");
        } else {
            // The loading indicator is stopped in both onSuccess and onError, so it never stays up
            // after a reply or failure.
            showLoading(this);
            AppService.getInstance().registerNewUserAsync(phone, vercode, new JsonCallback<LslResponse<User>>() {
                @Override
                public void onSuccess(LslResponse<User> userLslResponse, Call call, Response response) {
                    stopLoading();
                    // A non-zero Result is a refusal from the server. Its Message is shown and the
                    // page stays open for another try.
                    if (userLslResponse.Result != 0) {
                        showToast(userLslResponse.Message);
                    } else {
                        showToastLong("注册成功，请登录!");
                        // Opening login and then finishing means Back does not return to this
                        // page.
                        IntentUtil.newIntent(RegisterActivity.this, LoginActivity.class);
                        finish();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    LogUtil.e("registerNewUserAsync() 失败:" + e.getMessage());
                    stopLoading();
                    showToast("注册失败!");
                }
            });
        }
    }

    private void showCrouton(String msg) {
        Crouton.makeText(RegisterActivity.this, msg, Style.ALERT, R.id.register_location).show();
    }

    private void getVerCode() {
        String phoneNumber = mEditPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            showCrouton("手机号不能为空！");
        } else if (!TextUtil.isMobile(phoneNumber)) {
            showCrouton("手机号格式不正确！");
        } else {
            AppService.getInstance().getRegisterVerCodeAsync(phoneNumber, new JsonCallback<LslResponse<SimpleResponse>>() {
                @Override
                public void onSuccess(LslResponse<SimpleResponse> simpleLslResponse, Call call, Response response) {
                    if (simpleLslResponse.Result != 0) {
                        showToast(simpleLslResponse.Message);
                    } else {
                        showToast("验证码已发送!");
                    }
                }
            });
            //开始倒计时
            timeCount = new TimeCount(120000, 1000, RegisterActivity.this);
            timeCount.start();
        }
    }

    /**
     * A static nested class that holds the activity as an explicit field rather than an implicit
     * outer reference. Cancelling it in onDestroy stops it from touching the activity's views.
     */
    private static class TimeCount extends CountDownTimer {
        private RegisterActivity activity;

        public TimeCount(long millisInFuture, long countDownInterval, RegisterActivity activity) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            activity.mBtnGetCode.setBackgroundResource(R.drawable.button_border_radius_no);
            // Reapplied on every tick; this is what blocks new code requests until onFinish.
            activity.mBtnGetCode.setClickable(false);
            // Integer division drops the fraction: 59500 ms remaining shows 59.
            activity.mBtnGetCode.setText(millisUntilFinished / 1000 + "秒后可重试");
        }

        @Override
        public void onFinish() {
            activity.mBtnGetCode.setClickable(true);
            activity.mBtnGetCode.setBackgroundResource(R.drawable.reset_pwd_btn_bg);
            activity.mBtnGetCode.setText("获取验证码");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks and onFinish from reaching the button after the activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        timeCount = null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
