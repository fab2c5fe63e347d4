/*
 * Account menu screen. It shows the user's name and mobile number from App.getUserInfo and offers
 * actions: settings (blocked in guest mode), calling the service number, an update check, sharing
 * the app, an about page and logout. It subscribes to EventBus and re-runs initData on each
 * EditUserInfo event, which ModifyMobileActivity and ModifyUserNameActivity post after a
 * successful change, so the displayed values follow those edits. Logout posts a Restart event and
 * closes this screen.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.alnetia.app.App;
import com.alnetia.app.R;
import com.alnetia.app.event.CustomEvent;
import com.alnetia.app.model.UserInfo;
import com.alnetia.common.util.IntentUtil;
import com.alnetia.common.util.LogUtil;
import com.alnetia.common.util.StringUtil;
import com.alnetia.updatelib.UpdateHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAccountActivity extends CommonActivity {


    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.tvMobliePhone)
    TextView tvMobliePhone;
    @BindView(R.id.tvServicePhone)
    SuperTextView tvServicePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the base onCreate runs; onCustomEvent below receives events through EventBus.
        UseEventBus = true;
        super.onCreate(savedInstanceState, R.layout.activity_my_account);
    }

    @Override
    public void initData() {
        UserInfo userInfo = App.getUserInfo();
        // With no user info, both fields keep their layout text.
        if (userInfo != null) {
            tvUserName.setText(userInfo.Name);
            tvMobliePhone.setText(userInfo.MobilePhone);
        }
    }

    @OnClick(R.id.llMySetting)
    void onMySetting() {
        //游客模式下不进入'我的设置'
        if (checkGuest())
            return;

        toActivity(MySettingActivity.class);
    }

    //拨打客服电话
    @OnClick(R.id.tvServicePhone)
    void onCallService() {
        // The number comes from the right-hand text of the SuperTextView; if it is empty, the tap
        // does nothing.
        String phone = tvServicePhone.getRightString();
        if (StringUtil.isNotEmpty(phone)) {
            IntentUtil.call(mContext, phone);
        }
    }

    //检查版本升级
    @OnClick(R.id.llCheckAppUpdate)
    void onCheckAppUpdate() {
        runUiThread(new Runnable() {
            @Override
            public void run() {

                String versionUrl;
                // The build's package choice selects which version manifest is checked.
                if (App.IsSprayDustControlPackage()) {
                    versionUrl = "http://www.vendor.example/dust/download/SprayDustControl/android_version.xml";
                } else {
                    versionUrl = "http://www.vendor.example/dust/download/liteems/android_version.xml";
                }
                // The value 14 is passed as the local version code and used again in the callback
                // below.
                UpdateHelper.update(getActivity(), versionUrl, "http://a.app.qq.com/o/simple.jsp?pkgname=com.alnetia.liteems", 14, "com.alnetia.liteems", new UpdateHelper.UpdateNextCallBack() {
                    @Override
                    public void callBack() {
                        LogUtil.d("update:callBack");

                        // A server version of 0 is treated as a failed lookup. A value of 14 or
                        // lower means no newer version, for example 14 gives the up-to-date toast.
                        // Above 14, no toast is shown here.
                        if (UpdateHelper.getServerVersionCode() == 0) {
                            showToastLong("获取版本号失败，请重试！");
                        } else if (UpdateHelper.getServerVersionCode() <= 14) {
                            showToastLong("当前已是最新版本！");
                        }

                        // Runs on every path through the callback, after any message has been
                        // shown.
                        UpdateHelper.Clear();
                    }
                });
            }
        });
    }

    @OnClick(R.id.llShareApp)
    void onShareApp() {
        // The share text is built from the app name and a store link, then passed to
        // IntentUtil.shareInfo.
        String text = "推荐使用 " + getString(R.string.app_name) + "\n \u70b9\u51fb\u94fe\u63a5\u76f4\u63a5\u4e0b\u8f7d" + "\nhttp://a.app.qq.com/o/simple.jsp?pkgname=com.alnetia.liteems";
        IntentUtil.shareInfo(mActivity, text);
    }

    @OnClick(R.id.llAbout)
    void onAbout() {
        toActivity(AboutActivity.createIntent(mContext));
    }

    @OnClick(R.id.btnLogout)
    void onLogout() {
        // Posts Restart for whichever subscriber handles it, then closes this screen.
        EventBus.getDefault().post(new CustomEvent(CustomEvent.CustomEventTypeEnum.Restart));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomEvent(CustomEvent event) {
        // Only EditUserInfo is handled, and other event types are ignored. ThreadMode.MAIN ensures
        // that initData updates the views on the main thread.
        if (event.getEventType() == CustomEvent.CustomEventTypeEnum.EditUserInfo) {
            initData();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
