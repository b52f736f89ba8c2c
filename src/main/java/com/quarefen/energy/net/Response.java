/*
 * Generic wrapper for every reply: status and msg describe the outcome and response holds the
 * payload typed by T. A missing status keeps the int default 0.
 */
package com.quarefen.energy.net;

/**
 * 描述：服务器返回的数据 {"status": 200, "msg": null, "response": ...}，由 Gson 填充
 */

public class Response<T> {

    private int status;
    private String msg;
    private T response;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getResponse() {
        return response;
    }
}
