/*
 * Stand-in for the Huawei HMS IAP intent helper (not served by any registry): reads the result code
 * and carrier id that a sign-in screen would put in its answer. No such screen runs here, so a
 * missing code reads as "not signed in".
 */
package com.huawei.hms.iap.util;

import android.content.Intent;

import com.huawei.hms.iap.entity.OrderStatusCode;

public final class IapClientHelper {

    private static final String KEY_RETURN_CODE = "returnCode";
    private static final String KEY_CARRIER_ID = "carrierId";

    private IapClientHelper() {
    }

    public static int parseRespCodeFromIntent(Intent intent) {
        if (intent == null) {
            return OrderStatusCode.ORDER_HWID_NOT_LOGIN;
        }
        return intent.getIntExtra(KEY_RETURN_CODE, OrderStatusCode.ORDER_HWID_NOT_LOGIN);
    }

    public static String parseCarrierIdFromIntent(Intent intent) {
        return intent == null ? null : intent.getStringExtra(KEY_CARRIER_ID);
    }
}
