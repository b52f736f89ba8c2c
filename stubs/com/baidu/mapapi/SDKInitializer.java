package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's SDKInitializer (not served here): there is no SDK to set up, so
 * initialize does nothing.
 */
public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
