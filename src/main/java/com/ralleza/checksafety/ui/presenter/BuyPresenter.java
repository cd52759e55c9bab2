/*
 * Presenter for the purchase flow. Each method sends one request through the NetEngine service
 * and, via requestNormalData, passes the response data cast to its bean type to the matching
 * BuyView method. Login and Huawei pay build their JSON bodies with JsonBody. No method keeps
 * state between calls, so they can be called in any order.
 */
package com.ralleza.checksafety.ui.presenter;

import com.cloud.common.mvp.BasePresenter;
import com.ralleza.checksafety.constants.NetEngine;
import com.ralleza.checksafety.ui.bean.ApiListBean;
import com.ralleza.checksafety.ui.bean.LoginBean;
import com.ralleza.checksafety.ui.bean.OrderStatusBean;
import com.ralleza.checksafety.ui.bean.VipInfoBean;
import com.ralleza.checksafety.ui.bean.VipListBean;
import com.ralleza.checksafety.ui.bean.WeChatPayInfo;
import com.ralleza.checksafety.ui.view.BuyView;
import com.ralleza.checksafety.utils.JsonBody;

import java.util.ArrayList;

public class BuyPresenter extends BasePresenter<BuyView> {

    public void vipInfo(String phone) {
        requestNormalData(NetEngine.getService().vipInfo(phone),
                res -> view.vipInfo((VipInfoBean) res.getData()));
    }

    //支付方式开关
    public void apiList() {
        // The cast is unchecked; it relies on the service returning a list of ApiListBean.
        requestNormalData(NetEngine.getService().apiList(),
                res -> view.apiList((ArrayList<ApiListBean>) res.getData()));
    }

    //会员套餐
    public void vipList() {
        requestNormalData(NetEngine.getService().vipList(),
                res -> view.vipList((ArrayList<VipListBean>) res.getData()));
    }

    //查询支付宝订单
    public void queryAlipay(String phone) {
        requestNormalData(NetEngine.getService().queryAlipay(phone),
                res -> view.queryAlipay((OrderStatusBean) res.getData()));
    }

    //微信下单
    public void weChatPay(String phone, String price, String oid) {
        requestNormalData(NetEngine.getService().weChatPay(phone, price, oid),
                res -> view.weChatPay((WeChatPayInfo) res.getData()));
    }

    public void appLogin(String accessCode, String ydToken) {
        // The JSON keys are "accessToken" and "token"; accessCode fills the first and ydToken the
        // second.
        requestNormalData(NetEngine.getService().appLogin(JsonBody.of("accessToken", accessCode, "token", ydToken)),
                res -> view.appLogin((LoginBean) res.getData()));
    }

    //华为支付上报，成功后按支付成功处理
    public void huaWeiPay(String userName, String price, String oid, String productId) {
        // The response data is not read; success simply calls view.alipay, the same path as a
        // confirmed payment.
        requestNormalData(NetEngine.getService().huaWeiPay(JsonBody.of("userName", userName,
                "price", price, "oid", oid, "productId", productId)),
                res -> view.alipay());
    }
}
