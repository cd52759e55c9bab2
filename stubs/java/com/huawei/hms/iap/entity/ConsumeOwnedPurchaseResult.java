/*
 * Stand-in for the Huawei HMS IAP consume result (not served by any registry).
 */
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}
