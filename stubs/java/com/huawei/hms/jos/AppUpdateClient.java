/*
 * Stand-in for the Huawei HMS app update client (not served by any registry): the update service is
 * not rebuilt. There is no app store here, so the check answers at once with no update: an intent
 * that carries no ApkUpgradeInfo.
 */
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {

    AppUpdateClient() {
    }

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        if (callBack != null) {
            callBack.onUpdateInfo(new Intent());
        }
    }

    /** No update info is ever handed out, so there is no dialog to show. */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
    }
}
