/*
 * Stand-in for the map SDK's BaiduMap (the SDK is not served by any registry, and needs native
 * libraries and its maker's servers). A plain renderer's model: no tiles, no network. It keeps what
 * the app adds - the markers with their positions, icons and extra data, the shown info window,
 * the map's centre and zoom - and its TextureMapView draws them. Written from the app's calls.
 *
 * Besides the SDK calls the app makes, it offers plain reading for tests: getMarkers(),
 * getInfoWindow(), getCenter(), getZoom(); toScreen(point), where a point is drawn in the
 * TextureMapView (a marker's icon stands on it), for touching a marker; and a tap without touch
 * events: clickMarker(marker) and clickMap(point) go through the listeners the app registered, as a
 * touch on the view does.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        /** @return true when the tap is handled */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    static final float MIN_ZOOM = 3;
    static final float MAX_ZOOM = 21;
    /** Width in pixels of the whole world at zoom 0 (Web Mercator). */
    private static final double WORLD_AT_ZOOM_0 = 256;
    /** Size used before the view is laid out. */
    private static final int UNMEASURED_SIZE = 256;

    private final TextureMapView mView;
    private final List<Marker> mMarkers = new ArrayList<>();
    private InfoWindow mInfoWindow;
    private LatLng mCenter = new LatLng(0, 0);
    private float mZoom = 12;
    /** The box of the last newLatLngBounds; fitted again when the view changes size. */
    private LatLngBounds mFitBounds;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnMapClickListener mOnMapClickListener;

    BaiduMap(TextureMapView view) {
        mView = view;
    }

    /** Adds a marker; the app casts the result to Marker. */
    public Marker addOverlay(OverlayOptions options) {
        Marker marker = options.createMarker();
        mMarkers.add(marker);
        mView.invalidate();
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        mMarkers.clear();
        mView.invalidate();
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        hideInfoWindow();
        mInfoWindow = infoWindow;
        mView.showInfoWindowView(infoWindow.getView());
    }

    public void hideInfoWindow() {
        if (mInfoWindow == null) {
            return;
        }
        mView.removeInfoWindowView(mInfoWindow.getView());
        mInfoWindow = null;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mFitBounds = update.bounds;
        if (update.bounds != null) {
            fitBounds();
        }
        if (update.target != null) {
            mCenter = update.target;
        }
        if (update.zoom != null) {
            mZoom = clampZoom(update.zoom);
        }
        mView.requestLayout();
        mView.invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(mMarkers);
    }

    /** The info window shown, or null. */
    public InfoWindow getInfoWindow() {
        return mInfoWindow;
    }

    public LatLng getCenter() {
        return mCenter;
    }

    public float getZoom() {
        return mZoom;
    }

    /** A tap on a marker: handed to the marker click listener. */
    public boolean clickMarker(Marker marker) {
        return mOnMarkerClickListener != null && mOnMarkerClickListener.onMarkerClick(marker);
    }

    /** A tap on the map away from any marker: handed to the map click listener. */
    public void clickMap(LatLng point) {
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(point);
        }
    }

    /** Markers from bottom to top: by zIndex, then in the order added. */
    List<Marker> drawOrder() {
        List<Marker> markers = new ArrayList<>(mMarkers);
        Collections.sort(markers, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Integer.compare(a.getZIndex(), b.getZIndex());
            }
        });
        return markers;
    }

    /** The topmost marker whose icon covers the view point, or null. */
    Marker markerAt(float x, float y) {
        List<Marker> markers = drawOrder();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Bitmap icon = iconOf(marker);
            if (icon == null || marker.getPosition() == null) {
                continue;
            }
            PointF p = toScreen(marker.getPosition());
            // The icon stands on its point: centred horizontally, bottom edge at the point.
            if (x >= p.x - icon.getWidth() / 2f && x <= p.x + icon.getWidth() / 2f
                    && y >= p.y - icon.getHeight() && y <= p.y) {
                return marker;
            }
        }
        return null;
    }

    static Bitmap iconOf(Marker marker) {
        return marker.getIcon() == null ? null : marker.getIcon().getBitmap();
    }

    /** Called by the view when its size changes. */
    void onViewSized() {
        if (mFitBounds != null) {
            fitBounds();
        }
    }

    /** Where a point is in the view, in pixels from its top left corner. */
    public PointF toScreen(LatLng point) {
        double scale = worldSize();
        float x = (float) (width() / 2.0 + (mercatorX(point.longitude) - mercatorX(mCenter.longitude)) * scale);
        float y = (float) (height() / 2.0 + (mercatorY(point.latitude) - mercatorY(mCenter.latitude)) * scale);
        return new PointF(x, y);
    }

    LatLng fromScreen(float x, float y) {
        double scale = worldSize();
        double mx = mercatorX(mCenter.longitude) + (x - width() / 2.0) / scale;
        double my = mercatorY(mCenter.latitude) + (y - height() / 2.0) / scale;
        return new LatLng(latitudeOf(my), mx * 360 - 180);
    }

    /** Centres on the box and takes the largest zoom that shows it with a margin for the icons. */
    private void fitBounds() {
        double west = mercatorX(mFitBounds.southwest.longitude);
        double east = mercatorX(mFitBounds.northeast.longitude);
        double north = mercatorY(mFitBounds.northeast.latitude);
        double south = mercatorY(mFitBounds.southwest.latitude);
        mCenter = new LatLng(latitudeOf((north + south) / 2), ((west + east) / 2) * 360 - 180);

        int iconWidth = 0;
        int iconHeight = 0;
        for (Marker marker : mMarkers) {
            Bitmap icon = iconOf(marker);
            if (icon != null) {
                iconWidth = Math.max(iconWidth, icon.getWidth());
                iconHeight = Math.max(iconHeight, icon.getHeight());
            }
        }
        double usableWidth = Math.max(1, width() - 2 * Math.max(width() / 8, iconWidth));
        double usableHeight = Math.max(1, height() - 2 * Math.max(height() / 8, iconHeight));
        double zoom = MAX_ZOOM;
        if (east > west) {
            zoom = Math.min(zoom, log2(usableWidth / ((east - west) * WORLD_AT_ZOOM_0)));
        }
        if (south > north) {
            zoom = Math.min(zoom, log2(usableHeight / ((south - north) * WORLD_AT_ZOOM_0)));
        }
        mZoom = clampZoom((float) zoom);
    }

    private double worldSize() {
        return WORLD_AT_ZOOM_0 * Math.pow(2, mZoom);
    }

    private int width() {
        return mView.getWidth() > 0 ? mView.getWidth() : UNMEASURED_SIZE;
    }

    private int height() {
        return mView.getHeight() > 0 ? mView.getHeight() : UNMEASURED_SIZE;
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    /** 0 at longitude -180, 1 at 180. */
    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** 0 at the top of the Mercator square, 1 at its bottom. */
    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }

    private static double latitudeOf(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mercatorY))));
    }
}
