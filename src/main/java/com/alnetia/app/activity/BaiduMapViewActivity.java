/*
 * Base map screen for a piece of equipment. onCreate reads the equipment id from the intent and
 * inflates the pop-up layout from mPopLayoutResID; initView then centers the map on a fixed point
 * and registers this class for marker and map clicks. About 100 ms after initData, the map is
 * cleared and initOverlay runs. Marker clicks open whatever InfoWindow InitInfoWindow returns,
 * while the overlay, info window and pop-up hooks are left empty here for subclasses. Pause,
 * resume and destroy are passed on to the map view.
 */
package com.alnetia.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.alnetia.app.R;
import com.alnetia.app.interfaces.OnBottomDragListener;

public class BaiduMapViewActivity extends CommonActivity  implements OnBottomDragListener, View.OnClickListener,
        BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener {
    public static final String TAG = "BaiduMapViewActivity";
    public static final String INTENT_EQUIPID = "INTENT_EQUIPID";
    protected static final int REQUEST_TO_EDIT_TEXT_WINDOW = 1;
    /**
     * Hides CommonActivity.mEquipId. Code written in CommonActivity, such as deleteEquip and the
     * menu handlers, reads that other field, not this one.
     */
    protected long mEquipId = 0;
    /**
     * Read in onCreate before initView, so a subclass that wants another pop-up layout has to set
     * it in a field initializer or constructor.
     */
    protected int mPopLayoutResID = R.layout.view_baidu_map_info_window_dust_equip;
    private TextureMapView mMapView;
    protected  BaiduMap mBaiduMap;
    protected View mPop = null ;
    private InfoWindow mInfoWindow;
    private String url;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baidu_map_view_activity);
        mEquipId = getIntent().getLongExtra(INTENT_EQUIPID, 0);
        mPop = inflater.inflate(mPopLayoutResID, null, false);
        initView();
        initData();
        initEvent();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // Any open window is hidden first, so clicking a marker that has no window still closes
        // the previous one. Returning false for a null marker or a null window leaves the click
        // unconsumed.
        mBaiduMap.hideInfoWindow();
        if(marker == null)
            return false;
        InfoWindow infoWindow = InitInfoWindow(marker);
        if(infoWindow == null)
            return false;
        mBaiduMap.showInfoWindow(infoWindow);
        // Once the window is shown, the map recenters on the marker, and returning true marks the
        // click as handled.
        MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newLatLng(marker.getPosition());
        mBaiduMap.setMapStatus(mapstatusupdate);
        return true;
    }


    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }


    @Override
    public void onMapClick(LatLng latLng) {
        mBaiduMap.hideInfoWindow();
    }

    @Override
    public void initView() {
        super.initView();
        mMapView = (TextureMapView) findViewById(R.id.bmapView);
        //获取地图控件引用
        mBaiduMap = mMapView.getMap();

        // 地图初始中心点（纬度, 经度）
        LatLng point = new LatLng(34.752539, 113.665844);
        MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newLatLng(point);
        mBaiduMap.setMapStatus(mapstatusupdate);

        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setOnMapClickListener(this);
        initEquipPopView();
    }
    protected void initOverlay(){

    }

    protected InfoWindow InitInfoWindow(Marker marker){
        return null;
    }

    protected void initEquipPopView(){

    }

    public void clearOverlay(){
        mBaiduMap.clear();
    }
    public void resetOverlay(){
        clearOverlay();
        initOverlay();
    }
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initData() {
        super.initData();
        // The Handler is created on the thread running onCreate, so resetOverlay runs on that
        // thread 100 ms later, after onCreate has returned.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetOverlay();
            }
        }, 100);
    }

    @Override
    public void onDragBottom(boolean canDrag) {
        // When dragging is not allowed, the drag acts as a back press.
        if(canDrag)
            return;
        onBackPressed();
    }

    @Override
    public void onReturnClick(View v){
        finish();
    }

    @Override
    public void onPause() {
        // The map view is hidden while paused and shown again on resume; each lifecycle call
        // reaches the map view before the superclass call.
        mMapView.setVisibility(View.INVISIBLE);
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.setVisibility(View.VISIBLE);
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
    }
    @Override
    public Activity getActivity() {
        return this;
    }
}
