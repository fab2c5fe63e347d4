/*
 * Shows the app name, its version and a download hint, and closes when the user drags at the
 * bottom.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alnetia.app.App;
import com.alnetia.app.R;
import com.alnetia.app.interfaces.OnBottomDragListener;

public class AboutActivity extends CommonActivity implements View.OnClickListener, View.OnLongClickListener, OnBottomDragListener {

    private static final String TAG = "AboutActivity";

    /**
     * 创建跳转Intent实体
     * @param context 需要使用Context
     * @return Intent实体
     */
    public static Intent createIntent(Context context) {

        return new Intent(context, AboutActivity.class);
    }

    private TextView tvAboutAppInfo;
    private TextView tvDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // initView must run first, because initData writes into the views it looks up.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {

        //关于应用程序信息
        tvAboutAppInfo = findViewById(R.id.tvAboutAppInfo);
        tvDownload = findViewById(R.id.tvDownload);
    }

    @Override
    public void initData() {
        String appName = getResources().getString(R.string.app_name);
        // Name on the first line, version on the second.
        tvAboutAppInfo.setText(appName + "\n" + App.getAppVersionName());
        tvDownload.setText("扫描二维码 下载" + appName);
    }

    @Override
    public void initEvent() {

    }

    /**
     * Any bottom drag closes the screen, whatever the value of isBottom.
     */
    @Override
    public void onDragBottom(boolean isBottom) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {

        }
        // Returning false reports the long press as not handled.
        return false;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
