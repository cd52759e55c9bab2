package com.cloud.common.mvp;

import android.content.Context;

import com.cloud.common.inter.Res;

/**
 * Server answer: {"success", "message", "code", "result", "timestamp"}. Gson fills the fields by
 * name; a numeric code is read as a String.
 */
public class RES<T> implements Res<T> {

    public boolean success;
    public String message;
    public String code;
    public T result;
    public long timestamp;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return message;
    }

    @Override
    public boolean isOk(Context context) {
        return success;
    }

    @Override
    public T getData() {
        return result;
    }
}
