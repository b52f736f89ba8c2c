/*
 * Thin wrappers that log at info level through android.util.Log; msg() always uses the tag "msg".
 */
package com.quarefen.energy.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "msg";

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void msg(String msg) {
        Log.i(TAG, msg);
    }
}
