/*
 * Shows dust monitoring equipment on a Baidu map, one marker per device with a positive latitude
 * and longitude, and fills a pop-up with a device's latest readings. The map, the pop-up view and
 * the selected equipment id are fields inherited from BaiduMapViewActivity; onCreate only picks
 * the pop-up layout before delegating. initOverlay sizes markers for the screen and draws each one
 * as a rounded label showing PM10, coloured by air quality. It then either centres on the selected
 * device or fits all markers in view. InitInfoWindow reads the device id stored in a marker and
 * copies that device's real-time data into the text views found by initEquipPopView.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.alnetia.app.DustEquipApp;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.model.DustEquipRealData;
import com.alnetia.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DustEquipBaiduMapViewActivity extends BaiduMapViewActivity {
    public static final String TAG = "DustEquipBaiduMapViewActivity";
    private String url;

    /**
     * These values give the marker bitmap size, the label font size and the info-window offset.
     * They are the defaults for screens up to 1280 pixels tall and are replaced by
     * initMarkerBitmap on taller ones.
     */
    private int markerBitmapWidth = 136;
    private int markerBitmapHeight = 64;
    private float fontsSize = 24;
    private int mInfoWindowPos = -65;

    private TextView tvEquipName;//设备名称
    private TextView tvLocation;//安装位置
    private TextView tvReceiptTimeString;//接收时间
    private TextView tvAirQualityString;//空气质量
    private TextView tvPm10;
    private TextView tvPm2Point5;
    private TextView tvNoise;
    private TextView tvHumidity;
    private TextView tvTemperature;
    private TextView tvAirDirection;
    private TextView tvAirVelocity;
    private TextView tvAirPressure;

    /**
     * Builds an Intent that opens this map, with the equipment id stored under INTENT_EQUIPID.
     */
    public static Intent createIntent(Context context, long EquipId) {
        Intent intent = new Intent(context, DustEquipBaiduMapViewActivity.class);
        intent.putExtra("INTENT_EQUIPID", EquipId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the layout id is already in place while the base class
        // creates the activity.
        this.mPopLayoutResID = R.layout.view_baidu_map_info_window_dust_equip;
        super.onCreate(savedInstanceState);
    }

    //初始化位置详细信息窗
    @Override
    protected InfoWindow InitInfoWindow(Marker marker) {
        // 从marker中获取info信息
        Bundle bundle = marker.getExtraInfo();
        // A null return means no info window is built for this marker, both when it carries no
        // extras and when no real-time data exists for its id.
        if (bundle == null) {
            return null;
        }

        // 获取设备实时信息
        DustEquipRealData realData = DustEquipApp.getRealData(bundle.getInt("EquipId"));
        if (realData == null) {
            return null;
        }

        tvEquipName.setText("设备名称:" + EquipmentApp.getEquipIdAndName(realData.EquipId));
        tvLocation.setText("安装位置:" + realData.Location);
        tvReceiptTimeString.setText("监测时间:" + realData.ReceiptTimeString());
        tvAirQualityString.setText("空气质量:" + realData.GetAirQuality());


        tvPm10.setText("PM10:" + realData.Pm10 + " ug/m³");
        tvPm2Point5.setText("PM2.5:" + realData.Pm2Point5 + " ug/m³");
        tvNoise.setText("噪声:" + realData.Noise + " db");

        tvTemperature.setText("温度:" + realData.Temperature + " ℃");
        tvAirVelocity.setText("风速:" + realData.AirVelocity + " m/s");
        tvAirDirection.setText("风向:" + realData.AirDirection);
        tvHumidity.setText("湿度:" + realData.Humidity + " %");
        tvAirPressure.setText("气压:" + realData.AirPressure + " hPa");

        // The single pop-up view is reused for every marker, so each call overwrites the texts set
        // for the previous one. mInfoWindowPos is the vertical offset from the marker position.
        return new InfoWindow(mPop, marker.getPosition(), mInfoWindowPos);
    }

    //初始化位置详细弹出框控件
    @Override
    protected void initEquipPopView() {
        // This must run before InitInfoWindow, which writes into these views without null checks.
        tvEquipName = (TextView) mPop.findViewById(R.id.tvEquipName);//设备名称
        tvLocation = (TextView) mPop.findViewById(R.id.tvLocation);//安装位置
        tvReceiptTimeString = (TextView) mPop.findViewById(R.id.tvReceiptTimeString);//接收时间
        tvAirQualityString = (TextView) mPop.findViewById(R.id.tvAirQualityString);//空气质量
        tvPm10 = (TextView) mPop.findViewById(R.id.tvPm10);
        tvPm2Point5 = (TextView) mPop.findViewById(R.id.tvPm2Point5);
        tvNoise = (TextView) mPop.findViewById(R.id.tvNoise);
        tvTemperature = (TextView) mPop.findViewById(R.id.tvTemperature);
        tvHumidity = (TextView) mPop.findViewById(R.id.tvHumidity);
        tvAirPressure = (TextView) mPop.findViewById(R.id.tvAirPressure);
        tvAirVelocity = (TextView) mPop.findViewById(R.id.tvAirVelocity);
        tvAirDirection = (TextView) mPop.findViewById(R.id.tvAirDirection);

    }

    //获取屏幕分辨率信息
    private void initMarkerBitmap() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        LogUtil.d("markerBitmapWidthPixels=" + widthPixels);
        LogUtil.d("heightPixels=" + heightPixels);

        // Screens taller than 1280 pixels get a 256x100 marker, 42-pixel text and a -100 offset; a
        // height of exactly 1280 keeps the 136x64 defaults.
        if (heightPixels > 1280) {
            markerBitmapWidth = 256;
            markerBitmapHeight = 100;
            fontsSize = 42;
            mInfoWindowPos = -100;
        }
    }

    //初始化位置标记项
    @Override
    protected void initOverlay() {
        // Marker size and font are settled here, before any marker bitmap is created in the loop.
        this.initMarkerBitmap();

        //添加位置标记
        List<Marker> markers = new ArrayList<>();
        Bundle bundle;
        MarkerOptions options;
        Marker marker, markSelected = null;
        for (DustEquipRealData data : DustEquipApp.getEquipRealDataList()) {
            bundle = new Bundle();
            bundle.putSerializable("EquipId", data.EquipId);
            // Devices with a latitude or longitude of zero or below are skipped, so they get no
            // marker and don't count toward the map bounds.
            if (data.Latitude <= 0 || data.Longitude <= 0) {
                continue;
            }

            // Readings are GPS coordinates and are converted into the map's coordinate system
            // before the marker is placed.
            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(new LatLng(data.Latitude, data.Longitude));
            LatLng p = converter.convert();
            // 构建Marker图标
            int zIndex = 10;
            // Air quality 0 gets the offline colour and the lower layer, so markers with any other
            // value are drawn above these.
            if (data.getAirQuality() == 0) {
                zIndex = 0;
            }
            // The label is the PM10 value followed by its unit, so a reading of 35 is shown as "35
            // ug/m³".
            options = new MarkerOptions()
                    .position(p)//设置position属性
                    .icon(BitmapDescriptorFactory.fromBitmap(createBitmap(data.Pm10 + " ug/m³", GetAirQualityColor((data.getAirQuality())))))
                    .zIndex(zIndex)//设置marker所在层级
                    .extraInfo(bundle)//设置MarkerOption，用于获取marker覆盖物的信息
                    .perspective(true)
                    .draggable(true);

            // 在地图上添加Marker，并显示
            marker = (Marker) this.mBaiduMap.addOverlay(options);
            markers.add(marker);
            // The match is against the inherited selected id; if several devices match, the last
            // one wins.
            if (data.EquipId == mEquipId) {
                markSelected = marker;
            }

        }

        // With no selected marker, the view is fitted to all markers; with no markers at all, the
        // map status is left unchanged.
        if (markSelected == null) {
            if (markers.size() > 0) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (Marker marker2 : markers) {
                    builder.include(marker2.getPosition());
                }
                LatLngBounds bounds = builder.build();
                // 调整地图范围以显示全部标记
                this.mBaiduMap.setMapStatus(MapStatusUpdateFactory
                        .newLatLngBounds(bounds));
            }
        } else {
            // Zoom is applied first and the centre second, so the selected marker ends up in the
            // middle at level 18.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(18);//放大地图到18级
            this.mBaiduMap.setMapStatus(mapStatusUpdate);

            MapStatusUpdate mapStatusUpdate2 = MapStatusUpdateFactory.newLatLng(markSelected.getPosition());
            this.mBaiduMap.setMapStatus(mapStatusUpdate2);
        }

    }

    /**
     * Maps air quality levels to colours: 0 is offline and 1 to 6 run from good to seriously
     * polluted. Level 7 reuses the moderately polluted colour, and any other value falls back to
     * offline.
     */
    private int GetAirQualityColor(int AirQuality) {
        int color = ContextCompat.getColor(this.mContext, R.color.offline);
        switch (AirQuality) {
            case 0:
                color = ContextCompat.getColor(this.mContext, R.color.offline);
                break;
            case 1:
                color = ContextCompat.getColor(this.mContext, R.color.good);
                break;
            case 2:
                color = ContextCompat.getColor(this.mContext, R.color.fine);
                break;
            case 3:
                color = ContextCompat.getColor(this.mContext, R.color.slightly_polluted);
                break;
            case 4:
                color = ContextCompat.getColor(this.mContext, R.color.moderately_polluted);
                break;
            case 5:
                color = ContextCompat.getColor(this.mContext, R.color.highly_polluted);
                break;
            case 6:
                color = ContextCompat.getColor(this.mContext, R.color.seriously_polluted);
                break;
            case 7:
                color = ContextCompat.getColor(this.mContext, R.color.moderately_polluted);
                break;
        }
        return color;
    }

    private Bitmap createBitmap(String text, int background) {
        Bitmap bm = Bitmap.createBitmap(this.markerBitmapWidth, this.markerBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        // Clears the new bitmap to fully transparent so the corners outside the rounded rectangle
        // stay see-through.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // 抗锯齿。使文字的边缘更平滑，画出来的图更美，但是相应的占用更多的内存。
        paint.setAntiAlias(true);
        paint.setColor(background);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        RectF oval = new RectF(0, 0, this.markerBitmapWidth, this.markerBitmapHeight);// 设置个新的长方形
        // The rounded rectangle covers the whole bitmap, with 20-pixel corner radii.
        canvas.drawRoundRect(oval, 20, 20, paint);//第二个参数是x半径，第三个参数是y半径

        Paint tpaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        tpaint.setTypeface(Typeface.DEFAULT_BOLD);
        tpaint.setColor(Color.WHITE);
        // This typeface replaces the bold default set two lines earlier.
        Typeface mtypeFace = Typeface.create("黑体", Typeface.BOLD);
        tpaint.setTypeface(mtypeFace);
        tpaint.setAntiAlias(true);
        tpaint.setFilterBitmap(true);
        tpaint.setTextSize(this.fontsSize);
        float length = getFontlength(tpaint, text);
        // Centres the text. With a 136-pixel bitmap and 96-pixel text, x = (136 - 96) / 2 = 20.
        // The baseline y is half the free height plus the top-to-baseline distance: for ascent
        // -22, descent 6, leading 0 and height 64, (64 - 28) / 2 + 22 = 40.
        float x = (this.markerBitmapWidth - length) / 2;
        canvas.drawText(text, x, (this.markerBitmapHeight - getFontHeight(tpaint)) / 2 + getFontLeading(tpaint), tpaint);

        canvas.save();
        canvas.restore();

        //将bitmap转化为Drawable 再转为bitmap
        BitmapDrawable bd = new BitmapDrawable(getResources(), bm);

        // getBitmap hands back the bitmap the drawable was built from, so the caller receives bm
        // itself.
        return bd.getBitmap();
    }

    /**
     * Return the width of the input text string according to the font.
     */
    public static float getFontlength(Paint paint, String str) {
        // measureText gives the advance width of the string in pixels at the paint's current text
        // size.
        return paint.measureText(str);
    }

    /**
     * @return 返回指定笔的文字高度
     */
    public static float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative above the baseline, so descent minus ascent gives the full line
        // height as a positive number.
        return fm.descent - fm.ascent;
    }

    /**
     * @return 返回指定笔离文字顶部的基准距离
     */
    public static float getFontLeading(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Distance from the top of the text to its baseline, plus any extra leading.
        return fm.leading - fm.ascent;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
