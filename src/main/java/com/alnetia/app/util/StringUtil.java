package com.alnetia.app.util;

/**
 * The app's name for the string helpers; the code is in com.alnetia.common.util.StringUtil.
 */
public class StringUtil extends com.alnetia.common.util.StringUtil {
}
