/*
 * Stand-in for the map SDK's InfoWindow (the SDK is not served by any registry): a view shown
 * over the map at a position, its bottom yOffset pixels below the point (a negative offset lifts
 * it above). Written from the app's calls.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    private final View mView;
    private final LatLng mPosition;
    private final int mYOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        mView = view;
        mPosition = position;
        mYOffset = yOffset;
    }

    public View getView() {
        return mView;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public int getYOffset() {
        return mYOffset;
    }
}
