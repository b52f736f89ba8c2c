/*
 * Static helpers for the app: a check that a string is a mainland mobile number, and a dp-to-pixel
 * conversion.
 */
package com.quarefen.energy.utils;

import android.content.Context;

/**
 * 通用工具
 */
public class GemUtils {

    /**
     * 是否为大陆手机号：1[3-9] 开头的 11 位数字
     */
    public static boolean checkMobileNumber(String mobileNumber) {
        // matches needs the whole string to fit, so "13800000001" passes, "+8613800000001" fails,
        // and null gives false.
        return mobileNumber != null && mobileNumber.matches("1[3-9]\\d{9}");
    }

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values, e.g. 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
