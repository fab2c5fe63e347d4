/*
 * Places a Baidu map marker for every cached spray dust-control device with a positive latitude
 * and longitude, and builds the popup shown for a tapped marker. initOverlay converts each GPS fix
 * to Baidu coordinates, adds the markers, then either centres on the device matching mEquipId or
 * fits all markers in view. Each marker carries its equipment id in a bundle, which InitInfoWindow
 * uses to look the record up again and fill the one popup view that initEquipPopView binds.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.SprayDustControlApp;
import com.alnetia.app.model.SprayDustControlRealData;
import com.alnetia.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:   喷淋降尘设备百度地图页面
 */
public class SprayDustControlBaiduMapViewActivity extends BaiduMapViewActivity  {
    public static final String TAG = "SprayDustControlBaiduMapViewActivity";


    /**
     * 使用此方法开启此Activity
     */
    public static Intent createIntent(Context context, long equipId) {
        return new Intent(context, SprayDustControlBaiduMapViewActivity.class)
                .putExtra("INTENT_EQUIPID", equipId);
    }

    /**
     * Defaults for screens up to 1280 pixels tall; initMarkerBitmap replaces all four with larger
     * values on taller screens.
     */
    private int markerBitmapWidth=136;
    private int markerBitmapHeight=64;
    private float fontsSize = 24.0f;
    /**
     * Passed negated as the popup's y offset in InitInfoWindow: 65 pixels by default, 100 on tall
     * screens.
     */
    private int mInfoWindowPos=65;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the popup layout id is already in place while the base
        // activity's onCreate runs.
        mPopLayoutResID=R.layout.view_baidu_map_info_window_spray_dust_control_equip;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEquipPopView(){
        // Every lookup searches the inherited popup view mPop, so it must exist before this runs;
        // one set of views is rewritten for whichever marker is tapped.
        tvEquipName =(TextView)mPop.findViewById(R.id.tvEquipName);
        tvLocation =(TextView)mPop.findViewById(R.id.tvLocation);
        tvReceiptTime =(TextView)mPop.findViewById(R.id.tvReceiptTime);

        tvSwitchStatus = (TextView)mPop.findViewById(R.id.tvSwitchStatus);
        tvWorkModel = (TextView)mPop.findViewById(R.id.tvWorkModel);
        tvHaveWater = (TextView)mPop.findViewById(R.id.tvHaveWater);

        tvSprayState =(TextView)mPop.findViewById(R.id.tvSprayState);
    }

    private TextView tvEquipName;
    private TextView tvLocation;
    private TextView tvReceiptTime;

    private TextView tvSwitchStatus;
    private TextView tvWorkModel;
    private TextView tvHaveWater;

    private TextView tvSprayState;


    /**
     * The test is strictly greater, so a 1920-pixel-tall screen gets 256x100, font 42 and offset
     * 100, while exactly 1280 keeps 136x64, 24 and 65.
     */
    private void initMarkerBitmap() {

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int heightPixels=dm.heightPixels;
        LogUtil.d("markerBitmapWidthPixels=" + dm.widthPixels);
        LogUtil.d("heightPixels=" + dm.heightPixels);
        if(heightPixels>1280){
            markerBitmapWidth=256;
            markerBitmapHeight=100;
            fontsSize=42.0f;
            mInfoWindowPos=100;
        }
    }


    @Override
    protected void initOverlay() {
        initMarkerBitmap();
        List<Marker> markerList = new ArrayList<>();
        Marker curMarker = null;
        Marker marker;
        MarkerOptions mo;

        for (SprayDustControlRealData equipRealData : SprayDustControlApp.getRealDataList()) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("EquipId", equipRealData.EquipId);
            //构建Marker图标
            boolean validGps = false;
            // A latitude or longitude of zero or below counts as no fix, so that device gets no
            // marker and cannot be centred on, even when its id matches mEquipId.
            if (!(equipRealData.Latitude <= 0) && !(equipRealData.Longitude <= 0)) {
                validGps = true;
            }
            if (!validGps)
                continue;

            // Device positions are GPS coordinates; CoordinateConverter maps them into Baidu's
            // coordinate system before placement.
            CoordinateConverter converter  = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.GPS);
            LatLng sourceLatLng = new LatLng(equipRealData.Latitude, equipRealData.Longitude);
            converter.coord(sourceLatLng);
            LatLng desLatLng = converter.convert();

