/*
 * Plain stand-in for the Baidu map SDK's initializer (the SDK is not served and needs native
 * libraries). It only keeps the application context; the rest of com.baidu.mapapi is stood in
 * elsewhere in stubs/.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
