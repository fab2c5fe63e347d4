/*
 * Shows the user's current login name, or the mobile phone number when no login name is set, and
 * sends the shown text to the server on Submit. On a zero Result it updates the locally stored
 * name, posts an EditUserInfo event and confirms with a toast. Any other result or an error shows
 * a failure toast and leaves the stored name alone. The screen stays open in both cases.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.alnetia.app.App;
import com.alnetia.app.AppService;
import com.alnetia.app.R;
import com.alnetia.app.event.CustomEvent;
import com.alnetia.app.model.UserInfo;
import com.alnetia.common.net.okgo.JsonCallback;
import com.alnetia.common.net.okgo.SimpleResponse;
import com.alnetia.common.util.LogUtil;
import com.alnetia.common.util.StringUtil;
import com.alnetia.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ModifyLoginNameActivity extends CommonActivity {

    @BindView(R.id.tvLoginName)
    TextView tvLoginName;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_modify_login_name);
    }

    @Override
    public void initData() {
        UserInfo userInfo = App.getUserInfo();
        // With no stored user info, tvLoginName keeps its text from the layout.
        if (userInfo == null) return;

        // 无登录名时显示手机号
        if (StringUtil.isNullOrEmpty(userInfo.LoginName)) {
            tvLoginName.setText(userInfo.MobilePhone);
        } else {
            tvLoginName.setText(userInfo.LoginName);
        }
    }

    @OnClick(R.id.btnSubmit)
    void OnSubmit() {
        // An empty value, such as no login name and no phone number, only brings up the prompt and
        // sends no request.
        String strLoginName = StringUtil.getString(tvLoginName);
        if (StringUtil.isNullOrEmpty(strLoginName)) {
            ToastUtil.showLong(mContext, "请输入登录名");
            return;
        }

        // The submitted name is passed to the callback's constructor. onSuccess takes the name to
        // store from getTag(), cast to String, not from the view.
        AppService.getInstance().updateLoginNameAsync(strLoginName, new JsonCallback<SimpleResponse>(strLoginName) {
            @Override
            public void onSuccess(SimpleResponse response) {
                if (response.Result == 0) {
                    App.updateLoginName((String) getTag());
                    // The event carries no data, so receivers must read the new name back from App
                    // themselves.
                    EventBus.getDefault().post(new CustomEvent(CustomEvent.CustomEventTypeEnum.EditUserInfo));
                    ToastUtil.showLong(mContext, "更新成功!");
                } else {
                    LogUtil.e(response.Message);
                    ToastUtil.showLong(mContext, "更新失败!");
                }
            }

            @Override
            public void onError(Response<SimpleResponse> response) {
                ToastUtil.showLong(mContext, "更新失败!");
            }
        });


    }


}
