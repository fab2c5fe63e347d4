/*
 * Stand-in for the map SDK's MarkerOptions (the SDK is not served by any registry): position,
 * icon, layer and extra data of a marker to add. Written from the app's calls.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng mPosition;
    private BitmapDescriptor mIcon;
    private int mZIndex;
    private Bundle mExtraInfo;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    /** Markers with a higher index are drawn over, and tapped before, lower ones. */
    public MarkerOptions zIndex(int zIndex) {
        mZIndex = zIndex;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        mExtraInfo = extraInfo;
        return this;
    }

    /** The stand-in map is flat and never tilted: every marker keeps its size. */
    public MarkerOptions perspective(boolean perspective) {
        return this;
    }

    /** The stand-in map has no drag gesture: markers stay where they are put. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    @Override
    Marker createMarker() {
        return new Marker(mPosition, mIcon, mZIndex, mExtraInfo);
    }
}
