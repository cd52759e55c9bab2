/*
 * Callbacks the purchase presenter delivers to its screen: payment order and status, membership
 * info and plans, payment switches and login results. alipay is also called after a Huawei payment
 * report succeeds.
 */
package com.ralleza.checksafety.ui.view;

import com.cloud.common.mvp.BaseView;
import com.ralleza.checksafety.ui.bean.ApiListBean;
import com.ralleza.checksafety.ui.bean.LoginBean;
import com.ralleza.checksafety.ui.bean.OrderStatusBean;
import com.ralleza.checksafety.ui.bean.VipInfoBean;
import com.ralleza.checksafety.ui.bean.VipListBean;
import com.ralleza.checksafety.ui.bean.WeChatPayInfo;

import java.util.ArrayList;

public interface BuyView extends BaseView {

    void weChatPay(WeChatPayInfo info);

    //支付成功
    void alipay();

    void queryAlipay(OrderStatusBean bean);

    void vipInfo(VipInfoBean bean);

    void vipList(ArrayList<VipListBean> list);

    void apiList(ArrayList<ApiListBean> list);

    void appLogin(LoginBean bean);
}
