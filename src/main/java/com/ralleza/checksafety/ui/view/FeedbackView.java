/*
 * View callback that receives the full response after feedback is submitted.
 */
package com.ralleza.checksafety.ui.view;

import com.cloud.common.mvp.BaseView;
import com.cloud.common.mvp.RES;

public interface FeedbackView extends BaseView {

    void addFeedBack(RES res);
}
