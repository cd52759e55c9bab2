/*
 * Result with code, message, typed data and a Context-based success check.
 */
package com.cloud.common.inter;

import android.content.Context;

public interface Res<T> {
    String getCode();

    String getMsg();

    boolean isOk(Context context);

    T getData();
}
