/*
 * Hosts a Baidu TextureMapView and supplies the shared marker and info-window plumbing for map
 * fragments. onCreateView inflates the popup layout named by mPopLayoutResID, then the map layout,
 * then runs initView, initData and initEvent. initView finds the map, centers it, registers this
 * fragment as marker and map click listener, and calls the initEquipPopView hook. Subclasses fill
 * initOverlay, initEquipPopView and onMarkerClick, and resetOverlay clears every overlay before
 * calling initOverlay again. createBitmap draws a rounded colored label bitmap sized by
 * initMarkerBitmap, and lifecycle calls are forwarded to the map view.
 */
package com.alnetia.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.alnetia.common.util.LogUtil;

public class BaiduMapFragment extends CommonFragment implements OnBottomDragListener
,BaiduMap.OnMarkerClickListener
,BaiduMap.OnMapClickListener
{

    public static final String TAG = "BaiduMapFragment";
    /**
     * Pixel size of the label bitmaps drawn by createBitmap; initMarkerBitmap raises both, and
     * fontsSize, once the screen is taller than 1280 pixels.
     */
    private int markerBitmapWidth=136;
    private int markerBitmapHeight=64;

    private float fontsSize=24;
    //InfoWindow的显示位置
    protected  int mInfoWindowPos=65;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the super call so that initEvent, reached below, registers this fragment with
        // EventBus; a subclass that keeps it true needs at least one @Subscribe method, because
        // EventBus refuses to register an object without one.
        this.UseEventBus = true;

        // Inflated before the map layout and before initView, because initView ends in
        // initEquipPopView, which subclasses use to find views inside mPop; the caller must
        // already have set mPopLayoutResID.
        mPop = inflater.inflate(this.mPopLayoutResID, null, false);

        super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_baidu_map);

        initView();
        initData();
        initEvent();

        return view;
    }

    @Override
    public void onMapClick(LatLng point) {
        // Tapping empty map closes any open info window.
        mBaiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        // Returning false leaves POI taps unhandled here.
        return false;
    }

    @Override
    public void initView(){

        super.initView();



        // Only valid after the super onCreateView has inflated the map layout into view.
        mMapView = (TextureMapView) findViewById(R.id.bmapView);

        mBaiduMap = mMapView.getMap();

        // 设置地图中心点
        LatLng latLng = new LatLng(34.752539, 113.665844);
        //定义地图状态
        MapStatusUpdate mapStatusUpdate= MapStatusUpdateFactory.newLatLng(latLng);
        // Starts at a fixed center; subclasses may later move the camera to fit their markers.
        mBaiduMap.setMapStatus(mapStatusUpdate);

        //监听标注点击
        mBaiduMap.setOnMarkerClickListener(this);
        // Both listeners point back to this fragment, so subclass overrides of onMarkerClick
        // receive the taps.
        mBaiduMap.setOnMapClickListener(this);


        initEquipPopView();
    }

    protected void initEquipPopView() {

    }

    /**
     * Scales label metrics to the screen height. At heightPixels 1920 the bitmap becomes 256x100,
     * with font 42 and info-window offset 100, while 1280 or less keeps 136x64, 24 and 65. The
     * values are only ever raised, never set back.
     */
    protected void initMarkerBitmap() {
        android.util.DisplayMetrics dm = getResources().getDisplayMetrics();
        //不同分辨率下,设备显示的图标有差异
        int h_screen = dm. heightPixels ;
        LogUtil.d("markerBitmapWidthPixels="+dm. widthPixels);
        LogUtil.d("heightPixels="+dm. heightPixels);
        if(h_screen>1280) {
            markerBitmapWidth = 256;
            markerBitmapHeight = 100;
            fontsSize=42;
            mInfoWindowPos = 100;
        }
    }

    /**
     * Returns a new markerBitmapWidth by markerBitmapHeight bitmap: a filled rounded rectangle in
     * the given color, with markerText centered in white bold text.
     */
    protected Bitmap createBitmap(String markerText,int color){
        Bitmap bitmap = Bitmap.createBitmap(markerBitmapWidth, markerBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 刷屏处理避免出现白色背景
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        /* 去锯齿 */
        paint.setAntiAlias(true);
        // 设置画笔颜色
        paint.setColor(color);
        // 填充带线带颜色（粗细由线的粗细组成）
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawRoundRect(new RectF(0F,0F,markerBitmapWidth,markerBitmapHeight),20,20,paint);

        /*画文字*/
        Paint textPaint = new Paint(257);

        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.create("黑体", Typeface.BOLD));
        textPaint.setAntiAlias(true);// 取消锯齿
        textPaint.setFilterBitmap(true);// 对位图进行滤波处理
        textPaint.setTextSize(fontsSize);
        // x centers the measured text width, e.g. (136 - 60) / 2 = 38. y is the baseline: half the
        // space left beside the text height, plus leading minus ascent. With ascent -22, descent 6
        // and leading 0 on a 64-pixel bitmap it is (64 - 28) / 2 + 22 = 40.
        canvas.drawText(markerText, (markerBitmapWidth - getFontlength(textPaint, markerText)) / 2, (markerBitmapHeight - getFontHeight(textPaint)) / 2 + getFontLeading(textPaint), textPaint);
        canvas.save();
        canvas.restore();
        return new BitmapDrawable(getResources(), bitmap).getBitmap();
    }

    /**
     * 获取普通字符串的长度
     */

    public static float getFontlength(Paint p, String str) {

        return p.measureText(str);

    }

    /**
     * 获取普通字符串的高度
     */
    public static float getFontHeight(Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics();

        // Ascent is negative, so this is the full line height, e.g. 6 - (-22) = 28.
        return fm.descent - fm.ascent;

    }

    /**
     * 获取普通单个字的高度
     */
    public static float getFontLeading(Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics();
        // Distance from the top of the text to its baseline, plus any extra leading.
        return fm.leading - fm.ascent;
    }

    //删除标注
    public void clearOverlay(){
        //删除覆盖物
        mBaiduMap.clear();
    }


    /**
     * Clears every overlay, then calls initOverlay, which does nothing here, so on this class
     * alone it only empties the map.
     */
    public void resetOverlay(){
        clearOverlay();
        initOverlay();
    }

    /**
     * 初始化overLay
     */
    protected void initOverlay() {
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initData() {
        super.initData();
    }

    private TextureMapView mMapView;
    protected BaiduMap mBaiduMap;


    /**
     * 初始化pop
     */

    protected View mPop;
    /**
     * Layout for mPop; subclasses set it before calling onCreateView.
     */
    protected int mPopLayoutResID;

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onResume() {

        // The map view is told of each resume, pause and destroy so its rendering follows the
        // fragment's lifecycle; it is also hidden while paused.
        mMapView.setVisibility(View.VISIBLE);
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mMapView.setVisibility(View.INVISIBLE);
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
    protected static final int REQUEST_TO_EDIT_TEXT_WINDOW = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK end here, and nothing further is done for RESULT_OK either.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
    }

    protected InfoWindow mInfoWindow;
    @Override
    public void onDragBottom(boolean isBottom) {
        if(isBottom){

        }
    }
}
