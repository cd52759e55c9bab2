/*
 * Stand-in for the Huawei account sign-in parameters (not served by any registry): sign-in is not
 * rebuilt; this only names the default request.
 */
package com.huawei.hms.support.hwid.request;

public final class HuaweiIdAuthParams {

    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM = new HuaweiIdAuthParams();

    private HuaweiIdAuthParams() {
    }
}
