package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import okhttp3.OkHttpClient;

/**
 * Stand-in for com.zhy:okhttputils's OkHttpUtils (not served here): only the members this app calls.
 * The requests go through one shared okhttp3 client.
 */
public class OkHttpUtils {

    public static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpRequestBuilder post() {
        return new OkHttpRequestBuilder(true);
    }

    public static OkHttpRequestBuilder get() {
        return new OkHttpRequestBuilder(false);
    }
}
