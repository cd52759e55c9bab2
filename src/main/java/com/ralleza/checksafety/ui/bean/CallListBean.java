/*
 * Plain data holder for one configuration entry: a name with its content text.
 */
package com.ralleza.checksafety.ui.bean;

/**
 * 配置项：第 0 项为联系电话，第 1 项为充值开关
 */
public class CallListBean {
    public String callName;
    public String callContent;
}
