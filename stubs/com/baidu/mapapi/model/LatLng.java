/*
 * Stand-in for the map SDK's LatLng (the SDK is not served by any registry): a latitude and
 * longitude pair in degrees. Written from the app's calls.
 */
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "LatLng(" + latitude + ", " + longitude + ")";
    }
}
