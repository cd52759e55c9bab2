/*
 * Stand-in for the Huawei HMS IAP entry point (not served by any registry).
 */
package com.huawei.hms.iap;

import android.app.Activity;

public final class Iap {

    private Iap() {
    }

    public static IapClient getIapClient(Activity activity) {
        return new IapClient(activity);
    }
}
