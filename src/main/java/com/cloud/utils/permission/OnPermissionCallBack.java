/*
 * Told whether the requested permissions were granted or denied.
 */
package com.cloud.utils.permission;

public interface OnPermissionCallBack {
    void onGranted();

    void onDenyed();
}
