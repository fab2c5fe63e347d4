/*
 * Shared base for the app's screens. The two-argument onCreate sets the layout, then runs
 * initView, initData and initEvent in that order. initView sets up the toolbar when the layout has
 * one, and initEvent registers with EventBus only if UseEventBus is set, with onDestroy
 * unregistering. Menu items go to the int overload of onOptionsItemSelected, which opens the edit
 * screen, asks to confirm a delete, or finishes on home; a confirmed dialog reaches
 * onAlertDialogResponse, whose delete case calls deleteEquip. Helpers for equipment codes, button
 * state, expand toggles and logout are also kept here.
 */
package com.alnetia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.alnetia.app.App;
import com.alnetia.app.AppService;
import com.alnetia.app.AppUtil;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.config.Consts;
import com.alnetia.app.event.CustomEvent;
import com.alnetia.app.interfaces.MyPresenter;
import com.alnetia.common.net.okgo.JsonCallback;
import com.alnetia.common.net.okgo.LslResponse;
import com.alnetia.common.net.okgo.SimpleResponse;
import com.alnetia.common.ui.base.BaseActivity;
import com.alnetia.common.ui.dialog.AlertDialog;
import com.alnetia.common.util.LogUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public abstract class CommonActivity extends BaseActivity implements MyPresenter ,AlertDialog.OnDialogButtonClickListener{
    public static final String TAG = "CommonActivity";
    protected static final int REQUEST_CODE_PICK_CITY  = 233;
    /**
     * Set by parseEquipCode and read by the edit, delete and delete-confirmation paths.
     */
    protected long mEquipId = 0;
    /**
     * Stays -1 until parseEquipCode sets a channel.
     */
    protected int mChannel = -1;
    /**
     * Read by initEvent, so a subclass has to set it before initEvent runs.
     */
    protected boolean UseEventBus = false;
    protected int menuResId = -1;

    protected TextView tvToolbarTitle;

    protected void onCreate(@Nullable Bundle savedInstanceState, @LayoutRes int contentViewID) {
        super.onCreate(savedInstanceState);
        setContentView(contentViewID);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so that activities which never registered, because UseEventBus was false, skip
        // unregistering.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        LogUtil.d("initView");
        super.initView();
        initToolBar();
    }

    @Override
    public void initEvent() {
        //是否使用EventBus通讯
        if (UseEventBus && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Layouts without a toolbar are allowed; in that case tvToolbarTitle stays null and
        // updateToolbarTitle does nothing.
        if (toolbar != null) {
            tvToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
            setSupportActionBar(toolbar);
            setupActionBar();
        }
    }

    protected void updateToolbarTitle(String title) {

        LogUtil.d("updateTitle:" + title);
        if (tvToolbarTitle != null)
            tvToolbarTitle.setText(title);
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden, and titles are shown in the toolbar_title TextView
            // instead.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * 创建菜单：
     *
     * @param menu 菜单
     * @return 是否显示菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menuResId defaults to -1, so no menu is inflated unless a subclass sets a resource id.
        if (menuResId > 0)
            getMenuInflater().inflate(menuResId, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result of the int overload is ignored; the framework receives the superclass result.
        onOptionsItemSelected(item.getItemId());
        return super.onOptionsItemSelected(item);
    }

    protected boolean parseEquipCode(String equipCode) {
        // Codes need at least 7 characters: the first 6 are the equipment id and the rest is the
        // channel. For example, "1234561" gives id 123456 and channel 1, and "12345612" gives
        // channel 12. A shorter code is logged and leaves both fields unchanged. Non-digit text
        // makes Integer.parseInt throw NumberFormatException, and if only the channel part is bad,
        // mEquipId has already been changed. A null code throws on length().
        if (equipCode.length() < 7) {
            LogUtil.e("parseEquipId：mEquipCode=" + equipCode);
            return false;
        }
        mEquipId = Integer.parseInt(equipCode.substring(0, 6));
        mChannel = Integer.parseInt(equipCode.substring(6, equipCode.length()));
        return true;
    }

    protected void showEditEquipActivity( long equipId, int channel, String equipName, String userName) {
        Intent intent = EditEquipActivity.createIntent(mActivity, equipId, channel, equipName, userName);
        toActivity(intent);
    }

    protected void updateEquip(long equipId, int channel, String name, String code) {
    }

    protected void deleteEquip() {
        showLoading(this);
        // The id is sent as its decimal string, and both callbacks stop the loading indicator.
        AppService.getInstance().deleteEquipmentAsync(mEquipId+"", new JsonCallback<LslResponse<SimpleResponse>>() {
            @Override
            public void onSuccess(LslResponse<SimpleResponse> data, Call call, Response response) {
                stopLoading();
                String message;
                // Only Result 0 counts as success. Then the equipment is removed from
                // EquipmentApp, a DeleteEquip event carrying the id is posted, and the screen
                // closes after the toast. Any other result shows the server message and keeps the
                // screen open.
                if (data.Result == 0) {
                    message = "成功删除设备:" + mEquipId;
                    EquipmentApp.deleteEquip(mEquipId);
                    EventBus.getDefault().post(new CustomEvent(CustomEvent.CustomEventTypeEnum.DeleteEquip,mEquipId));
                } else {
                    message = "删除设备失败:" + data.Message;
                }
                LogUtil.d(message);
                showToastLong(message);
                if (data.Result == 0)
                    finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                LogUtil.e("操作失败:" + e.getMessage());
                stopLoading();
                showToastLong("操作失败!");
            }
        });

    }
    protected boolean checkGuest() {
        return AppUtil.checkGuest(mActivity);
    }
    protected void enableButton(Button button, boolean enable){
        // Clickable state and text color change together: white when enabled, the offline color
        // when not.
        button.setClickable(enable);
        if(enable) {
            button.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
        else{
            button.setTextColor(ContextCompat.getColor(mContext, R.color.offline));
        }
    }

    protected  void expandShrink(SuperTextView superTextView, LinearLayout linearLayout){
        // The expanded state lives in the view's tag string. "expand" means open, and anything
        // else, including null, means closed, so each call flips between the two states.
        String tag = superTextView.getTagString();
        if (tag!=null&&tag.equalsIgnoreCase("expand")){//展开状态
            superTextView.setTagString("");
            superTextView.setRightIcon(R.drawable.arrow_right_gray);
            linearLayout.setVisibility(View.GONE);
        }else{
            superTextView.setTagString("expand");
            superTextView.setRightIcon(R.drawable.arrow_down_gray);
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive, Object[] obj) {
        LogUtil.d(":onDialogButtonClick:requestCode="+requestCode+",isPositive="+isPositive);
        // Only positive answers are forwarded; a negative answer does nothing.
        if(!isPositive)
            return;
        onAlertDialogResponse(requestCode, obj);
    }

    protected boolean onOptionsItemSelected(int id) {
        switch (id) {
            case R.id.edit_equip:
                // When checkGuest returns true, the item is reported as handled and no action is
                // taken.
                if (checkGuest())
                    return true;
                showEditEquipActivity(mEquipId, mChannel, EquipmentApp.getEquipName(mEquipId), "");
                return true;
            case R.id.delete_equip:
                if (checkGuest())
                    return true;
                // AlertDialogRequestCode4DeleteEquip routes the confirm button through
                // onAlertDialogResponse to deleteEquip.
                showAlertDialog("删除","确定删除设备："+mEquipId+"？",true, Consts.AlertDialogRequestCode4DeleteEquip, this);
                return true;
            // The up arrow enabled in setupActionBar arrives as android.R.id.home and closes the
            // screen.
            case android.R.id.home:
                LogUtil.d("Home is press:"+R.id.home);
                finish();
                return true;
            default:
                return false;
        }
    }

    /**
     * Only AlertDialogRequestCode4DeleteEquip is handled here; any other code returns false.
     */
    protected boolean onAlertDialogResponse(int requestCode, Object[] obj) {
        switch (requestCode) {
            case Consts.AlertDialogRequestCode4DeleteEquip:
                deleteEquip();
                return true;
            default:
                return false;
        }
    }

    protected void logout(final boolean reboot) {
        LogUtil.d("logout:restart=" + reboot);
        // The reboot flag is passed to the JsonCallback constructor and read back with getTag() in
        // both callbacks. The same restart choice therefore applies whether the logout succeeds,
        // is refused by the server, or fails with an error.
        AppService.getInstance().logoutAsync(new JsonCallback<SimpleResponse>(reboot) {
            @Override
            public void onSuccess(SimpleResponse data, Call call, Response response) {
                if(data.Result == 0){
                    LogUtil.d("登出成功！");
                }
                else {
                    LogUtil.e("登出失败:"+data.Message);
                }
                handleLogout((Boolean)getTag());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                LogUtil.e("登出异常:："+e.getMessage());
                handleLogout((Boolean)getTag());
            }
        });
    }
    private void handleLogout(boolean restart)
    {
        // With restart, the stored password is cleared before the launch activity is started; this
        // activity finishes in every case.
        if(restart) {
            App.clearPassword();
            restart();
        }
        mActivity.finish();
    }
    private void restart() {
        Intent i = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        // CLEAR_TOP makes the launch intent close activities above an existing instance of its
        // target in the task, rather than stacking a new one on top.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
