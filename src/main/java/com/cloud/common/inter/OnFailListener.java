package com.cloud.common.inter;

/**
 * Receives an answer whose isOk is false.
 */
public interface OnFailListener {
    void onFail(Res res);
}
