package com.ralleza.checksafety.ui.bean;

/**
 * 支付宝订单状态，支付成功时 subMsg 为 "TRADE_SUCCESS"
 */
public class OrderStatusBean {
    public String subMsg;
}
