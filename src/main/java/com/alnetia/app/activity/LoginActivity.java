/*
 * Login screen with sign-in by username and password, a guest sign-in with fixed credentials, and
 * links to registration and password reset. Both sign-in paths fill mLoginName and mPassword, then
 * call login(), which sends them to the server. On a zero Result it stores the returned user info,
 * saves the credentials only for non-guest accounts, and hands control to SplashActivity.loadData.
 * Any edit to the username clears the password field.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.alnetia.app.App;
import com.alnetia.app.AppService;
import com.alnetia.app.R;
import com.alnetia.app.model.UserInfo;
import com.alnetia.app.ui.view.IcomoonTextView;
import com.alnetia.app.util.IntentUtil;
import com.alnetia.app.util.NetworkUtil;
import com.alnetia.common.net.okgo.JsonCallback;
import com.alnetia.common.net.okgo.LslResponse;
import com.alnetia.common.ui.base.BaseActivity;
import com.alnetia.common.util.LogUtil;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends CommonActivity {

    private static final String TAG = "LoginActivity";

    private EditText mEditUserName;

    private EditText mEditPwd;

    private String mLoginName;

    private String mPassword;

    private Button mBtnLogin;

    private LinearLayout mLinearRegister;

    private IcomoonTextView mTextFindPwd;

    private boolean autoLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();

        // The last login name is filled in after initView has attached the username watcher. The
        // watcher fires and clears the password field, which is still empty at this point.
        mEditUserName.setText(App.getLoginName());
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        super.initView();
        mEditUserName = (EditText) findViewById(R.id.login_edt_username);
        mEditPwd = (EditText) findViewById(R.id.login_edt_pwd);
        mBtnLogin = (Button) findViewById(R.id.login_btn_login);
        mLinearRegister = (LinearLayout) findViewById(R.id.linear_layout_btn_register);
        mTextFindPwd = (IcomoonTextView) findViewById(R.id.login_find_pwd);

        // 用户名变化时清空密码
        mEditUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The clear runs in beforeTextChanged on every username edit, the onCreate prefill
                // included. A password typed before the name changed is therefore not sent with
                // the new name.
                mEditPwd.setText(null);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick(R.id.btnGuestLogin)
    void onGuestLogin() {
        LogUtil.d("游客账号登录");
        // Connectivity is checked before the credentials are set, so when offline nothing changes
        // and no request is made.
        if (!NetworkUtil.isNetWorkConnected(this)) {
            showToast("网络连接不可用，请检查！");
            return;
        }

        // login() saves these credentials only if App.isGuest() is false once the returned user
        // info has been stored.
        mLoginName = "guest";
        mPassword = "888888";
        login();
    }

    @OnClick(R.id.linear_layout_btn_register)
    void onRegister(){
        IntentUtil.newIntent(this, RegisterActivity.class);

    }

    @OnClick(R.id.login_find_pwd)
    void onFindPassword(){
        // The typed username, trimmed and possibly empty, goes to the reset screen as the "phone"
        // extra.
        String phoneNum = mEditUserName.getText().toString().trim();
        Intent intent = new Intent(this, ResetPwdActivity.class);
        intent.putExtra("phone",phoneNum);
        startActivity(intent);
    }

    @OnClick(R.id.login_btn_login)
    public void onlogin() {
        if (!NetworkUtil.isNetWorkConnected(this)) {
            showToast("网络连接不可用，请检查！");
            return;
        }

        mLoginName = mEditUserName.getText().toString().trim();
        mPassword = mEditPwd.getText().toString().trim();
        // The name is checked first, so when both fields are blank only the username message
        // appears.
        if (TextUtils.isEmpty(mLoginName)) {
            showToast("用户名不能为空!");
            return;
        } else if (TextUtils.isEmpty(mPassword)) {
            showToast("密码不能为空！");
            return;
        }

        showLoading(this);

        login();

    }

    private void login() {
        showLoading(this);
        AppService.getInstance().loginAsync(mLoginName, mPassword, true, new JsonCallback<LslResponse<UserInfo>>() {
            @Override
            public void onSuccess(LslResponse<UserInfo> response, Call call, Response finalResponse) {
                LogUtil.d("服务器返回！");
                stopLoading();

                // A Result of 0 means the server accepted the login. The user info must be saved
                // before isGuest() is asked, because the guest check comes after it.
                if (response.Result == 0) {
                    LogUtil.d("登陆成功！");
                    App.saveUserInfo(response.Data);
                    if (!App.isGuest()) {// 仅非游客保存登录信息
                        App.saveLoginInfo(mLoginName, mPassword);
                    }

                    // getActivity() returns this. The cast works only while CommonActivity is a
                    // BaseActivity; otherwise it throws ClassCastException.
                    SplashActivity.loadData((BaseActivity) getActivity());
                } else {
                    // On a non-zero Result, the server's Message is both logged and shown. The
                    // screen stays open for another try.
                    LogUtil.e(response.Message);
                    showToastLong(response.Message);
                }

            }

            @Override
            public void onError(Exception e) {
                LogUtil.d("登录异常:：" + e.getMessage());
                stopLoading();
                showToastLong("登录异常!");
            }
        });
    }

}
