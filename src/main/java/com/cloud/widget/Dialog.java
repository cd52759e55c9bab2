/*
 * Keeps a single static progress dialog. Showing a new one first dismisses the old one, and
 * dismissing clears the reference. The dialog is built in code: a spinner and a message on a white
 * rounded card, inside a transparent window.
 */
package com.cloud.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cloud.R;

/**
 * One progress dialog at a time.
 */
public class Dialog {

    /**
     * Holds the context it was shown with until it is dismissed.
     */
    private static android.app.Dialog progressDialog;

    public static void showProgressingDialog(Context context) {
        showProgressingDialog(context, context.getString(R.string.loading), false);
    }

    public static void showProgressingDialog(Context context, String msg, boolean canceledOnTouchOutside) {
        dismissProgressDialog();
        // A finishing activity gets no new dialog, but the old one has already been dismissed by
        // then.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        // 16dp in pixels. Example: at density 2.0, pad is 32 and the corner radius is 16.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);
        root.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(msg);
        tv.setTextColor(Color.DKGRAY);
        tv.setPadding(pad, 0, 0, 0);
        root.addView(tv);

        progressDialog = new android.app.Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(root);
        if (progressDialog.getWindow() != null) progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        progressDialog.show();
    }

    // Does nothing when no dialog is showing
    public static void dismissProgressDialog() {
        if (progressDialog == null) return;
        try {
            if (progressDialog.isShowing()) progressDialog.dismiss();
        } catch (RuntimeException ignored) {
            // the window is already gone with its activity
        }
        // Cleared even when dismiss threw, so the next show does not touch the old window.
        progressDialog = null;
    }
}
