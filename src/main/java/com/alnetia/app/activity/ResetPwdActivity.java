/*
 * Lets a user reset a password with a phone number, an SMS verification code and a new password
 * typed twice. bindView fills the views, prefills the phone and routes both buttons to onClick,
 * which calls submit or getVerCode. getVerCode checks the phone, requests a code asynchronously
 * and starts a 120-second TimeCount that locks the get-code button, and onDestroy cancels that
 * timer. submit checks every field, sends the hashed password with the code, and on success opens
 * the login screen and finishes.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alnetia.app.AppService;
import com.alnetia.app.R;
import com.alnetia.app.ui.view.IcomoonTextView;
import com.alnetia.app.ui.view.TitleView;
import com.alnetia.app.util.IntentUtil;
import com.alnetia.app.util.TextUtil;
import com.alnetia.common.net.okgo.JsonCallback;
import com.alnetia.common.net.okgo.LslResponse;
import com.alnetia.common.net.okgo.SimpleResponse;
import com.alnetia.common.util.LogUtil;
import com.alnetia.common.util.Md5Util;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @desc 重置密码页面
 */

public class ResetPwdActivity extends CommonActivity implements View.OnClickListener {
    private static final String COUNTRY_CODE = "86";
    private static final int GET_VERCODE_SUC = 1;
    private static final int GET_VERCODE_FAILED = 2;
    private static final int VERIFY_SUC = 3;
    private static final int VERIFY_FAILED = 4;
    private static final String TAG = "ResetPwdActivity";
    /**
     * Drives the get-code button's locked countdown; a new one is made for each code request and
     * it is cancelled in onDestroy.
     */
    private TimeCount timeCount;
    private String phone;
    private String pwd1;
    private boolean getCode = false;
    private EditText mEditPhone;
    private EditText mEditVercode;
    private EditText mEditPwd1;
    private EditText mEditPwd2;
    private Button mBtnGetCode;
    private IcomoonTextView mTitleCommit;
    private TitleView mTitleBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        bindView();
    }

    private void bindView() {
        mTitleBar = (TitleView) findViewById(R.id.reset_pwd_titleBar);
        mTitleCommit = (IcomoonTextView) findViewById(R.id.reset_pwd_title_commit);
        mEditPhone = (EditText) findViewById(R.id.reset_pwd_phone);
        mEditVercode = (EditText) findViewById(R.id.reset_pwd_code);
        mBtnGetCode = (Button) findViewById(R.id.reset_pwd_get_code);
        mEditPwd1 = (EditText) findViewById(R.id.reset_pwd_pwd1);
        mEditPwd2 = (EditText) findViewById(R.id.reset_pwd_pwd2);

        Intent intent = getIntent();
        // An optional "phone" extra prefills the phone field; a missing or empty extra leaves the
        // field as the layout defines it.
        String phone = intent.getStringExtra("phone");
        if(!TextUtils.isEmpty(phone)){
            mEditPhone.setText(phone);
        }

        mTitleBar.setTitle("重置密码");
        mTitleBar.setLeftButtonAsFinish(this);

        mTitleCommit.setOnClickListener(this);
        mBtnGetCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_pwd_title_commit:
                getCode = true;
                submit();
                break;
            case R.id.reset_pwd_get_code: //获取验证码
                getVerCode();
                break;
        }
    }


    private void submit() {
        // Values are trimmed before checking, so "  abc123 " is compared and counted as the six
        // characters "abc123".
        phone = mEditPhone.getText().toString().trim();
        String vercode = mEditVercode.getText().toString().trim();
        pwd1 = mEditPwd1.getText().toString().trim();
        String pwd2 = mEditPwd2.getText().toString().trim();
        // Checks run in this order and only the first failure is shown; for example "1234" and
        // "1235" report the mismatch, not the short length.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(vercode) || TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {
            showCrouton("请填写必要信息！");
        }else if(!TextUtil.isMobile(phone)){
            showCrouton("手机号格式不正确！");
        }
        else if (!pwd1.equals(pwd2)) {
            showCrouton("两次输入的密码不一致！");
        }else if(pwd1.length()<6){
            showCrouton("密码长度不能小于6!");
        } else {
            // The loading indicator is dismissed only on a -1 result; on success the activity
            // finishes instead.
            showLoading(this);
            // The new password is sent as its Md5Util.md5 hash, never as the typed text.
            AppService.getInstance().resetPasswordAsync(phone, Md5Util.md5(pwd1),vercode, new JsonCallback<LslResponse<SimpleResponse>>() {
                @Override
                public void onSuccess(LslResponse<SimpleResponse> simpleLslResponse, Call call, Response response) {
                   // A Result of -1 is the server's rejection: its Message is shown and the form
                   // stays open for another try.
                   if(simpleLslResponse.Result==-1){
                       showToast(simpleLslResponse.Message);
                       stopLoading();

                   }else {
                       showToast("密码修改成功，请妥善保存!");
                       IntentUtil.newIntent(ResetPwdActivity.this, LoginActivity.class);
                       // Finishing after starting the login screen keeps this screen off the back
                       // stack.
                       finish();
                   }
                }
            });
        }

    }

    private void showCrouton(String msg) {

        // The alert appears inside the view with id reset_location rather than over the whole
        // window.
        Crouton.makeText(ResetPwdActivity.this, msg, Style.ALERT, R.id.reset_location).show();
    }

    private void getVerCode() {
        String phoneNumber = mEditPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            showCrouton("手机号不能为空！");
        } else if (!TextUtil.isMobile(phoneNumber)) {
            showCrouton("手机号格式不正确！");
        } else {
            // The request is asynchronous and the countdown below starts at once without waiting
            // for a reply, so the button stays locked for the full period even if the request
            // fails.
            AppService.getInstance().getResetPasswordVerCodeAsync(phoneNumber, new JsonCallback<LslResponse<SimpleResponse>>() {
                @Override
                public void onSuccess(LslResponse<SimpleResponse> simpleLslResponse, Call call, Response response) {
                    LogUtil.e("服务器返回！");
                    if(simpleLslResponse.Result==-1){
                        showToast(simpleLslResponse.Message);
                        stopLoading();
                    }else {
                        LogUtil.e("获取修改密码验证码成功！");
                        showToast("验证码已发送!");
                    }
                }
            });
            //开始倒计时
            timeCount = null;
            // 120000 ms with 1000 ms ticks; the remaining time is shown in whole seconds by
            // integer division, e.g. 45500 ms shows "45秒后可重试".
            timeCount = new TimeCount(120000, 1000, ResetPwdActivity.this);
            timeCount.start();
        }
    }

    private void startResetPwd() {
        stopLoading();
        showToast("密码重置成功！");
        finish();
    }

    /**
     * A static class holding an explicit activity reference instead of an implicit outer one; the
     * timer only touches the get-code button.
     */
    private static class TimeCount extends CountDownTimer {
        private ResetPwdActivity activity;

        public TimeCount(long millisInFuture, long countDownInterval, ResetPwdActivity activity) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick reapplies the locked background and non-clickable state along with the new
            // text.
            activity.mBtnGetCode.setBackgroundResource(R.drawable.button_border_radius_no);
            activity.mBtnGetCode.setClickable(false);
            activity.mBtnGetCode.setText(millisUntilFinished / 1000 + "秒后可重试");
        }

        @Override
        public void onFinish() {
            // When time runs out the button becomes clickable again with its normal background and
            // label.
            activity.mBtnGetCode.setClickable(true);
            activity.mBtnGetCode.setBackgroundResource(R.drawable.reset_pwd_btn_bg);
            activity.mBtnGetCode.setText("获取验证码");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from updating the views of a destroyed activity.
        if (timeCount != null) {
            timeCount.cancel();
        }
        timeCount = null;
        LogUtil.e("Activity成功销毁");
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
