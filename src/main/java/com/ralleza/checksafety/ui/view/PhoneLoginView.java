/*
 * Callbacks for SMS login: the code was sent, and login succeeded with its result.
 */
package com.ralleza.checksafety.ui.view;

import com.cloud.common.mvp.BaseView;
import com.ralleza.checksafety.ui.bean.LoginBean;

public interface PhoneLoginView extends BaseView {

    //验证码已发送
    void sendSms();

    void appPhoneLogin(LoginBean bean);
}
