package com.alnetia.app.util;

/**
 * The app's name for the network check; the code is in com.alnetia.common.util.NetworkUtil.
 */
public class NetworkUtil extends com.alnetia.common.util.NetworkUtil {
}
