package com.cloud.common.inter;

/**
 * Receives a successful answer.
 */
public interface OnAcceptResListener {
    void onResAccept(Res res);
}
