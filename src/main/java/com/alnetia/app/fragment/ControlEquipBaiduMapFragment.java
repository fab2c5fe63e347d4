/*
 * Shows control equipment from ControlEquipApp's real-time list as markers on the Baidu map
 * inherited from BaiduMapFragment. initOverlay draws one marker per device with a usable position,
 * picks its icon from online and switch state, stacks online devices above offline ones and zooms
 * to fit them all. The overlay is rebuilt one second after initData when EquipmentApp reports any
 * control equipment, and again on every ControlEquipRealDataEvent. A marker tap reads the device
 * id stored in the marker, fills the popup text views from ControlEquipApp's data, and opens the
 * popup over the marker while centering the map there.
 */
package com.alnetia.app.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.alnetia.app.ControlEquipApp;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.event.ControlEquipRealDataEvent;
import com.alnetia.app.model.ControlEquipRealData;
import com.alnetia.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ControlEquipBaiduMapFragment extends  BaiduMapFragment  {

    public static final String TAG = "ControlEquipBaiduMapFragment";

    public static ControlEquipBaiduMapFragment createInstance() {
        return new ControlEquipBaiduMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before the super call, which inflates mPop from it.
        this.mPopLayoutResID=R.layout.view_baidu_map_info_window_control_equip;
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected void initEquipPopView() {
        // mPop already exists here, because BaiduMapFragment inflates it before initView calls
        // this hook.
        tvEquipName = (TextView) mPop.findViewById(R.id.tvEquipName);
        tvLocation = (TextView) mPop.findViewById(R.id.tvLocation);
        tvReceiptTime = (TextView) mPop.findViewById(R.id.tvReceiptTime);
        tvSwitchOnState = (TextView) mPop.findViewById(R.id.tvSwitchOnState);
        tvControlModel = (TextView) mPop.findViewById(R.id.tvControlModel);
        tvHaveWater = (TextView) mPop.findViewById(R.id.tvHaveWater);
        tvTiming = (TextView) mPop.findViewById(R.id.tvTiming);
    }

    /**
     * Views inside mPop, found once and rewritten on every marker tap.
     */
    private TextView tvEquipName;
    private TextView tvLocation;
    private TextView tvReceiptTime;
    private TextView tvSwitchOnState;
    private TextView tvHaveWater;
    private TextView tvControlModel;
    private TextView tvTiming;


    @Override
    public boolean onMarkerClick(Marker marker) {
        // Any open window is closed first, so a tap that fails the checks below leaves none shown.
        mBaiduMap.hideInfoWindow();
        if(marker==null){
            // Returning false marks the tap as not handled.
            return false;
        }
        Bundle bundle = marker.getExtraInfo();
        if(bundle==null){
            return false;
        }
        // EquipId is the key that initOverlay stored in each marker's bundle.
        int controlEquipId = bundle.getInt("EquipId");
        ControlEquipRealData realData = ControlEquipApp.getRealData(controlEquipId);

        tvEquipName.setText("设备名称:" + EquipmentApp.getEquipName(realData.EquipId));
        tvLocation.setText("安装位置:" + realData.Location);
        tvReceiptTime.setText("监测时间:" + realData.ReceiptTimeString());
        tvSwitchOnState.setText("开关:" + realData.SwitchOnStateString());
        tvHaveWater.setText("水位:" + realData.WaterStateString());
        tvControlModel.setText("模式:" + realData.ControlModelString());
        tvTiming.setText("定时: "+realData.TimingString());

        LatLng ll=marker.getPosition();
        // The negative y offset lifts the window above the marker point by mInfoWindowPos pixels.
        mBaiduMap.showInfoWindow(new InfoWindow(mPop, ll, -mInfoWindowPos));

        //同时整个地图要从中心该变，移动marker.getPosition()
        MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLng(marker.getPosition());
        //设置地图的中心点
        mBaiduMap.setMapStatus(msUpdate);

        // True marks the tap as handled.
        return true;

    }


    //InfoWindow的显示位置
    private  int mInfoWindowPos=65;

    /**
     * 初始化overLay
     */
    @Override
    protected void initOverlay() {
        // Updates the label metrics from the screen height before any marker is built.
        initMarkerBitmap();

        List<Marker> markers = new ArrayList<Marker>();

        for (ControlEquipRealData controlEquipRealData :
                ControlEquipApp.getEquipRealDataList()) {

            Bundle bundle=new Bundle();
            bundle.putInt("EquipId", controlEquipRealData.EquipId);
            // Devices with a zero or negative latitude or longitude get no marker; a device
            // reporting (0, 113.6), for example, is skipped.
            if(controlEquipRealData.Latitude<=0||controlEquipRealData.Longitude<=0) continue;
            //离线设备放在下层
            int zIndex=10;
            // Online markers therefore cover offline ones where they overlap.
            if(!controlEquipRealData.IsOnline) zIndex=0;
            // 将GPS设备采集的原始GPS坐标转换成百度坐标
            CoordinateConverter converter  = new CoordinateConverter();
            // Device positions are raw GPS readings and are converted to Baidu coordinates before
            // placement; unconverted points would show offset on the map.
            converter.from(CoordinateConverter.CoordType.GPS);
            // Latitude Longitude 分别代表设备纬度经度，wgs84格式
            converter.coord(new LatLng(controlEquipRealData.Latitude, controlEquipRealData.Longitude));
            LatLng desLatLng = converter.convert();
               // 构建Marker图标
            BitmapDescriptor bitmapForMarker = BitmapDescriptorFactory.fromBitmap(getBitmap4ControlEquip(controlEquipRealData));
// 在地图上添加Marker，并显示
            OverlayOptions option = new MarkerOptions()
                    .position(desLatLng)
                    .icon(bitmapForMarker)
                    .zIndex(zIndex)
                    .extraInfo(bundle)
                    .perspective(true)
                    .draggable(true);
            // Each marker keeps its bundle, which onMarkerClick reads back by EquipId.
            Marker mark = (Marker) mBaiduMap.addOverlay(option);
            markers.add(mark);

        }


        // 将所有Overlay 展示出来
        if (markers.size() > 0) {
            // The camera fits a bounds covering every placed marker; with no marker placed, it
            // stays where it was.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Marker marker : markers) {
                builder.include(marker.getPosition());
            }
            mBaiduMap
                    .setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }

    }

    /**
     * Icons decoded lazily on first use, then shared by every marker in that state for this
     * fragment's lifetime.
     */
    private Bitmap mBmpControlEquipSwitchOn =null;
    private Bitmap mBmpControlEquipSwitchOff =null;
    private Bitmap mBmpControlEquipOffline =null;

    /**
     * Offline devices always get the offline icon whatever their switch state; online ones get the
     * on or off icon according to SwitchOn().
     */
    private Bitmap getBitmap4ControlEquip(ControlEquipRealData equipRealData){
        if(equipRealData.IsOnline){
            if(equipRealData.SwitchOn()){
                if(mBmpControlEquipSwitchOn ==null)
                    mBmpControlEquipSwitchOn = BitmapFactory.decodeResource(getResources(), R.mipmap.control_equip_switch_on);
                return mBmpControlEquipSwitchOn;
            }
            if(mBmpControlEquipSwitchOff ==null)
                mBmpControlEquipSwitchOff = BitmapFactory.decodeResource(getResources(), R.mipmap.control_equip_switch_off);
            return mBmpControlEquipSwitchOff;
        }
        if(mBmpControlEquipOffline ==null)
            mBmpControlEquipOffline = BitmapFactory.decodeResource(getResources(), R.mipmap.control_equip_offline);
        return mBmpControlEquipOffline;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initData() {
        super.initData();
        // With no control equipment counted, nothing is drawn until a ControlEquipRealDataEvent
        // arrives.
        if(EquipmentApp.getControlEquipCount()>0){
            // The Handler binds to the calling thread's looper, here the main thread, so
            // resetOverlay runs there 1000 ms later, after onCreateView has returned.
            Handler handler=new Handler();
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    resetOverlay();
                }
            };
            handler.postDelayed(runnable, 1000);
        }
    }

    //处理实时设备信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealData(final ControlEquipRealDataEvent event) {
        LogUtil.d("onRealData:ControlEquipRealDataEvent");
        // MAIN thread mode delivers the event on the UI thread, whatever thread posted it; the
        // event has no fields, so the whole overlay is rebuilt from ControlEquipApp's current
        // list.
        resetOverlay();
    }


}
