/*
 * Hands isMobile straight to the common StringUtil, adding nothing.
 */
package com.alnetia.app.util;

import com.alnetia.common.util.StringUtil;

public class TextUtil {

    public static boolean isMobile(String text) {
        return StringUtil.isMobile(text);
    }
}
