package com.ralleza.checksafety.ui.bean;

/**
 * 会员信息
 */
public class VipInfoBean {
    public String endTime;      //到期时间 yyyy-MM-dd HH:mm:ss
    public boolean exceed;      //是否已过期
}
