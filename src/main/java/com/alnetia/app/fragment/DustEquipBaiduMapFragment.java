/*
 * Draws each dust-monitoring device from DustEquipApp as a Baidu map marker labelled with its PM10
 * value and coloured by air quality, and shows a detail window when a marker is tapped.
 * mPopLayoutResID is assigned before the base onCreateView runs. initEquipPopView finds the text
 * views inside mPop, and onMarkerClick fills them for the tapped device. resetOverlay is called
 * once, a second after initData, when dust devices exist, and again for every
 * DustEquipRealDataEvent. initOverlay places the markers and zooms the map to fit them.
 */
package com.alnetia.app.fragment;

import android.annotation.SuppressLint;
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
import com.alnetia.app.DustEquipApp;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.event.DustEquipRealDataEvent;
import com.alnetia.app.model.DustEquipRealData;
import com.alnetia.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扬尘设备百度地图
 */

public class DustEquipBaiduMapFragment extends BaiduMapFragment{
    public static final String TAG = "BaiduMapFragment";

    public static DustEquipBaiduMapFragment createInstance() {
        return new DustEquipBaiduMapFragment();
    }

    /**
     * 创建View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mPopLayoutResID = R.layout.view_baidu_map_info_window_dust_equip;
        super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    /**
     * 响应标记点击事件
     *
     * @param marker 所有覆件标记
     * @return 真表明事件已处理
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Any open window is hidden first, so a tap that returns false below leaves no window
        // shown.
        mBaiduMap.hideInfoWindow();

        if(marker == null){
            return false;
        }

        Bundle bundle = marker.getExtraInfo();
        if(bundle == null){
            return false;
        }

        // The id comes from the bundle set in initOverlay. Bundle.getInt gives 0 when the key is
        // absent, and an id with no live data returns false.
        int equipId = bundle.getInt("EquipId");
        DustEquipRealData equip = DustEquipApp.getRealData(equipId);

        if(equip == null){
            return false;
        }

        tvEquipName.setText("设备名称:" + EquipmentApp.getEquipName(equip.EquipId));
        tvLocation.setText("安装位置:" + equip.Location);
        tvReceiptTimeString.setText("监测时间:" + equip.ReceiptTimeString());

        tvAirQualityString.setText("空气质量:" + equip.GetAirQuality());
        tvPm10.setText("PM10:" + equip.Pm10 + " ug/m³");
        tvPm2Point5.setText("PM2.5:" + equip.Pm2Point5 + " ug/m³");
        tvNoise.setText("噪声:" + equip.Noise  + " db");

        tvTemperature.setText("温度:" + equip.Temperature + " ℃");
        tvAirVelocity.setText("风速:" + equip.AirVelocity + " m/s");
        tvAirDirection.setText("风向:" + "" + equip.AirDirection);
        tvHumidity.setText("湿度:" + equip.Humidity + " %");
        tvAirPressure.setText("气压:" + equip.AirPressure + " hPa");

        // mInfoWindowPos, negated, is the window's vertical offset from the marker point.
        mBaiduMap.showInfoWindow(new InfoWindow(mPop, marker.getPosition(), -mInfoWindowPos));

        //将地图移到到最中心
        MapStatusUpdate mapstatusupdate= MapStatusUpdateFactory.newLatLng(marker.getPosition());
        mBaiduMap.setMapStatus(mapstatusupdate);

        return true;
    }

    /**
     * 初始化设备信息窗截面
     */
    @Override
    protected void initEquipPopView(){
        // Must run after mPop exists and before any marker tap, because onMarkerClick writes to
        // these views directly.
        tvEquipName = (TextView) mPop.findViewById(R.id.tvEquipName);
        tvLocation = (TextView) mPop.findViewById(R.id.tvLocation);
        tvReceiptTimeString = (TextView) mPop.findViewById(R.id.tvReceiptTimeString);

        tvAirQualityString = (TextView) mPop.findViewById(R.id.tvAirQualityString);
        tvPm10 = (TextView) mPop.findViewById(R.id.tvPm10);
        tvPm2Point5 = (TextView) mPop.findViewById(R.id.tvPm2Point5);
        tvNoise = (TextView) mPop.findViewById(R.id.tvNoise);

        tvTemperature = (TextView) mPop.findViewById(R.id.tvTemperature);
        tvHumidity = (TextView) mPop.findViewById(R.id.tvHumidity);
        tvAirPressure = (TextView) mPop.findViewById(R.id.tvAirPressure);

        tvAirVelocity = (TextView) mPop.findViewById(R.id.tvAirVelocity);
        tvAirDirection = (TextView) mPop.findViewById(R.id.tvAirDirection);
    }

