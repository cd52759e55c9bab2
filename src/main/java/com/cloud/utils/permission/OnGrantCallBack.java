/*
 * Called when the requested permissions have been granted.
 */
package com.cloud.utils.permission;

public interface OnGrantCallBack {
    void onGranted();
}
