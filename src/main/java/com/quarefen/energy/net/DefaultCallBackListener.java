/*
 * Implements every RquestCallBackListener callback as an empty method, so a caller can subclass it
 * and override only the events it needs.
 */
package com.quarefen.energy.net;

/**
 * 描述：自定义回调接口，我们只重写我们需要的
 */

public class DefaultCallBackListener<T> implements
        RequestCallBack.RquestCallBackListener<T> {
    @Override
    public void onBefore() {

    }

    @Override
    public void onResponse(Response<T> response) {

    }

    @Override
    public void onError(Exception ex) {

    }

    @Override
    public void onAfter() {

    }

    @Override
    public void inProgress(float progress) {

    }
}
