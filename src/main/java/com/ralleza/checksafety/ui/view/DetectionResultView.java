/*
 * Marker view interface for the detection result screen, adding nothing to BaseView.
 */
package com.ralleza.checksafety.ui.view;

import com.cloud.common.mvp.BaseView;

public interface DetectionResultView extends BaseView {
}
