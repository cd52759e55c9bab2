/*
 * VideoView subclass that adds only the three standard view constructors, each passing straight to
 * VideoView, so it can be created in code or inflated from layout XML.
 */
package com.ralleza.checksafety.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 首页背景视频
 */
public class HighEndVideoView extends VideoView {

    public HighEndVideoView(Context context) {
        super(context);
    }

    public HighEndVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighEndVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
