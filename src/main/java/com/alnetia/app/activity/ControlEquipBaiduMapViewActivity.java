/*
 * Shows control equipment on a Baidu map, one marker per device with positive coordinates, each
 * marker's icon chosen by the device's online and switch state. Device records come from
 * ControlEquipApp; each marker carries its EquipId in its extra-info bundle, and InitInfoWindow
 * uses that id to look the record up again and fill a popup. initEquipPopView must bind the
 * popup's text views before InitInfoWindow writes to them. Marker sizes and the popup offset start
 * at small-screen defaults and are raised by initMarkerBitmap on tall screens.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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
import com.alnetia.app.ControlEquipApp;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.model.ControlEquipRealData;
import com.alnetia.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图显示控制设备(与非控制设备不同)
 */
public class ControlEquipBaiduMapViewActivity extends BaiduMapViewActivity {
    public static final String TAG = "ControlEquipBaiduMapViewActivity";

    /**
     * Builds the intent that opens this screen; the long id is stored under "INTENT_EQUIPID" and
     * names the device to zoom to.
     */
    public static Intent createIntent(Context context, long id) {
        Intent intent = new Intent(context, ControlEquipBaiduMapViewActivity.class);
        intent.putExtra("INTENT_EQUIPID", id);
        return intent;
    }

    /**
     * Default marker size and font size in pixels for screens up to 1280 pixels tall;
     * initMarkerBitmap replaces them on taller screens.
     */
    private int markerBitmapWidth = 136;
    private int markerBitmapHeight = 64;
    private float fontsSize = 24;

    /**
     * 信息窗口的上下偏移量
     */
    private int mInfoWindowPos = 65;
    /**
     * Bound from mPop in initEquipPopView and refilled on every InitInfoWindow call, so one popup
     * view is reused for all markers.
     */
    private TextView tvControlModel;
    private TextView tvTiming;
    private TextView tvHaveWater;
    private TextView tvSwitchOnState;
    private TextView tvReceiptTime;
    private TextView tvEquipName;
    private TextView tvLocation;
    private String url;

    /**
     * Icons decoded lazily on first use and then shared by every marker in the same state.
     */
    private Bitmap mBmpControlEquipSwitchOn = null;
    private Bitmap mBmpControlEquipSwitchOff = null;
    private Bitmap mBmpControlEquipOffline = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the layout id is already in place while the base class's
        // onCreate runs.
        mPopLayoutResID = R.layout.view_baidu_map_info_window_control_equip;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEquipPopView() {
        tvEquipName = (TextView) mPop.findViewById(R.id.tvEquipName);
        tvLocation = (TextView) mPop.findViewById(R.id.tvLocation);
        tvReceiptTime = (TextView) mPop.findViewById(R.id.tvReceiptTime);
        tvSwitchOnState = (TextView) mPop.findViewById(R.id.tvSwitchOnState);
        tvControlModel = (TextView) mPop.findViewById(R.id.tvControlModel);
        tvHaveWater = (TextView) mPop.findViewById(R.id.tvHaveWater);
        tvTiming = (TextView) mPop.findViewById(R.id.tvTiming);
    }

