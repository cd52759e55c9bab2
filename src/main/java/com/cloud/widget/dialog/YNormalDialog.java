/*
 * Builds its whole layout in code in the constructor: a message above a right-aligned accent
 * button on a white rounded card inside a transparent window. It then shows itself, so callers
 * only construct it.
 */
package com.cloud.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cloud.R;

/**
 * A message with one button; shown as soon as it is made. The button dismisses it and then calls
 * the listener.
 */
public class YNormalDialog extends android.app.Dialog {

    public interface OnYClickListener {
        void onClick(View view, YNormalDialog dialog);
    }

    public YNormalDialog(Context context, String message, String buttonText, OnYClickListener listener, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20dp in pixels. The bottom padding is half of it, and 14 times it is the 280dp window
        // width; at density 3.0, pad is 60 and the width is 840.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);

        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        tvMessage.setTextColor(Color.DKGRAY);
        tvMessage.setTextSize(15);
        root.addView(tvMessage);

        TextView tvButton = new TextView(context);
        tvButton.setText(buttonText);
        tvButton.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        tvButton.setTextSize(15);
        tvButton.setPadding(pad, pad, 0, pad / 2);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END;
        root.addView(tvButton, lp);
        // Dismisses before calling the listener, and passes the listener this dialog along with
        // the tapped view.
        tvButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClick(v, this);
        });

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // 280dp wide, as dialog_normal: a window left to wrap its content cut the message
            getWindow().setLayout(pad * 14, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With cancelable false, neither the back key nor a tap outside closes it; only the button
        // does.
        setCancelable(cancelable);
        show();
    }
}
