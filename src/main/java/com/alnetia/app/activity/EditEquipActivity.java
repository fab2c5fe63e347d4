/*
 * Edits one device's name and city. The launching intent carries the id, channel, current name and
 * city, and these fill the form. Typing in the name field shows or hides the clear icon, and the
 * city icon opens a city picker whose result goes back into the city field. Save sends the trimmed
 * values to the server. On a zero Result it updates the local record, posts an UpdateEquip event
 * carrying the id and closes the screen; otherwise, or on error, it shows a failure toast and
 * stays open.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnetia.app.AppService;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.event.CustomEvent;
import com.alnetia.app.util.StringUtil;
import com.alnetia.citypicker.CityPickerActivity;
import com.alnetia.common.net.okgo.JsonCallback;
import com.alnetia.common.net.okgo.LslResponse;
import com.alnetia.common.net.okgo.SimpleResponse;
import com.alnetia.common.util.LogUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class EditEquipActivity extends CommonActivity {
    public static final String TAG = "EditEquipActivity";

    @BindView(R.id.etEquipName)
    EditText etEquipName;

    @BindView(R.id.ivEquipNameClear)
    View ivEquipNameClear;

    @BindView(R.id.etCity)
    EditText etCity;

    @BindView((R.id.ivCity))
    View ivCity;

    public String mEquipName;

    public String mCity = "";

    /**
     * initData reads the four extras back under these exact keys, so the two places must change
     * together. A key that doesn't match leaves the id and channel at their defaults and the name
     * and city null.
     */
    public static Intent createIntent(Context ctx, long equipId, int channel,String equipName,String city) {
        LogUtil.d("createIntent:equipId=" + equipId + ",channel=" + channel+",equipName=" + equipName+",city=" + city);
        return new Intent(ctx, EditEquipActivity.class)
                .putExtra("INTENT_EQUIPID", equipId)
                .putExtra("INTENT_CHANNEL", channel)
                .putExtra("INTENT_EQUIPNAME", equipName)
                .putExtra("INTENT_CITY", city);
    }

    /**
     * initData writes into the EditTexts, so it runs after the layout is set. initEvent attaches
     * the name watcher afterwards, so the initial setText does not reach the watcher, and initData
     * sets the clear icon itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equip_edit);
        initView();
        initData();
        initEvent();

    }

    @Override
    public Activity getActivity()
    {
        return EditEquipActivity.this;
    }

    @Override
    public void initData() {
        intent = getIntent();
        // mEquipId and mChannel are not declared in this class. Each is passed as its own default,
        // so a missing extra leaves the field's current value in place.
        mEquipId=intent.getLongExtra("INTENT_EQUIPID",mEquipId);
        mChannel=intent.getIntExtra("INTENT_CHANNEL",mChannel);
        mEquipName=intent.getStringExtra("INTENT_EQUIPNAME");
        mCity=intent.getStringExtra("INTENT_CITY");

        // The clear icon appears only when the name has at least one character. An empty name
        // leaves the field as laid out and hides the icon.
        if (mEquipName.length() > 0) {
            etEquipName.setText(mEquipName);
            ivEquipNameClear.setVisibility(View.VISIBLE);
        } else {
            ivEquipNameClear.setVisibility(View.GONE);
        }

        etCity.setText(mCity);
        // Hiding llCity does not clear etCity, so onSave still reads the city filled in above and
        // sends it.
        findView(R.id.llCity).setVisibility(View.GONE);
    }

    @Override
    public void initEvent() {
        etEquipName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit updates mEquipName with the trimmed text. For example, typing "  ab "
                // stores "ab" and shows the icon, while text that trims to nothing hides it.
                mEquipName = StringUtil.getTrimedString(s);
                if (!StringUtil.isNotEmpty(mEquipName, true)) {
                    ivEquipNameClear.setVisibility(View.GONE);
                } else {
                    ivEquipNameClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult matches REQUEST_CODE_PICK_CITY to send the picked city back
                // into etCity.
                Intent intent = new Intent(EditEquipActivity.this, CityPickerActivity.class);
                startActivityForResult(intent, REQUEST_CODE_PICK_CITY);
            }
        });
    }

    @OnClick(R.id.btnSave)
    void onSave() {
        // When checkGuest returns true, the method stops before it reads any field or sends a
        // request.
        if(checkGuest()) return;

        // Both fields are read again at save time. etCity has no watcher and changes only through
        // the picker, so mCity would otherwise keep the value from the intent.
        mEquipName = StringUtil.getTrimedString(etEquipName);
        mCity = StringUtil.getTrimedString(etCity);

        updateEquip(mEquipId, mChannel,mEquipName,mCity);
        showLoading(this);

        // Both callback branches stop the loading indicator that was shown just before this call.
        // Success uses the mEquipId and mEquipName fields as they stand when the response arrives.
        AppService.getInstance().updateEquipmentAsync(mEquipId, mChannel,mEquipName, mCity, new JsonCallback<LslResponse<SimpleResponse>>() {
            @Override
            public void onSuccess(LslResponse<SimpleResponse> response, Call call, Response finalResponse) {
                LogUtil.d("更新设备服务器返回！");
                stopLoading();
                String msg;
                // A Result of 0 means success. Any other value puts the server's Message into the
                // toast.
                if (response.Result == 0) {
                    EquipmentApp.updateEquip(mEquipId,mEquipName);
                    msg = "保存成功!";
                } else {
                    msg = "操作失败:" + response.Message;
                }
                LogUtil.d(msg);
                showToastLong(msg);
                // The event is posted and the screen closed only on success, so after a failure
                // the form stays filled for another try.
                if (response.Result == 0) {
                    // Listeners get the equipment id boxed as a Long inside the event.
                    EventBus.getDefault().post(new CustomEvent(CustomEvent.CustomEventTypeEnum.UpdateEquip, Long.valueOf(mEquipId)));
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                LogUtil.e("操作失败:" + e.getMessage());
                stopLoading();
                showToastLong("操作失败!");
            }


        });
    }

    @OnClick(R.id.ivEquipNameClear)
    void onClearEquipName() {
        etEquipName.setText("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves the city field unchanged. Inside
        // that case, the request code keeps other results from writing into etCity.
        switch (resultCode)
        {
            case RESULT_OK:
                if(requestCode==REQUEST_CODE_PICK_CITY){
                    // The picker returns the name under "picked_city". Putting it into etCity is
                    // what makes onSave send it.
                    String pickedCity = data.getStringExtra("picked_city");
                    LogUtil.d("当前选择：" + pickedCity);
                    etCity.setText(pickedCity);
                }
                return;
        }

    }


}
