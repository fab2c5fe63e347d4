package com.alnetia.app.util;

import android.content.Context;
import android.content.Intent;

/**
 * The common intents (call, share) and opening one of the app's screens.
 */
public class IntentUtil extends com.alnetia.common.util.IntentUtil {

    /** Opens the screen of the given class and returns the intent that opened it. */
    public static Intent newIntent(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
        return intent;
    }
}
