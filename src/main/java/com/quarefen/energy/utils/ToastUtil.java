/*
 * Keeps a single static Toast so that each new message cancels the one before it instead of
 * queueing behind it. Every creation path goes through toastCancel and then stores the new Toast,
 * and show can show the last one again. The InThread variants post the call to the given Handler,
 * so the Toast is created on that Handler's thread.
 */
package com.quarefen.energy.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * 全局用Toast会有重叠信息
 */
public class ToastUtil {
    private static Toast toast;


    public static void toastL(Context context, int resId) {
        makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void toastS(Context context, int resId) {
        makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void toastL(final Context context, final String text) {
        makeText(context, text, Toast.LENGTH_LONG).show();
    }
    public static void toastS(final Context context, final String text) {
        makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void toastLInThread(final Context context, final String text,Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.toastL(context, text);
            }
        });
    }
    public static void toastSInThread(final Context context, final String text,Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.toastS(context, text);
            }
        });
    }
    public static void showToastL(Context context, String text) {
        toastCancel();
        toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.setText(text);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showToastS(Context context, String text) {
        toastCancel();
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setText(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Clearing the field after cancel keeps a second call a no-op and lets show do nothing until a
     * new Toast is made.
     */
    public static void toastCancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * The returned Toast is not yet shown; the caller decides when to call show.
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        toastCancel();
        toast = Toast.makeText(context, text, duration);
        return toast;
    }

    public static Toast makeText(Context context, int resId, int duration) {
        toastCancel();
        toast = Toast.makeText(context, resId, duration);
        return toast;
    }

    /**
     * Shows the most recently created Toast again if it has not been cancelled.
     */
    public static void show() {
        if (toast != null) toast.show();
    }

}
