/*
 * Stand-in for the Huawei HMS IAP environment check result (not served by any registry).
 */
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {

    private String carrierId;

    public String getCarrierId() {
        return carrierId;
    }
}
