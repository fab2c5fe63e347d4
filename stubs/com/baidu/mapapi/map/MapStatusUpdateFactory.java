/*
 * Stand-in for the map SDK's MapStatusUpdateFactory (the SDK is not served by any registry):
 * makes the map status changes the app asks for. Written from the app's calls.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {

    /** Centres the map on a point, keeping the zoom. */
    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng, null, null);
    }

    /** Centres and zooms the map so the whole box shows. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return new MapStatusUpdate(null, bounds, null);
    }

    /** Sets the zoom level, keeping the centre. */
    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, null, zoom);
    }
}
