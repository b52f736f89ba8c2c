/*
 * Downloads a url with a plain GET and hands the body to the caller's FileCallBack, which decides
 * where the file is written; the context is ignored.
 */
package com.quarefen.energy.net;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

/**
 * 描述：文件下载
 */

public class NetUtils {

    public NetUtils(Context context) {
    }

    /**
     * 下载 url 到 FileCallBack 指定的文件
     */
    public void downloadFile(String url, FileCallBack callback) {
        OkHttpUtils.get().url(url).build().execute(callback);
    }
}
