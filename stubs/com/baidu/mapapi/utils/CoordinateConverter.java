/*
 * Stand-in for the map SDK's CoordinateConverter (the SDK is not served by any registry). The
 * stand-in map (TextureMapView) has no tiles and draws in plain GPS (WGS-84) degrees, so a point
 * converted from GPS keeps its latitude and longitude. Written from the app's calls.
 */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {

    public enum CoordType {
        GPS
    }

    private LatLng mCoord;

    /** GPS is the only source the app names, and the map's own system. */
    public CoordinateConverter from(CoordType from) {
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        mCoord = coord;
        return this;
    }

    /**
     * The point in the map's own coordinates; null when no point was given.
     */
    public LatLng convert() {
        if (mCoord == null) {
            return null;
        }
        // GPS is the map's own system here: nothing to shift.
        return new LatLng(mCoord.latitude, mCoord.longitude);
    }
}
