/*
 * Stand-in for the map SDK's Marker (the SDK is not served by any registry): a marker added to
 * a BaiduMap, with its position, icon, layer and extra data. Written from the app's calls.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    private final LatLng mPosition;
    private final BitmapDescriptor mIcon;
    private final int mZIndex;
    private final Bundle mExtraInfo;

    Marker(LatLng position, BitmapDescriptor icon, int zIndex, Bundle extraInfo) {
        mPosition = position;
        mIcon = icon;
        mZIndex = zIndex;
        mExtraInfo = extraInfo;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public Bundle getExtraInfo() {
        return mExtraInfo;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public int getZIndex() {
        return mZIndex;
    }
}