    private void initMarkerBitmap() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int heightPixels = dm.heightPixels;
        LogUtil.d("markerBitmapWidthPixels=" + dm.widthPixels);
        LogUtil.d("heightPixels=" + dm.heightPixels);
        // Only the height is compared: a 1920-pixel-tall screen gets 256x100 markers, font 42 and
        // offset 100, while exactly 1280 keeps the defaults.
        if (heightPixels > 1280) {  // 高分辨率机型
            markerBitmapWidth = 256;
            markerBitmapHeight = 100;
            fontsSize = 42;
            mInfoWindowPos = 100;
        }
    }

    /**
     * 加载设备
     */
    @Override
    protected void initOverlay() {
        // Runs first so the size fields are settled before any marker is built.
        initMarkerBitmap();
        List<Marker> markerlist = new ArrayList<>();
        Marker equipMarker = null;
        for (ControlEquipRealData data : ControlEquipApp.getEquipRealDataList()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("EquipId", data.EquipId);
            // Records with a zero or negative latitude or longitude get no marker, so they also
            // cannot be the zoom target.
            if (data.Latitude <= 0 || data.Longitude <= 0) {
                continue;
            }
            // 往百度地图转换经纬度坐标
            CoordinateConverter converter = new CoordinateConverter();
            // Device positions are taken as raw GPS coordinates and converted into Baidu's map
            // coordinates before placing the marker.
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(new LatLng(data.Latitude, data.Longitude));
            LatLng desLatLng = converter.convert();
            // Online markers get z-index 10 and offline ones 0, so online devices are drawn on top
            // where markers overlap.
            int index = data.IsOnline ? 10 : 0;
            MarkerOptions option = new MarkerOptions().position(desLatLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(getBitmap4ControlEquip(data)))
                    .zIndex(index).extraInfo(bundle).perspective(true).draggable(true);
            Marker marker = (Marker) mBaiduMap.addOverlay(option);
            markerlist.add(marker);
            // If several records share mEquipId, the last one in the list becomes the zoom target.
            if (data.EquipId == mEquipId) {
                equipMarker = marker;
            }
        }

        // 定位点
        if (equipMarker != null) {
            // The zoom to level 18 is applied first, then the map is centred on the matching
            // marker at that zoom.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(18);// 缩放倍数
            mBaiduMap.setMapStatus(mapStatusUpdate);
            mapStatusUpdate = MapStatusUpdateFactory.newLatLng(equipMarker.getPosition());
            mBaiduMap.setMapStatus(mapStatusUpdate);
        } else {
            // 默认展示所有标记
            if (markerlist.size() > 0) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (Marker marker : markerlist) {
                    builder.include(marker.getPosition());
                }
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
            }
        }
    }

    /**
     * 创建标记覆盖的Bitmap
     */
    private Bitmap getBitmap4ControlEquip(ControlEquipRealData data) {
        // Offline devices always get the offline icon whatever their switch state; online devices
        // get the on or off icon from SwitchOn().
        if (data.IsOnline) {
            if (data.SwitchOn()) {
                if (mBmpControlEquipSwitchOn == null) {
                    mBmpControlEquipSwitchOn = BitmapFactory.decodeResource(this.getResources(),
                            R.mipmap.control_equip_switch_on);
                }
                return mBmpControlEquipSwitchOn;
            } else {
                if (mBmpControlEquipSwitchOff == null) {
                    mBmpControlEquipSwitchOff = BitmapFactory.decodeResource(this.getResources(),
                            R.mipmap.control_equip_switch_off);
                }
                return mBmpControlEquipSwitchOff;
            }
        } else {
            if (mBmpControlEquipOffline == null) {
                mBmpControlEquipOffline = BitmapFactory.decodeResource(this.getResources(), R.mipmap.control_equip_offline);
            }
            return mBmpControlEquipOffline;
        }
    }

    //通过程序自动创建bitmap
    private Bitmap createBitmap(String str, int strColor) {
        //1、使用Bitmap加Canvas在内存中画图
        Bitmap _myIcon = Bitmap.createBitmap(markerBitmapWidth, markerBitmapHeight, Bitmap.Config.ARGB_8888);

        //设置画布 
        Canvas canvas = new Canvas(_myIcon);
        //清除画布
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        //2、创建画笔
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        paint.setColor(strColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        RectF rect = new RectF(0, 0, markerBitmapWidth, markerBitmapHeight);
        //绘制圆形矩形
        canvas.drawRoundRect(rect, 20, 20, paint);

        //创建字体画笔并设置参数
        Paint pt = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        pt.setTypeface(Typeface.DEFAULT_BOLD);
        pt.setColor(Color.WHITE);
        pt.setTypeface(Typeface.create("黑体", Typeface.BOLD));
        pt.setAntiAlias(true);
        pt.setFilterBitmap(true);
        pt.setTextSize(fontsSize);

        //3、绘制文本
        canvas.drawText(str, (markerBitmapWidth - getFontlength(pt, str)) / 2,
                (markerBitmapHeight - getFontHeight(pt)) / 2 + getFontLeading(pt), pt);

        canvas.save();
        canvas.restore();
        BitmapDrawable newdrawable = new BitmapDrawable(getResources(), _myIcon);
        return newdrawable.getBitmap();
    }

    //文本宽度
    public static float getFontlength(Paint paint, String str) {
        return paint.measureText(str);// 得到总体长度
    }

    //字体高度
    public static float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    public static float getFontLeading(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so subtracting it gives the distance from the text top down to the
        // baseline, plus any leading; createBitmap adds this to the top margin to get the
        // baseline.
        return fm.leading - fm.ascent;
    }

    /**
     * 初始化弹出窗口布局
     */
    @Override
    protected InfoWindow InitInfoWindow(Marker marker) {
        // Markers without extra info, or whose id no longer has a record in ControlEquipApp, get
        // no popup (null).
        Bundle bundle = marker.getExtraInfo();
        if (bundle == null) {
            return null;
        }
        int equipId = bundle.getInt("EquipId");
        ControlEquipRealData data = ControlEquipApp.getRealData(equipId);
        if (data == null) {
            return null;
        }
        tvEquipName.setText("设备名称:" + EquipmentApp.getEquipIdAndName(data.EquipId));
        tvLocation.setText("安装位置:" + data.Location);
        tvReceiptTime.setText("监测时间:" + data.ReceiptTimeString());
        tvSwitchOnState.setText("开关:" + data.SwitchOnStateString());
        tvHaveWater.setText("水位:" + data.WaterStateString());
        tvControlModel.setText("模式:" + data.ControlModelString());
        tvTiming.setText("定时: " + data.TimingString());
        // The negative offset moves the popup up by mInfoWindowPos pixels, which grows with the
        // larger marker size on tall screens.
        return new InfoWindow(mPop, marker.getPosition(), -mInfoWindowPos);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
