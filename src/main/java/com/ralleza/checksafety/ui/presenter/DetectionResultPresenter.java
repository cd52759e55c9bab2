/*
 * Presenter for the detection result screen that adds no requests of its own to the base
 * presenter.
 */
package com.ralleza.checksafety.ui.presenter;

import com.cloud.common.mvp.BasePresenter;
import com.ralleza.checksafety.ui.view.DetectionResultView;

public class DetectionResultPresenter extends BasePresenter<DetectionResultView> {
}
