/*
 * Sends feedback as a JSON body with keys "phone" and "content", and passes the whole response,
 * not only its data, to the view.
 */
package com.ralleza.checksafety.ui.presenter;

import com.cloud.common.mvp.BasePresenter;
import com.cloud.common.mvp.RES;
import com.ralleza.checksafety.constants.NetEngine;
import com.ralleza.checksafety.ui.view.FeedbackView;
import com.ralleza.checksafety.utils.JsonBody;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    //提交反馈
    public void addFeedBack(String phone, String content) {
        requestNormalData(NetEngine.getService().addFeedBack(JsonBody.of("phone", phone, "content", content)),
                res -> view.addFeedBack((RES) res));
    }
}
