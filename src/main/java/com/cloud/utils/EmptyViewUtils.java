package com.cloud.utils;

import android.view.View;
import android.view.ViewGroup;

import com.cloud.widget.temptyview.TEmptyView;

/**
 * Adds an empty view to a body container, filling it.
 */
public class EmptyViewUtils {

    public TEmptyView getEmptyView(ViewGroup body) {
        TEmptyView emptyView = new TEmptyView(body.getContext());
        body.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return emptyView;
    }

    /**
     * Returns the same view that was passed in, now a child of body.
     */
    public View getEmptyView(ViewGroup body, View custom) {
        if (custom.getParent() instanceof ViewGroup) ((ViewGroup) custom.getParent()).removeView(custom);
        body.addView(custom, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return custom;
    }
}
