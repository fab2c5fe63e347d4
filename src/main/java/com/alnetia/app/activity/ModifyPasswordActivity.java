/*
 * Changes the account password. OnSubmit reads the old password and the two new entries, then
 * checks in order that each is non-empty and that the two new entries match, stopping at the first
 * failure with a toast. It then calls the server. Result 0 stores the new password through
 * App.updatePassword and closes the screen. Result 1007 is shown as a wrong old password and moves
 * focus back to that field. Any other result shows the server's message.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnetia.app.App;
import com.alnetia.app.AppService;
import com.alnetia.app.R;
import com.alnetia.common.net.okgo.JsonCallback;
import com.alnetia.common.net.okgo.SimpleResponse;
import com.alnetia.common.util.LogUtil;
import com.alnetia.common.util.StringUtil;
import com.alnetia.common.util.ToastUtil;

import okhttp3.Call;
import okhttp3.Response;

public class ModifyPasswordActivity extends CommonActivity {

    @BindView(R.id.tvOldPassword)
    TextView tvOldPassword;
    @BindView(R.id.tvNewPassword)
    TextView tvNewPassword;
    @BindView(R.id.tvNewPassword2)
    TextView tvNewPassword2;

    /**
     * Both fields are overwritten on every submit; the success callback reads mNewPassword when
     * the response arrives.
     */
    private String mOldPassword;
    private String mNewPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_modify_password);
    }

    @OnClick(R.id.btnSubmit)
    void OnSubmit() {
        mOldPassword = (StringUtil.getString(tvOldPassword));
        mNewPassword = (StringUtil.getString(tvNewPassword));
        String newPassword2 = StringUtil.getString(tvNewPassword2);

        //修改密码
        if (StringUtil.isNullOrEmpty(mOldPassword)) {
            ToastUtil.showLong(mContext, "请输入旧密码");
            return;
        }

        if (StringUtil.isNullOrEmpty(mNewPassword)) {
            ToastUtil.showLong(mContext, "请输入新密码");
            return;
        }

        if (StringUtil.isNullOrEmpty(newPassword2)) {
            ToastUtil.showLong(mContext, "请再次输入新密码");
            return;
        }
        // Both new entries must match exactly. For example, "abc123" and "abc124" stop here, and
        // the server is never called.
        if (!StringUtil.isEquals(mNewPassword, newPassword2)) {
            ToastUtil.showLong(mContext, "两次密码不一致!");
            return;
        }

        // No loading indicator is shown, so the screen stays interactive while the request is
        // pending.
        AppService.getInstance().updatePasswordAsync(mOldPassword, mNewPassword, new JsonCallback<SimpleResponse>() {
            @Override
            public void onSuccess(SimpleResponse response, Call call, Response response2) {
                if (response.Result == 0) {
                    App.updatePassword(mNewPassword);
                    ToastUtil.showLong(mContext, "修改密码成功!");
                    finish();
                } else if (response.Result == 1007) {    //原密码错误
                    LogUtil.e(response.Message);
                    ToastUtil.showLong(mContext, "原密码错误!");
                    tvOldPassword.requestFocus();

                } else {
                    LogUtil.e(response.Message);
                    ToastUtil.showLong(mContext, "修改密码失败:" + response.Message);
                }
            }

            // Network or parsing failures leave the screen open with the entered values intact.
            @Override
            public void onError(Call call, Response response, Exception e) {
                LogUtil.e("resetPasswordAsync() 失败:" + e.getMessage());
                ToastUtil.showLong(mContext, "修改密码失败!");
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
