/*
 * Input checks; String.matches tests the whole string, so extra digits or inner spaces fail the
 * phone check.
 */
package com.ralleza.checksafety.utils;

import android.text.TextUtils;

/**
 * 输入校验
 */
public class VerifyUtil {

    /**
     * 大陆手机号：11 位，1 开头，第二位 3-9
     */
    public static boolean phone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }
}
