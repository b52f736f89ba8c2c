/*
 * Counts down on the main looper by re-posting one message. start clears any pending message,
 * fixes an end time on the elapsed-realtime clock and posts the first message. Each message
 * reports the time left and schedules the next one until the time left reaches zero.
 */
package com.quarefen.energy.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * 倒计时，在主线程回调 onTick（剩余毫秒数和已过去时间的百分比）与 onFinish
 */
public abstract class AdvancedCountdownTimer {

    private static final int MSG_RUN = 1;
    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;

    public AdvancedCountdownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public final void start() {
        mHandler.removeMessages(MSG_RUN);
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendEmptyMessage(MSG_RUN);
    }

    public final void cancel() {
        mHandler.removeMessages(MSG_RUN);
    }

    public abstract void onTick(long millisUntilFinished, int percent);

    public abstract void onFinish();

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
            // Zero or negative durations finish at once, so the division below never sees zero.
            if (millisLeft <= 0) {
                onFinish();
            } else {
                // For example, 10000 ms total with 7500 left gives 2500*100/10000 = 25 percent;
                // the next wait is capped at the time left, so the final message lands on the end.
                onTick(millisLeft, (int) ((mMillisInFuture - millisLeft) * 100 / mMillisInFuture));
                sendEmptyMessageDelayed(MSG_RUN, Math.min(mCountdownInterval, millisLeft));
            }
        }
    };
}
