/*
 * Shows live dust-monitor readings for one piece of equipment, picked by an id passed through the
 * launching Intent. onCreate checks that id and that the equipment list has loaded. initData then
 * pulls the current reading from DustEquipApp and fills the text views, and each
 * DustEquipRealDataEvent delivered on the main thread repeats that pull. mCurrentEquipRealDataEx
 * keeps the reading on screen, so a pull with an unchanged ReceiptTime skips the redraw. Map and
 * history taps, the history menu item and a non-bottom drag either open other screens or close
 * this one.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnetia.app.DustEquipApp;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.event.DustEquipRealDataEvent;
import com.alnetia.app.interfaces.OnBottomDragListener;
import com.alnetia.app.model.DustEquipRealData;
import com.alnetia.common.util.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DustEquipRealActivity extends CommonActivity implements OnBottomDragListener {
    public static final String TAG = "DustEquipRealActivity";

    /**
     * Last reading drawn. It is compared by ReceiptTime against each fresh pull and read by the UI
     * runnable, and it is only assigned once a reading passes that change check.
     */
    private DustEquipRealData mCurrentEquipRealDataEx;

    @BindView(R.id.tvNoise)
    TextView tvNoise;
    @BindView(R.id.tvAirPressure)
    TextView tvAirPressure;
    @BindView(R.id.tvAirQuality)
    TextView tvAirQuality;
    @BindView(R.id.tvAirVelocity)
    TextView tvAirVelocity;
    @BindView(R.id.tvHumidity)
    TextView tvHumidity;
    @BindView(R.id.tvTemperature)
    TextView tvTemperature;
    @BindView(R.id.tvAirDirection)
    TextView tvAirDirection;
    @BindView(R.id.tvPm2Point5)
    TextView tvPm2Point5;
    @BindView(R.id.tvPm10)
    TextView tvPm10;
    @BindView(R.id.tvPm10_big)
    TextView tvPm10_big;

    /**
     * Puts the equipment id under the same extra key that onCreate reads; an id of 0 or below
     * makes the new screen finish at once with an error.
     */
    public static Intent createIntent(Context context, long equipId) {
        return new Intent(context, DustEquipRealActivity.class).putExtra("INTENT_EQUIPID", equipId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UseEventBus = true;
        menuResId = R.menu.activity_dust_equip_real_edit;
        setContentView(R.layout.activity_dust_equip_real);

        intent = getIntent();
        // If the extra is absent, mEquipId keeps whatever value the field already held, and that
        // value still faces the check below.
        mEquipId = intent.getLongExtra("INTENT_EQUIPID", mEquipId);
        LogUtil.d("onCreate:" + mEquipId);
        // Non-positive ids are rejected and the method returns early, so no view, data or event
        // setup happens for a screen that is closing.
        if (mEquipId <= 0) {
            finishWithError("设备号:" + mEquipId + "不存在！");
            return;
        }

        // With no dust equipment counted yet there is nothing to look up, so the screen closes and
        // asks the user to try again later instead of showing empty values.
        if (EquipmentApp.getDustEquipCount() == 0) {
            LogUtil.d("App.getInstance().EquipRealDataList==null");
            finishWithError("设备列表尚未更新完毕，请稍后！");
            return;
        }

        // Views are prepared before initData writes readings into them.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initData() {
        super.initData();
        // First fill of the screen; later fills come from onRealData.
        updateEquipRealData();
    }

    /**
     * Pulls the latest reading for mEquipId and redraws only when it differs from the one shown. A
     * null reading is logged and leaves the screen as it was.
     */
    private void updateEquipRealData() {
        DustEquipRealData currentEquipRealDataEx = DustEquipApp.getRealData(mEquipId);
        if (currentEquipRealDataEx == null) {
            LogUtil.e("获取扬尘设备(" + mEquipId + ")实时值=null");
            return;
        }
        // Skip the UI refresh when the data has not changed since the last update
        if (mCurrentEquipRealDataEx != null
                && mCurrentEquipRealDataEx.ReceiptTime == currentEquipRealDataEx.ReceiptTime) {
            return;
        }
        // The runnable reads this field when it runs, not the local, so if a newer reading is
        // stored before it runs, the newer one is what gets drawn.
        mCurrentEquipRealDataEx = currentEquipRealDataEx;

        runUiThread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void run() {
                LogUtil.d("run");
                updateToolbarTitle(EquipmentApp.getEquipName(mCurrentEquipRealDataEx.EquipId));

                // The same Pm10 value fills both the large headline view and the smaller tile.
                tvPm10_big.setText(mCurrentEquipRealDataEx.getValue("Pm10"));
                tvPm10.setText(mCurrentEquipRealDataEx.getValue("Pm10"));
                tvPm2Point5.setText(mCurrentEquipRealDataEx.getValue("Pm2Point5"));
                tvTemperature.setText(mCurrentEquipRealDataEx.getValue("Temperature"));
                tvNoise.setText(mCurrentEquipRealDataEx.getValue("Noise"));
                tvAirDirection.setText(mCurrentEquipRealDataEx.getValue("AirDirection"));
                tvAirVelocity.setText(mCurrentEquipRealDataEx.getValue("AirVelocity"));
                tvHumidity.setText(mCurrentEquipRealDataEx.getValue("Humidity"));
                tvAirPressure.setText(mCurrentEquipRealDataEx.getValue("AirPressure"));
                // Maps the air-quality level to a label, a colour for the large Pm10 text and a
                // badge background: 0 is offline, 1 to 6 are rising pollution grades, and 7 reuses
                // the moderate-pollution colour and badge under its own label. Any other value
                // leaves the label, colour and badge from the previous reading untouched.
                switch (mCurrentEquipRealDataEx.getAirQuality()) {
                    case 0:
                        tvAirQuality.setText("离线");
                        tvPm10_big.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        tvAirQuality.setBackground(ContextCompat.getDrawable(mContext, R.drawable.textview_style_offline));
                        break;
                    case 1:
                        tvAirQuality.setText("优");
                        tvPm10_big.setTextColor(ContextCompat.getColor(mContext, R.color.good));
                        tvAirQuality.setBackground(ContextCompat.getDrawable(mContext, R.drawable.textview_style_good));
                        break;
                    case 2:
                        tvAirQuality.setText("良");
                        tvPm10_big.setTextColor(ContextCompat.getColor(mContext, R.color.fine));
                        tvAirQuality.setBackground(ContextCompat.getDrawable(mContext, R.drawable.textview_style_fine));
                        break;
                    case 3:
                        tvAirQuality.setText("轻度污染");
                        tvPm10_big.setTextColor(ContextCompat.getColor(mContext, R.color.slightly_polluted));
                        tvAirQuality.setBackground(ContextCompat.getDrawable(mContext, R.drawable.textview_style_slightly_polluted));
                        break;
                    case 4:
                        tvAirQuality.setText("中度污染");
                        tvPm10_big.setTextColor(ContextCompat.getColor(mContext, R.color.moderately_polluted));
                        tvAirQuality.setBackground(ContextCompat.getDrawable(mContext, R.drawable.textview_style_moderately_polluted));
                        break;
                    case 5:
                        tvAirQuality.setText("重度污染");
                        tvPm10_big.setTextColor(ContextCompat.getColor(mContext, R.color.highly_polluted));
                        tvAirQuality.setBackground(ContextCompat.getDrawable(mContext, R.drawable.textview_style_highly_polluted));
                        break;
                    case 6:
                        tvAirQuality.setText("严重污染");
                        tvPm10_big.setTextColor(ContextCompat.getColor(mContext, R.color.seriously_polluted));
                        tvAirQuality.setBackground(ContextCompat.getDrawable(mContext, R.drawable.textview_style_seriously_polluted));
                        break;
                    case 7:
                        tvAirQuality.setText("较差");
                        tvPm10_big.setTextColor(ContextCompat.getColor(mContext, R.color.moderately_polluted));
                        tvAirQuality.setBackground(ContextCompat.getDrawable(mContext, R.drawable.textview_style_moderately_polluted));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Closes the screen when the drag reports false; a true value is ignored.
     */
    @Override
    public void onDragBottom(boolean bottom) {
        if (bottom) return;
        finish();
    }

    /**
     * Both the map icon and its label open the map screen for the same equipment id.
     */
    @OnClick({R.id.ivMap, R.id.tvMap})
    void onMap() {
        toActivity(DustEquipBaiduMapViewActivity.createIntent(mContext, mEquipId));
    }

    @OnClick(R.id.btnHistory)
    void onHistoryChart() {

        toActivity(DustLineChartActivity.createIntent(mContext, mEquipId));
    }

    /**
     * The base class sees the item first. Only when it declines is historyChart routed to the same
     * handler as the history button, and any other id reports not handled.
     */
    @Override
    protected boolean onOptionsItemSelected(int itemId) {
        if (super.onOptionsItemSelected(itemId)) return true;
        switch (itemId) {
            case R.id.historyChart:
                onHistoryChart();
                return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                break;
            case Activity.RESULT_CANCELED:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Runs on the main thread for every real-data event, ignores the event's contents and re-pulls
     * from DustEquipApp; an event that brings no new ReceiptTime causes no redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealData(DustEquipRealDataEvent event) {
        updateEquipRealData();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
