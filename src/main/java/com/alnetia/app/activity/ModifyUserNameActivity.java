/*
 * Edits the user's display name. initData fills the field with the current name when user info is
 * available. OnSubmit requires a non-empty name and sends it to the server. On success it updates
 * the app's stored name and posts an EditUserInfo event so other screens can refresh. Unlike the
 * mobile and password screens, it stays open after success.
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
import com.alnetia.app.event.CustomEvent;
import com.alnetia.app.model.UserInfo;
import com.alnetia.common.net.okgo.JsonCallback;
import com.alnetia.common.net.okgo.SimpleResponse;
import com.alnetia.common.util.LogUtil;
import com.alnetia.common.util.StringUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ModifyUserNameActivity extends CommonActivity {

    @BindView(R.id.tvUserName)
    TextView tvUserName;

    private String mUserName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_modify_user_name);
    }


    @Override
    public void initData() {
        UserInfo userInfo = App.getUserInfo();
        // Without user info, the field keeps its layout text and the user types a name from
        // scratch.
        if (userInfo == null)
            return;

        tvUserName.setText(userInfo.Name);
    }

    @OnClick(R.id.btnSubmit)
    void OnSubmit() {
        // Kept in a field because the success callback stores this value once the server answers.
        mUserName = StringUtil.getString(tvUserName);
        if (StringUtil.isNullOrEmpty(mUserName)) {
            showToastLong("请输入您的名称");
            return;
        }


        AppService.getInstance().updateUserNameAsync(mUserName, new JsonCallback<SimpleResponse>() {
            @Override
            public void onSuccess(SimpleResponse response, Call call, Response response2) {
                if (response.Result == 0) {

                    //更新用户名称
                    App.updateUserName(mUserName);
                    // This event is posted after App.updateUserName, so a subscriber reacting to
                    // it runs after the stored name has been updated.
                    EventBus.getDefault().post(new CustomEvent(CustomEvent.CustomEventTypeEnum.EditUserInfo));

                    showToastLong("更新成功!");
                } else {
                    LogUtil.e(response.Message);
                    showToastLong("更新失败!");
                }
            }

            // On failure, the typed name stays in the field and the stored name is left unchanged.
            @Override
            public void onError(Call call, Response response, Exception e) {
                LogUtil.e("updatetBuyerContactNameAsync() 失败:" + e.getMessage());
                showToastLong("更新失败!");
            }
        });

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
