package com.ralleza.checksafety.ui.bean;

/**
 * 支付方式开关：第 0 项支付宝，第 1 项微信，"0" 为关闭
 */
public class ApiListBean {
    public String apiName;
    public String apiSwitch;
}
