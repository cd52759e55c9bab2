/*
 * Presenter for SMS login: sending a code posts the key "mobile", and logging in posts "mobile"
 * and "captcha". Each request passes a second handler that toasts the server message from the
 * failed response, while success goes to the view.
 */
package com.ralleza.checksafety.ui.presenter;

import com.cloud.common.mvp.BasePresenter;
import com.cloud.widget.RxToast;
import com.ralleza.checksafety.constants.NetEngine;
import com.ralleza.checksafety.ui.bean.LoginBean;
import com.ralleza.checksafety.ui.view.PhoneLoginView;
import com.ralleza.checksafety.utils.JsonBody;

public class PhoneLoginPresenter extends BasePresenter<PhoneLoginView> {

    //发送验证码，失败时提示服务端原因
    public void sendSms(String phone) {
        requestNormalData(NetEngine.getService().sendSms(JsonBody.of("mobile", phone)),
                res -> view.sendSms(),
                res -> RxToast.normal(res.getMsg()));
    }

    //验证码登录
    public void appPhoneLogin(String phone, String code) {
        requestNormalData(NetEngine.getService().appPhoneLogin(JsonBody.of("mobile", phone, "captcha", code)),
                res -> view.appPhoneLogin((LoginBean) res.getData()),
                res -> RxToast.normal(res.getMsg()));
    }
}
