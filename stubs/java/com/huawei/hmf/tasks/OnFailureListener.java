/*
 * Stand-in for the Huawei HMF failure listener (not served by any registry).
 */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
