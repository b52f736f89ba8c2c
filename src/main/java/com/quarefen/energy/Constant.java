/*
 * Holds app-wide flags, the current home page index, coordinate strings and fixed keys as static
 * fields that any class can read or change directly.
 */
package com.quarefen.energy;

public class Constant {
    // 状态广播 刷新帖子
    public static boolean POSTLIST_NEED_FLUSH = true;

    // 接受更新个人信息广播
    public static boolean FLUSH_USERINFO = false;

    // 当前首页
    public static int MAIN_PAGE = 0;

    // 更新头像
    public static final String RECEIVER_PHOTO = "com.quarefen.photo";
    public static String MLONGITUDE; // 经度
    public static String MLATITUDE;

    public static final String CAR_BRAND_KEY = "car_brand";
    public static final String CAR_TYPE_KEY = "car_type";
}
