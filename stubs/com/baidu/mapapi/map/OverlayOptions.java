/*
 * Stand-in for the map SDK's OverlayOptions (the SDK is not served by any registry): what
 * BaiduMap.addOverlay is given. Markers are the only overlay the app adds.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    /** Makes the overlay these options describe. */
    abstract Marker createMarker();
}