            // Online devices get z-index 10 so their markers draw above offline ones (0) where
            // they overlap.
            int zIndex=0;
            if(equipRealData.IsOnline){
                zIndex=10;
            }
            mo = new MarkerOptions()
                    .position(desLatLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(getBitmap4SprayDustControlEquip(equipRealData)))
                    .zIndex(zIndex)
                    .extraInfo(bundle).perspective(true).draggable(true);

            //构建MarkerOption，用于在地图上添加Marker
            marker = (Marker) mBaiduMap.addOverlay(mo);
            markerList.add(marker);

            if (equipRealData.EquipId == mEquipId) {
                curMarker = marker;
            }
        }

        // No matching marker: fit the camera to the bounds of all placed markers; with no markers
        // at all the map status stays untouched.
        if (curMarker == null) {
            if (markerList.size() > 0) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (Marker m : markerList) {
                    builder.include(m.getPosition());
                }

                MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(builder.build());
                mBaiduMap.setMapStatus(update);
            }

        } else {
            // Matching marker: zoom to level 18 first, then move the centre to it in a second
            // update that keeps that zoom.
            MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18);
            mBaiduMap.setMapStatus(msu);
            msu = MapStatusUpdateFactory.newLatLng(curMarker.getPosition());
            mBaiduMap.setMapStatus(msu);
        }

    }


    private Bitmap mBmpSprayDustControlOnline=null;
    private Bitmap mBmpSprayDustControlOffline=null;
    /**
     * Each state's icon is decoded once on first use, then the same Bitmap is reused for every
     * later marker in that state.
     */
    private Bitmap getBitmap4SprayDustControlEquip(SprayDustControlRealData equipRealData) {
        if (equipRealData.IsOnline) {
            if (mBmpSprayDustControlOnline == null) {
                mBmpSprayDustControlOnline = BitmapFactory.decodeResource(this.getResources(), R.mipmap.spray_dust_control_online);
            }
            return mBmpSprayDustControlOnline;
        } else {
            if (mBmpSprayDustControlOffline == null) {
                mBmpSprayDustControlOffline = BitmapFactory.decodeResource(this.getResources(), R.mipmap.spray_dust_control_offline);
            }
            return mBmpSprayDustControlOffline;
        }
    }


    @Override
    protected  InfoWindow InitInfoWindow(Marker marker){
        // Returns null, so no popup appears, when the marker has no bundle or its id no longer
        // resolves to a cached record.
        Bundle bundle = marker.getExtraInfo();
        if (bundle == null)
            return null;
        int equipId = bundle.getInt("EquipId");
        SprayDustControlRealData equipRealData = SprayDustControlApp.getRealData(equipId);
        if (equipRealData == null)
            return null;


        tvEquipName.setText("设备名称:" + EquipmentApp.getEquipIdAndName(equipRealData.EquipId));
        tvLocation.setText("安装位置:"+equipRealData.Location);
        tvReceiptTime.setText("监测时间:" + equipRealData.ReceiptTimeString());

        String switchStatus="离线";
        if(equipRealData.IsOnline){
            switchStatus=equipRealData.SwitchStatusString();
        }
        tvSwitchStatus.setText("设备状态:"+switchStatus);

        tvWorkModel.setText("工作模式:"+ equipRealData.WorkModelString());

        tvHaveWater.setText("水位状态:"+equipRealData.WaterStatusString());

        String sprayState="";
        // Five nozzle slots; only the slot equal to SprayerState() shows 开, and only while
        // switched on. Example: on with SprayerState 3 gives 关关开关关; switched off, or a state
        // outside 1 to 5, gives five 关.
        for (int i=1;i<=5;i++){
            if(equipRealData.SwitchOn() && equipRealData.SprayerState()==i) {
                sprayState += "开";
            }else{
                sprayState += "关";
            }
        }

        tvSprayState.setText("喷头状态:"+ sprayState);


        //创建InfoWindow，传入 view， 地理坐标， y 轴偏移量
        return new InfoWindow(mPop, marker.getPosition(), -mInfoWindowPos);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
