/*
 * Holds two public string constants, APP_ID and BUSINESS_ID.
 */
package com.ralleza.checksafety.constants;

public class Constant {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String BUSINESS_ID = "YOUR_BUSINESS_ID";
}
