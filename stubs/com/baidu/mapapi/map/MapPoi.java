/*
 * Stand-in for the map SDK's MapPoi (the SDK is not served by any registry): a named place on the
 * map's tiles. The stand-in map draws no tiles, so it has no places and never reports one; the type
 * exists for BaiduMap.OnMapClickListener.onMapPoiClick, which the app implements.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
