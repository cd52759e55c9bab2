/*
 * Stand-in for the Huawei HMS IAP payment result (not served by any registry).
 */
package com.huawei.hms.iap.entity;

public class PurchaseResultInfo {

    private final int returnCode;
    private String inAppPurchaseData;
    private String inAppDataSignature;

    public PurchaseResultInfo(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getInAppPurchaseData() {
        return inAppPurchaseData;
    }

    public String getInAppDataSignature() {
        return inAppDataSignature;
    }
}