    /**
     * Popup text views: looked up once in initEquipPopView and filled on each tap in
     * onMarkerClick.
     */
    private TextView tvEquipName, tvLocation, tvReceiptTimeString;
    private TextView tvAirQualityString, tvPm10, tvPm2Point5, tvNoise;
    private TextView tvTemperature, tvHumidity, tvAirPressure;
    private TextView tvAirVelocity, tvAirDirection;

    /*
    绑定标记
     */
    @Override
    protected void initOverlay() {
        initMarkerBitmap();

        List<Marker> markers = new ArrayList<>();

        List<DustEquipRealData> listDustEquipRealData = DustEquipApp.getEquipRealDataList();
        for (DustEquipRealData equip : listDustEquipRealData) {
            Bundle bundle = new Bundle();
            bundle.putInt("EquipId", equip.EquipId);

            // A latitude or longitude of zero or below skips the device, so a device at (0, 0)
            // gets no marker.
            if(equip.Latitude <= 0 || equip.Longitude <= 0){
                continue;
            }

            // Air quality 0, the offline value in GetAirQualityColor, draws at zIndex 0 and every
            // other value at 10, so other markers are drawn above those with quality 0.
            int zIndex = 10;
            if (equip.getAirQuality() == 0) {
                zIndex = 0;
            }

            //百度地图坐标转换
            //引入新建的converter
            CoordinateConverter converter = new CoordinateConverter();
            //设置坐标类型为，以及需要转换的坐标
            converter.from(CoordinateConverter.CoordType.GPS);
            // Readings are treated as GPS coordinates and converted to the map's own coordinate
            // system before they are placed.
            converter.coord(new LatLng(equip.Latitude, equip.Longitude));
            LatLng desLatLng = converter.convert();

            //构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(
                    createBitmap(equip.Pm10 + " ug/m³", GetAirQualityColor(equip.getAirQuality())));
            //在地图上添加Marker，并显示
            OverlayOptions option = new MarkerOptions()
                    .position(desLatLng)
                    .icon(bitmap)
                    .zIndex(zIndex)
                    .extraInfo(bundle)//绑定设备号
                    .perspective(true)//近大远小
                    .draggable(true);//允许拖动
            // Each added marker is kept so the view can be fitted to all of them afterwards.
            Marker marker = (Marker)mBaiduMap.addOverlay(option);
            markers.add(marker);
        }

        // With no placed markers the map view is left as it is. Otherwise the bounds cover every
        // marker; for example, two devices give the box spanning both.
        if(markers.size()>0) {
            //根据所有的marker点，重新设置地图中心点
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Marker m : markers) {
                builder.include(m.getPosition());
            }
            LatLngBounds latLngBounds = builder.build();

            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(latLngBounds));
        }
    }

    /**
     * 空气质量对应的颜色
     */
    private int GetAirQualityColor(int value)
    {
        // Values outside 0 to 7 fall to default and keep this offline colour: 3 gives
        // slightly_polluted, while 9 gives offline.
        int color = getColor(R.color.offline);

        switch (value) {
            case 0://离线
                color = getColor(R.color.offline);
                break;
            case 1://优
                color = getColor(R.color.good);
                break;
            case 2://良
                color = getColor(R.color.fine);
                break;
            case 3://轻度污染
                color = getColor(R.color.slightly_polluted);
                break;
            case 4://中度污染
                color = getColor(R.color.moderately_polluted);
                break;
            case 5://重度污染
                color = getColor(R.color.highly_polluted);
                break;
            case 6://严重污染
                color = getColor(R.color.seriously_polluted);
                break;
            case 7://中度污染
                color = getColor(R.color.moderately_polluted);
                break;
            default:
                break;
        }

        return color;
    }

    /**
     * 初始化数据
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initData(){
        super.initData();

        // Without dust devices no redraw is scheduled. The Handler uses the calling thread's
        // looper, so resetOverlay runs on that thread 1000 ms later.
        if(EquipmentApp.getDustEquipCount()>0) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    //延时启动刷新监控点
                    resetOverlay();
                }
            }, 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealData(DustEquipRealDataEvent event) {
        LogUtil.d("onRealData:DustEquipRealDataEvent");
        resetOverlay();
    }
}
