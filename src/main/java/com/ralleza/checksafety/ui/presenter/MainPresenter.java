/*
 * Presenter for the main screen with three requests (membership info, configuration list and quick
 * login), each passing its response data, cast to the bean type, to the matching MainView method.
 * The login body carries the access code under "accessToken" and the token under "token", the same
 * as the purchase presenter's login.
 */
package com.ralleza.checksafety.ui.presenter;

import com.cloud.common.mvp.BasePresenter;
import com.ralleza.checksafety.constants.NetEngine;
import com.ralleza.checksafety.ui.bean.CallListBean;
import com.ralleza.checksafety.ui.bean.LoginBean;
import com.ralleza.checksafety.ui.bean.VipInfoBean;
import com.ralleza.checksafety.ui.view.MainView;
import com.ralleza.checksafety.utils.JsonBody;

import java.util.ArrayList;

public class MainPresenter extends BasePresenter<MainView> {

    //查询会员信息
    public void vipInfo(String phone) {
        requestNormalData(NetEngine.getService().vipInfo(phone),
                res -> view.vipInfo((VipInfoBean) res.getData()));
    }

    //联系电话与充值开关
    public void callList() {
        requestNormalData(NetEngine.getService().callList(),
                res -> view.callList((ArrayList<CallListBean>) res.getData()));
    }

    //一键登录
    public void appLogin(String accessCode, String ydToken) {
        requestNormalData(NetEngine.getService().appLogin(JsonBody.of("accessToken", accessCode, "token", ydToken)),
                res -> view.appLogin((LoginBean) res.getData()));
    }
}
