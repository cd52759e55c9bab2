/*
 * One membership plan entry with name, current and original price, and promotion text.
 */
package com.ralleza.checksafety.ui.bean;

/**
 * 会员套餐：月、季、年
 */
public class VipListBean {
    public String vipName;
    public String vipPrice;         //现价
    public String originalPrice;    //原价
    public String eventCentent;     //活动说明
}
