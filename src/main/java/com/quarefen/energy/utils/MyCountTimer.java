/*
 * Countdown for a send-code button. Each tick disables the TextView and shows the whole seconds
 * left, and onFinish puts back the given string resource and enables the view again.
 */
package com.quarefen.energy.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码倒计时：计时中显示剩余秒数且不可点击，结束后恢复原文字
 */
public class MyCountTimer extends CountDownTimer {

    private TextView textView;
    private int stringResId;

    public MyCountTimer(long millisInFuture, long countDownInterval, TextView textView, int stringResId) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.stringResId = stringResId;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division drops the fraction, e.g. 59,400 ms left shows 59秒.
        textView.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        textView.setText(stringResId);
        textView.setEnabled(true);
    }
}
