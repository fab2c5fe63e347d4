/*
 * Shows the logged-in user's name, mobile phone, login name and status. Tapping the first three
 * rows or the password row opens a separate edit screen. It listens on the default EventBus and
 * reloads the shown values when an EditUserInfo event arrives. The logout button posts a Restart
 * event and then closes the screen.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.alnetia.app.App;
import com.alnetia.app.R;
import com.alnetia.app.event.CustomEvent;
import com.alnetia.app.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySettingActivity extends CommonActivity
{

    @BindView(R.id.tvUserName)
    SuperTextView tvUserName;
    @BindView(R.id.tvMobile)
    SuperTextView tvMobile;
    @BindView(R.id.tvLoginName)
    SuperTextView tvLoginName;
    @BindView(R.id.tvUserStatus)
    SuperTextView tvUserStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Set before super.onCreate, so the flag already holds while the base class's creation
        // runs.
        UseEventBus = true;
        super.onCreate(savedInstanceState, R.layout.activity_my_setting);
    }

    @Override
    public void initData()
    {
        UserInfo user = App.getUserInfo();
        // With no user info, the rows keep whatever text they already show.
        if (user != null)
        {
            tvUserName.setRightString(user.Name);
            tvMobile.setRightString(user.MobilePhone);
            tvLoginName.setRightString(user.LoginName);
            tvUserStatus.setRightString(user.getStatusDesc());
        }
    }

    @OnClick(R.id.tvUserName)
    void OnEditContactName()
    {
        this.toActivity(ModifyUserNameActivity.class);
    }

    @OnClick(R.id.tvMobile)
    void OnEditMobile()
    {
        this.toActivity(ModifyMobileActivity.class);
    }

    @OnClick(R.id.tvLoginName)
    void OnEditLoginName()
    {
        this.toActivity(ModifyLoginNameActivity.class);
    }

    @OnClick(R.id.tvPassword)
    void OnEditPassword()
    {
        this.toActivity(ModifyPasswordActivity.class);
    }

    @OnClick(R.id.btnLogout)
    void OnLogout()
    {
        // 发布app重启消息
        EventBus.getDefault().post(new CustomEvent(CustomEvent.CustomEventTypeEnum.Restart));
        finish();
    }


    /**
     * Runs on the main thread, so initData can update the rows directly; other event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomEvent(CustomEvent customEvent)
    {
        if (customEvent.getEventType() == CustomEvent.CustomEventTypeEnum.EditUserInfo)
        {
            initData();
        }
    }

    @Override
    public Activity getActivity()
    {
        return this;
    }
}
