/*
 * Hosts a camera QR-code scanner built on CaptureActivity: onCreate inflates the layout, hands its
 * SurfaceView and ViewfinderView to the inherited init, wires the light button and then asks for
 * camera permission. The light button flips the torch through the inherited switchLight and isOn
 * pair. The forward action returns RESULT_OK with a RESULT_QRCODE_STRING extra, and a refused
 * camera permission shows a long toast.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.zxing.activity.CaptureActivity;
import com.zxing.view.ViewfinderView;
import com.alnetia.app.R;
import com.alnetia.app.interfaces.ActivityPresenter;
import com.alnetia.common.util.PermissionUtil;
import com.alnetia.common.util.ToastUtil;

public class ScanEquipActivity extends CaptureActivity implements SurfaceHolder.Callback, ActivityPresenter,View.OnClickListener{

    public static final String TAG="ScanEquipActivity";

    /**
     * Callers start the scanner through this intent; it carries no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ScanEquipActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_equip);
        // Runs after setContentView so findViewById can resolve the camera surface and viewfinder
        // from activity_scan_equip.
        init(this, (SurfaceView) findViewById(R.id.svCameraScan), (ViewfinderView) findViewById(R.id.vfvCameraScan));
        initView();
        initData();
        initEvent();
        PermissionUtil.verifyCameraPermissions(getActivity());
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public boolean isRunning() {
        return false;
    }


    @Override
    public void initEvent() {
        View ivLight = findViewById(R.id.ivCameraScanLight);
        ivLight.setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onReturnClick(View view) {
        finish();
    }

    @Override
    public void onForwardClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("RESULT_QRCODE_STRING", "");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivCameraScanLight) {
            // Passes the negation of the current torch state, so each tap alternates between on
            // and off.
            switchLight(!isOn());
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 2) {
            // An empty grantResults array, as Android delivers for an interrupted request, counts
            // as a refusal, as does a denial of the first permission; only request code 2 is
            // examined.
            if (grantResults.length <= 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showLong(getActivity(), "请手动打开相机权限\r\n否则无法扫描二维码");
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }


}
