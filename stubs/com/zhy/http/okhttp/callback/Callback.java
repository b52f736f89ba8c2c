package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for okhttputils' Callback (not served here): only the members this app calls or overrides.
 * parseNetworkResponse runs on the network thread, the others on the main thread.
 */
public abstract class Callback<T> {

    public void onBefore(Request request) {
    }

    public void inProgress(float progress) {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(T response);

    public abstract void onError(Call call, Exception e);

    public void onAfter() {
    }
}
