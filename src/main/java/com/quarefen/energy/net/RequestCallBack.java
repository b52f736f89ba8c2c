/*
 * Adapts the OkHttp utility library's Callback to the app's RquestCallBackListener. The body is
 * parsed with Gson into Response<T> on the network thread, and each lifecycle event is then
 * forwarded to the listener if one was given. When built with an Activity, any non-null msg in the
 * parsed response is shown in that activity's prompt dialog, and socket timeouts also raise a
 * toast.
 */
package com.quarefen.energy.net;

import android.app.Activity;
import android.widget.Toast;

import com.quarefen.energy.R;
import com.quarefen.energy.ui.base.BaseAdapterActivity;
import com.quarefen.energy.utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 描述：网络请求的基本类，我们的回调在这里建立了接口通信机制
 */

public class RequestCallBack<T> extends Callback<Response<T>> {

    private Type type = null;

    public interface RquestCallBackListener<T> {
        /**
         * UI Thread
         */
        void onBefore();

        /**
         * UI Thread
         */
        void onResponse(Response<T> response);

        /**
         * UI Thread
         *
         * @param e
         */
        void onError(Exception e);


        /**
         * UI Thread
         */
        void onAfter();

        /**
         * UI Thread
         */
        void inProgress(float progress);
    }

    /**
     * May be null; every forwarding method checks it, and a null listener silently drops all
     * events.
     */
    private RquestCallBackListener<T> requestCallBackListener;

    /**
     * Optional. When null, no dialog or toast is shown. When set, it must be a
     * BaseAdapterActivity, because parseNetworkResponse casts it to that class.
     */
    private Activity context;



    /**
     * @param type Gson 解析整个 Response 所用的类型，带泛型参数时使用 ParameterizedType
     */
    public RequestCallBack(RquestCallBackListener<T> requestCallBackListener, Type type) {
        this.requestCallBackListener = requestCallBackListener;
        this.type = type;

    }

    public RequestCallBack(RquestCallBackListener<T> requestCallBackListener, Type type, Activity context) {
        this.requestCallBackListener = requestCallBackListener;
        this.type = type;
        this.context = context;

    }

    @Override
    public Response<T> parseNetworkResponse(okhttp3.Response response) throws Exception {
        // OkHttp bodies can be read only once, so the whole body is taken as a string here and
        // parsed from that copy.
        String json = response.body().string();
        Response<T> result = new Gson().fromJson(json, type);
        // The dialog appears for any non-null msg, whether the call succeeded or not. For example,
        // a msg of "ok" with a context set shows the hint in a dialog.
        if(result.getMsg() != null&&context != null){
            ((BaseAdapterActivity)context).basePromptDialog.setHint(""+result.getMsg());
            // 此处在网络线程：setHint 自行转到主线程，show 也交给主线程
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseAdapterActivity)context).basePromptDialog.show();
                }
            });
        }
        return result;
    }

    @Override
    public void onError(Call call, Exception e) {
        if (requestCallBackListener != null) {
            requestCallBackListener.onError(e);
            // The toast is raised only after the listener has heard the error, only for timeouts,
            // and only when both a listener and a context exist.
            if (e instanceof SocketTimeoutException&&context != null) {
                ToastUtil.makeText(context,R.string.error_network_unconnect, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onResponse(Response<T> response) {
        if (requestCallBackListener != null) {
            requestCallBackListener.onResponse(response);
        }
    }

    @Override
    public void onBefore(Request request) {
        // Each override calls super first so the base Callback keeps its own handling before the
        // listener is told.
        super.onBefore(request);
        if (requestCallBackListener != null) {
            requestCallBackListener.onBefore();
        }
    }

    @Override
    public void onAfter() {
        super.onAfter();
        if (requestCallBackListener != null) {
            requestCallBackListener.onAfter();
        }
    }

    @Override
    public void inProgress(float progress) {
        super.inProgress(progress);
        if (requestCallBackListener != null) {
            requestCallBackListener.inProgress(progress);
        }
    }

}
