/*
 * Stand-in for the Huawei HMS JOS entry point (not served by any registry): app services and the
 * update service are not rebuilt.
 */
package com.huawei.hms.jos;

import android.app.Activity;

public final class JosApps {

    private JosApps() {
    }

    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
