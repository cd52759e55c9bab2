/*
 * WeChat payment order fields; Gson maps the JSON key "package", a Java keyword, onto packageValue
 * through the SerializedName annotation.
 */
package com.ralleza.checksafety.ui.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付订单，字段对应 PayReq
 */
public class WeChatPayInfo {
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
