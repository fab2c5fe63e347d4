/*
 * Returns true and shows a not-supported toast for guests; otherwise returns false.
 */
package com.alnetia.app;

import android.content.Context;

import com.alnetia.common.util.ToastUtil;

public class AppUtil {
    public static boolean checkGuest(Context context){
        if(App.isGuest()){
            ToastUtil.show(context, R.string.not_support_guest);
            return true;
        }
        return false;
    }
}
