/*
 * Application subclass holding process-wide login and membership state; getApp casts the base
 * class's instance to App, and onCreate creates the quick-login client only after the base setup
 * has run.
 */
package com.ralleza.checksafety;

import com.cloud.common.BaseApp;
import com.netease.nis.quicklogin.QuickLogin;
import com.ralleza.checksafety.constants.Constant;

/**
 * 应用入口，保存登录与会员状态
 */
public class App extends BaseApp {

    public QuickLogin login;            //一键登录
    public boolean isVip;               //是否是VIP
    public String needRecharge;         //"1" 时无需购买

    public static App getApp() {
        return (App) getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        login = QuickLogin.getInstance(this, Constant.BUSINESS_ID);
    }
}
