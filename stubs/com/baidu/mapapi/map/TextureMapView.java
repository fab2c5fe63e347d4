/*
 * Stand-in for the map SDK's TextureMapView (the SDK is not served by any registry, and needs
 * native libraries and its maker's servers). A plain renderer: no tiles, no network. On a plain
 * background it draws each marker of its BaiduMap as the marker's icon, standing on the marker's
 * position projected (Web Mercator) from the map's centre and zoom, and shows the info window's
 * View over the map, above its position. A tap on a marker's icon goes to the map's marker click
 * listener; a tap elsewhere to its map click listener. Written from the app's calls.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private static final int BACKGROUND = Color.rgb(0xE8, 0xEE, 0xE4);

    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private float mDownX;
    private float mDownY;
    private boolean mTapping;

    public TextureMapView(Context context) {
        super(context);
        init();
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        setBackgroundColor(BACKGROUND);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /** Nothing runs in the background of a map without tiles: nothing to resume. */
    public void onResume() {
    }

    /** Nothing runs in the background of a map without tiles: nothing to pause. */
    public void onPause() {
    }

    /** Lets go of the markers and the info window. */
    public void onDestroy() {
        mMap.hideInfoWindow();
        mMap.clear();
    }

    void showInfoWindowView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void removeInfoWindowView(View view) {
        if (view.getParent() == this) {
            removeView(view);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mMap.onViewSized();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow infoWindow = mMap.getInfoWindow();
        if (infoWindow == null || infoWindow.getView().getParent() != this
                || infoWindow.getPosition() == null) {
            return;
        }
        View view = infoWindow.getView();
        PointF p = mMap.toScreen(infoWindow.getPosition());
        int viewLeft = Math.round(p.x - view.getMeasuredWidth() / 2f);
        int viewBottom = Math.round(p.y) + infoWindow.getYOffset();
        view.layout(viewLeft, viewBottom - view.getMeasuredHeight(),
                viewLeft + view.getMeasuredWidth(), viewBottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Marker marker : mMap.drawOrder()) {
            Bitmap icon = BaiduMap.iconOf(marker);
            if (icon == null || marker.getPosition() == null) {
                continue;
            }
            PointF p = mMap.toScreen(marker.getPosition());
            canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mTapping = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) > slop || Math.abs(event.getY() - mDownY) > slop) {
                    mTapping = false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mTapping) {
                    mTapping = false;
                    performClick();
                    Marker marker = mMap.markerAt(event.getX(), event.getY());
                    if (marker != null) {
                        mMap.clickMarker(marker);
                    } else {
                        mMap.clickMap(mMap.fromScreen(event.getX(), event.getY()));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mTapping = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
