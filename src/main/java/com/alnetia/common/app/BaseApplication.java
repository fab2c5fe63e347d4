package com.alnetia.common.app;

import android.app.Application;
import android.content.Context;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

/**
 * Application base: keeps the application context in mContext for the static helpers, and the
 * LeakCanary watcher that the base screens hand their destroyed activities and fragments to.
 */
public class BaseApplication extends Application {

    protected static Context mContext;

    private RefWatcher refWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        refWatcher = LeakCanary.isInAnalyzerProcess(this) ? RefWatcher.DISABLED : LeakCanary.install(this);
    }

    public static RefWatcher getRefWatcher(Context context) {
        if (context == null || !(context.getApplicationContext() instanceof BaseApplication)) {
            return null;
        }
        return ((BaseApplication) context.getApplicationContext()).refWatcher;
    }
}
