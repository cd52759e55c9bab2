/*
 * Stand-in for the Huawei HMS IAP client (not served by any registry): billing is not rebuilt.
 * No Huawei account is ever signed in here, so every call fails with ORDER_HWID_NOT_LOGIN and no
 * resolution, and a purchase result read from an intent is never a success.
 */
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.CompletedTask;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

public class IapClient {

    private static final String NOT_LOGIN = "HUAWEI ID not signed in";

    IapClient(Activity activity) {
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        return notSignedIn();
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        return notSignedIn();
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        return notSignedIn();
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        return notSignedIn();
    }

    /** No payment screen ever ran, so whatever the intent holds, nothing was paid. */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent intent) {
        return new PurchaseResultInfo(OrderStatusCode.ORDER_HWID_NOT_LOGIN);
    }

    private static <T> Task<T> notSignedIn() {
        return CompletedTask.failed(new IapApiException(
                new Status(OrderStatusCode.ORDER_HWID_NOT_LOGIN), NOT_LOGIN));
    }
}
