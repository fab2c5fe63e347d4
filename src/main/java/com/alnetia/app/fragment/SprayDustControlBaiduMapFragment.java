/*
 * Shows spray dust control devices as markers on a Baidu map, and opens an info window with a
 * device's live state when its marker is clicked. onCreateView hands the base class the info
 * window layout id. initEquipPopView caches the text views of the window held in mPop, and
 * onMarkerClick fills them. initOverlay places one marker per located device and fits the map to
 * them. initData and every SprayDustControlRealDataEvent, delivered on the main thread, call the
 * base class's resetOverlay.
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
import com.alnetia.app.event.SprayDustControlRealDataEvent;
import com.alnetia.app.model.SprayDustControlRealData;
import com.alnetia.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SprayDustControlBaiduMapFragment extends BaiduMapFragment
{
    public final static String TAG = "SprayDustControlBaiduMapFragment";

    public static SprayDustControlBaiduMapFragment createInstance()
    {
        return new SprayDustControlBaiduMapFragment();
    }

    //region 成员
    // 控制设备信息窗口
    private TextView tvEquipName;
    private TextView tvLocation;
    private TextView tvReceiptTime;
    private TextView tvSwitchStatus;
    private TextView tvWorkModel;
    private TextView tvHaveWater;
    private TextView tvSprayState;

    //信息窗口相对标记的纵向偏移
    private int mInfoWindowPos = 65;

    /**
     * Decoded lazily by getBitmap4SprayDustControlEquip and shared by every marker of the same
     * state.
     */
    private Bitmap mBmpSprayDustControlOnline = null;
    private Bitmap mBmpSprayDustControlOffline = null;
    //endregion

    //region 生命周期
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //必须先设置好设备信息界面资源ID再同意调用
        mPopLayoutResID = R.layout.view_baidu_map_info_window_spray_dust_control_equip;
        super.onCreateView(inflater, container, savedInstanceState);
        return this.view;
    }

    @Override
    public boolean onMarkerClick(Marker marker)
    {
        // The previous window is hidden first, so a marker without extras leaves no window open
        // and the method returns false.
        mBaiduMap.hideInfoWindow();
        if (marker == null)
        {
            return false;
        }
        Bundle vbundle = marker.getExtraInfo();
        if (vbundle == null)
        {
            return false;
        }
        //控制设备信息窗口
        SprayDustControlRealData realData = SprayDustControlApp.getRealData(vbundle.getInt("EquipId"));
        // The device is looked up by the EquipId that initOverlay stored in the marker's extras.
        this.tvEquipName.setText("设备名称:" + EquipmentApp.getEquipIdAndName(realData.EquipId));
        this.tvLocation.setText("安装位置:" + realData.Location);
        this.tvReceiptTime.setText("监测时间:" + realData.ReceiptTimeString());
        String strSwitchStatus = realData.IsOnline ? realData.SwitchStatusString() : "离线";
        this.tvSwitchStatus.setText("设备状态:" + strSwitchStatus);
        this.tvWorkModel.setText("工作模式:" + realData.WorkModelString());
        this.tvHaveWater.setText("水位状态:" + realData.WaterStatusString());
        String strSprayState = "";
        // Five sprayer positions, each 开 or 关. Only the position equal to SprayerState is 开, and
        // only while SwitchOn is true. Example: switch on and state 3 gives 关关开关关; switch off
        // gives 关关关关关.
        for (int i = 1; i <= 5; i++) {
            if (realData.SwitchOn() && realData.SprayerState() == i) {
                strSprayState = strSprayState + "开";
            } else {
                strSprayState = strSprayState + "关";
            }
        }
        this.tvSprayState.setText("喷头状态:" + strSprayState);
        // The window opens on the clicked marker before the map recentres on it; returning true
        // marks the click as handled.
        this.mBaiduMap.showInfoWindow(new InfoWindow(this.mPop, marker.getPosition(), -this.mInfoWindowPos));
        //将地图居中展示
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(marker.getPosition());
        this.mBaiduMap.setMapStatus(msu);
        return true;
    }

    @Override
    protected void initEquipPopView()
    {
        this.tvEquipName = (TextView) this.mPop.findViewById(R.id.tvEquipName);
        this.tvLocation = (TextView) this.mPop.findViewById(R.id.tvLocation);
        this.tvReceiptTime = (TextView) this.mPop.findViewById(R.id.tvReceiptTime);
        this.tvSwitchStatus = (TextView) this.mPop.findViewById(R.id.tvSwitchStatus);
        this.tvWorkModel = (TextView) this.mPop.findViewById(R.id.tvWorkModel);
        this.tvHaveWater = (TextView) this.mPop.findViewById(R.id.tvHaveWater);
        this.tvSprayState = (TextView) this.mPop.findViewById(R.id.tvSprayState);
    }

    @Override
    protected void initOverlay()
    {
        initMarkerBitmap();
        List<Marker> list = new ArrayList<>();
        // 添加控制设备
        List<SprayDustControlRealData> equipmentRealDataList =  SprayDustControlApp.getRealDataList();
        for (SprayDustControlRealData data:equipmentRealDataList)
        {
            // The EquipId extra is what onMarkerClick reads back to find the device's live data.
            Bundle extra = new Bundle();
            extra.putInt("EquipId",data.EquipId);
            // 没有定位的设备不显示
            if(data.Latitude<=0||data.Longitude<=0)
            {
                // A zero or negative latitude or longitude counts as unlocated and gets no marker.
                continue;
            }
            // Online devices get z-index 10 and offline ones 0, so online markers draw above
            // offline ones where they overlap.
            int zindex = 10;
            if(!data.IsOnline)
            {
                zindex = 0;
            }
            // 将GPS坐标转换成百度坐标
            CoordinateConverter converter = new CoordinateConverter();
            // A new converter is built for each device, and the marker is placed at the converted
            // position, not the raw one.
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(new LatLng(data.Latitude, data.Longitude));
            LatLng desLatLng = converter.convert();
            MarkerOptions vo = new MarkerOptions().position(desLatLng).icon(BitmapDescriptorFactory
                    .fromBitmap(getBitmap4SprayDustControlEquip(data))).zIndex(zindex).extraInfo(extra)
                    .perspective(true).draggable(true);
            Marker m = (Marker) mBaiduMap.addOverlay(vo);
            list.add(m);
        }
        // 调整地图范围以包含所有标记
        if (list.size()>0)
        {
            // The bounds cover every placed marker; with no located devices, the map view stays as
            // it was.
            LatLngBounds.Builder vboundBuilder = new LatLngBounds.Builder();
            for(Marker marker:list)
            {
                vboundBuilder.include(marker.getPosition());
            }
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(vboundBuilder.build()));
        }
    }

    /**
     * 获取设备在线或离线时的标记图标
     */
    private Bitmap getBitmap4SprayDustControlEquip(SprayDustControlRealData realData)
    {
        // Chooses the icon by IsOnline only, decoding each bitmap once and returning the cached
        // one after that.
        if (realData.IsOnline) {
            if (mBmpSprayDustControlOnline == null) {
                mBmpSprayDustControlOnline = BitmapFactory.decodeResource(getResources(), R.mipmap.spray_dust_control_online);
            }
            return mBmpSprayDustControlOnline;
        } else {
            if (mBmpSprayDustControlOffline == null) {
                mBmpSprayDustControlOffline = BitmapFactory.decodeResource(getResources(), R.mipmap.spray_dust_control_offline);
            }
            return mBmpSprayDustControlOffline;
        }
    }
    //endregion

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initData()
    {
        super.initData();
        //有控制设备时才显示设备
        if (EquipmentApp.getSprayDustControlEquipCount() > 0)
        {
            // resetOverlay is scheduled only when at least one spray control device exists, one
            // second later on the current thread's Handler.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    resetOverlay();
                }
            }, 1 * 1000);//延迟一秒
        }
    }

    //region 事件订阅
    // 降尘控制实时数据变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealData(SprayDustControlRealDataEvent msg)
    {
        LogUtil.d("onRealData:SprayDustControlRealDataEvent");
        // Each event goes through resetOverlay, whichever device changed, since the event's
        // content is not read.
        resetOverlay();
    }
    //endregion
}
