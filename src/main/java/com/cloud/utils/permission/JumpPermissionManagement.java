/*
 * Opens the system app-details settings page for the calling app, addressed by a package: Uri
 * built from its package name.
 */
package com.cloud.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class JumpPermissionManagement {

    //打开本应用的详情设置页, 用户在那里授权
    public static void GoToSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
