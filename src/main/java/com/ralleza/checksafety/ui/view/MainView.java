/*
 * Callbacks the main screen receives from its presenter: the quick-login result, membership info
 * and the configuration list.
 */
package com.ralleza.checksafety.ui.view;

import com.cloud.common.mvp.BaseView;
import com.ralleza.checksafety.ui.bean.CallListBean;
import com.ralleza.checksafety.ui.bean.LoginBean;
import com.ralleza.checksafety.ui.bean.VipInfoBean;

import java.util.ArrayList;

public interface MainView extends BaseView {

    void appLogin(LoginBean bean);

    void vipInfo(VipInfoBean bean);

    void callList(ArrayList<CallListBean> list);
}
