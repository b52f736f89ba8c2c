/*
 * Holds one process-wide LocalBroadcastManager in a static field that only the first constructor
 * call sets. The static register, unregister and send methods use that field, so an instance must
 * be constructed before any of them is called, or they hit a null manager.
 */
package com.quarefen.energy.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 本地广播管理
 */
public class LocalBroadcastManagerProxy {
    private static LocalBroadcastManager broadcastManager = null;

    public LocalBroadcastManagerProxy(Context context) {
        if (broadcastManager == null) {
            broadcastManager = LocalBroadcastManager.getInstance(context);
        }
    }

    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {

            broadcastManager.registerReceiver(receiver, filter);

    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {

            broadcastManager.unregisterReceiver(receiver);

    }

    public static void sendBroadcast(Intent intent) {

            broadcastManager.sendBroadcast(intent);

    }

}
