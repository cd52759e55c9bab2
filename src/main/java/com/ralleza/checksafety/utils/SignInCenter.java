/*
 * Eagerly created process-wide singleton; the class exposes only a getter for the Huawei account.
 */
package com.ralleza.checksafety.utils;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/**
 * 保存已登录的华为帐号；本应用没有华为登录入口，所以始终为 null
 */
public class SignInCenter {

    private static final SignInCenter INSTANCE = new SignInCenter();

    private AuthHuaweiId authHuaweiId;

    public static SignInCenter get() {
        return INSTANCE;
    }

    public AuthHuaweiId getAuthHuaweiId() {
        return authHuaweiId;
    }
}
