/*
 * Stand-in for the map SDK's BitmapDescriptor (the SDK is not served by any registry): the image
 * a marker is drawn with. Written from the app's calls.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    private final Bitmap mBitmap;

    BitmapDescriptor(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
