/*
 * Key-value storage in one private SharedPreferences file. put and get store booleans as booleans
 * and everything else as strings. saveShareMember and readShareMember keep the logged-in user as
 * Gson JSON under "member". Because everything shares one file, clearAll also removes every other
 * key, such as flags saved with put.
 */
package com.quarefen.energy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.quarefen.energy.dto.UserInfoDTO;

/**
 * 本地存储：所有数据存在同一个 SharedPreferences 文件中，登录用户以 JSON 存在 KEY_MEMBER 下。
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";
    private static final String KEY_MEMBER = "member";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，Boolean 按布尔值保存，其余按字符串保存
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // String.valueOf stores numbers as their text and null as "null", so such values must
            // be read back through get with a String default.
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to disk in the background, and reads through the same preferences see the
        // new value at once.
        editor.apply();
    }

    /**
     * 读取数据，返回值的类型与默认值相同（String 或 Boolean）
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // Any default that isn't a Boolean is cast to String, so get must be given a String or
        // null default; an Integer default throws ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }

    /**
     * 清除所有数据（退出登录）
     */
    public static void clearAll(Context context) {
        getSp(context).edit().clear().apply();
    }

    public static void saveShareMember(Context context, UserInfoDTO userInfoDTO) {
        getSp(context).edit().putString(KEY_MEMBER, new Gson().toJson(userInfoDTO)).apply();
    }

    /**
     * @return 已登录的用户，未登录时为 null
     */
    public static UserInfoDTO readShareMember(Context context) {
        String json = getSp(context).getString(KEY_MEMBER, null);
        // A missing key means no one is logged in; otherwise the JSON is whatever saveShareMember
        // last wrote.
        return json == null ? null : new Gson().fromJson(json, UserInfoDTO.class);
    }
}
