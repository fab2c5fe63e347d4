/*
 * Lets the user add a device to the account from a scanned "id-code" string or from typed values.
 * The passed code fills the id and verification fields. On the button, both are checked as numbers
 * and sent with the optional name through AppService.addEquipmentAsync while a loading view shows.
 * On success the full device list is fetched into EquipmentApp, an AddEquip CustomEvent carrying
 * the id goes out on EventBus, and the screen closes.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnetia.app.AppService;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.event.CustomEvent;
import com.alnetia.app.model.EquipmentInfo;
import com.alnetia.app.util.StringUtil;
import com.alnetia.common.net.okgo.JsonCallback;
import com.alnetia.common.net.okgo.LslResponse;
import com.alnetia.common.net.okgo.SimpleResponse;
import com.alnetia.common.util.LogUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AddEquipActivity extends CommonActivity {
    public static final String TAG = "AddEquipActivity";
    public static final String INTENT_EQUIPCODE = "INTENT_EQUIPCODE";

    /**
     * 创建跳转Intent实体
     * @return Intent实体
     */
    public static Intent createIntent(Context context, String equipCode/* Intent传参 */) {
        // equipCode is expected as "<id>-<code>", for example "1001-5678".
        Intent intent = new Intent(context, AddEquipActivity.class);
        intent.putExtra(INTENT_EQUIPCODE, equipCode);
        return intent;
    }

    @BindView(R.id.addEquip_et_EquipId)
    EditText mEditEquipId;
    @BindView(R.id.addEquip_et_VerCode)
    EditText mEditVerCode;
    @BindView(R.id.addEquip_et_EquipName)
    EditText mEditEquipName;

    /**
     * These stay empty unless the passed code parses; onAddEquip later overwrites them with the
     * field contents.
     */
    private String mEquipId = "";
    private String mVCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_equip);
        // The extra must be present, since split is called on it directly.
        String strEquipCode = getIntent().getStringExtra(INTENT_EQUIPCODE);
        String[] arrEquip = strEquipCode.split("-");
        // "1001-5678" gives id "1001" and code "5678"; "1001" alone or a part StringUtil.isNumer
        // rejects leaves both empty; "1-2-3" uses only the first two parts.
        if (arrEquip.length >= 2 && StringUtil.isNumer(arrEquip[0]) && StringUtil.isNumer(arrEquip[1])) {
            mEquipId = arrEquip[0];
            mVCode = arrEquip[1];
        }

        initView();
        initData();
        initEvent();
    }

    @Override
    public void initData() {
        mEditEquipId.setText(mEquipId);
        mEditVerCode.setText(mVCode);
        // The name field is made focusable only when an id came from the passed code.
        if (!mEquipId.equals("")) {
            mEditEquipName.setFocusable(true);
        }
    }

    @OnClick(R.id.btnAddEquip)
    void onAddEquip() {
        LogUtil.d("添加设备");
        // Returns before reading any field when checkGuest() reports true.
        if (checkGuest()) return;

        // The fields are read again, so the user's edits win over the scanned values.
        mEquipId = StringUtil.getString(mEditEquipId);
        mVCode = StringUtil.getString(mEditVerCode);
        String equipName = StringUtil.getString(mEditEquipName);

        if (!StringUtil.isNumer(mEquipId)) {
            showToast(this,"设备编号错误，请检查！");
            return;
        }
        if (!StringUtil.isNumer(mVCode)) {
            showToast(this,"验证码错误，请检查！");
            return;
        }

        // stopLoading is called in both the success and the error callback of this request, so the
        // loading view always ends.
        showLoading(this);

        AppService.getInstance().addEquipmentAsync(mEquipId, mVCode, equipName, new JsonCallback<LslResponse<SimpleResponse>>() {
            @Override
            public void onSuccess(LslResponse<SimpleResponse> result, Call call, Response response) {
                LogUtil.d("服务器返回！");

                stopLoading();

                String msg = "";
                // Result 0 is treated as success; any other value shows the server's Message and
                // leaves the screen open.
                if (result.Result == 0) {
                    msg = "添加设备:" + mEquipId + "成功！";
                } else {
                    msg = "操作失败:" + result.Message;
                }
                LogUtil.d(msg);
                showToastLong(msg);

                if (result.Result == 0) {
                    //成功，重新获取设备列表信息
                    // After a successful add, the full list is fetched again. The screen closes
                    // only when that fetch finishes, whether it succeeds or fails.
                    AppService.getInstance().getEquipmentInfoAsync(new JsonCallback<LslResponse<List<EquipmentInfo>>>() {
                        @Override
                        public void onSuccess(LslResponse<List<EquipmentInfo>> result, Call call, Response response) {

                            // A failed fetch leaves the old device list in EquipmentApp, yet the
                            // AddEquip event is still posted.
                            if (result.Result == 0) {
                                LogUtil.d("获取设备数据：服务器返回成功:" + result.Data.size());

                                //初始化设备列表信息
                                EquipmentApp.initList(result.Data);
                            } else {
                                LogUtil.d("获取设备数据：服务器失败:" + result.Message);
                            }

                            //发出变更设备列表事件
                            EventBus.getDefault().post(new CustomEvent(CustomEvent.CustomEventTypeEnum.AddEquip, mEquipId));

                            // The event is posted before the screen closes, so listeners get the
                            // new id while the list is already updated.
                            finish();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // When the fetch fails with an error, no AddEquip event is posted and
                            // the screen just closes.
                            LogUtil.d("获取设备数据异常：" + e.getMessage());

                            finish();
                        }
                    });
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The add request failed outright; the screen stays open with its inputs so the
                // user can try again.
                LogUtil.e("操作失败:" + e.getMessage());
                stopLoading();
                showToastLong("操作失败!");
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
