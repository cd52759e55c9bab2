package com.cloud.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * Fluent dialog from a layout. The window is transparent, so the layout draws its own background.
 * new DialogHelper().init(ctx, Gravity.CENTER).setContentView(R.layout.x).setOnClickListener(id, l).show()
 */
public class DialogHelper {

    private Dialog dialog;
    private int gravity;

    public DialogHelper init(Context context, int gravity) {
        this.gravity = gravity;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return this;
    }

    public DialogHelper setContentView(int layoutRes) {
        dialog.setContentView(layoutRes);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(gravity);
            // A bottom sheet spans the width of the screen
            if (gravity == Gravity.BOTTOM) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public DialogHelper setCancle(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public DialogHelper cancelOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * A tap dismisses the dialog, then calls the listener (may be null).
     */
    public DialogHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onClick(v);
        });
        return this;
    }

    public DialogHelper setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public DialogHelper show() {
        dialog.show();
        return this;
    }

    public <T extends View> T getView(int viewId) {
        return dialog.findViewById(viewId);
    }
}
