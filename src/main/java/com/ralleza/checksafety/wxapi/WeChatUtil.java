/*
 * Hands a server-issued payment order to the WeChat SDK: the WeChatPayInfo fields are copied one
 * to one into a PayReq, which is sent through an IWXAPI registered under Constant.APP_ID. When
 * sendReq returns false, a toast asks the user to install WeChat.
 */
package com.ralleza.checksafety.wxapi;

import android.app.Activity;

import com.cloud.widget.RxToast;
import com.ralleza.checksafety.constants.Constant;
import com.ralleza.checksafety.ui.bean.WeChatPayInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：把服务端下的订单交给微信，结果回到 WXPayEntryActivity
 */
public class WeChatUtil {

    public static void weChatPay(Activity activity, WeChatPayInfo info) {
        // A null order returns silently, with no toast and no SDK call.
        if (info == null) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constant.APP_ID);
        api.registerApp(Constant.APP_ID);
        PayReq req = new PayReq();
        req.appId = info.appid;
        req.partnerId = info.partnerid;
        req.prepayId = info.prepayid;
        req.packageValue = info.packageValue;
        req.nonceStr = info.noncestr;
        req.timeStamp = info.timestamp;
        req.sign = info.sign;
        if (!api.sendReq(req)) {
            RxToast.normal("无法打开微信支付，请确认已安装微信");
        }
    }
}
