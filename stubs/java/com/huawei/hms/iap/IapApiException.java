/*
 * Stand-in for the Huawei HMS IAP error (not served by any registry): a failed IAP call and its
 * Status.
 */
package com.huawei.hms.iap;

import com.huawei.hms.support.api.client.Status;

public class IapApiException extends Exception {

    private static final long serialVersionUID = 1L;

    private final Status status;

    public IapApiException(Status status, String message) {
        super(status.getStatusCode() + ": " + message);
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
