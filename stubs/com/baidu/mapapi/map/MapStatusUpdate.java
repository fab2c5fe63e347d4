/*
 * Stand-in for the map SDK's MapStatusUpdate (the SDK is not served by any registry): a change
 * of the map's centre and zoom, made by MapStatusUpdateFactory and applied by
 * BaiduMap.setMapStatus.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {
    /** New centre, or null. */
    final LatLng target;
    /** Box to fit in the view, or null. */
    final LatLngBounds bounds;
    /** New zoom level, or null. */
    final Float zoom;

    MapStatusUpdate(LatLng target, LatLngBounds bounds, Float zoom) {
        this.target = target;
        this.bounds = bounds;
        this.zoom = zoom;
    }
}
