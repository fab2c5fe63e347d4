/*
 * Requests the camera permission from an activity when it is missing; the answer comes back to
 * that activity's onRequestPermissionsResult.
 */
package com.alnetia.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    /**
     * The request code that result arrives with; a handler must match it.
     */
    private static final int REQUEST_CAMERA = 2;

    /** Asks for the camera permission when it is not granted yet. */
    public static void verifyCameraPermissions(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }
}
