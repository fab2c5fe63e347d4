/*
 * Stand-in for the map SDK's BitmapDescriptorFactory (the SDK is not served by any registry):
 * makes marker images. Only fromBitmap is called by the app.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapDescriptor(bitmap);
    }
}
