/*
 * Stand-in for the Huawei HMS analytics entry point (not served by any registry): analytics is not
 * rebuilt; the instance records and sends nothing.
 */
package com.huawei.hms.analytics;

import android.content.Context;

public final class HiAnalytics {

    private static HiAnalyticsInstance instance;

    private HiAnalytics() {
    }

    public static synchronized HiAnalyticsInstance getInstance(Context context) {
        if (instance == null) {
            instance = new HiAnalyticsInstance();
        }
        return instance;
    }
}
