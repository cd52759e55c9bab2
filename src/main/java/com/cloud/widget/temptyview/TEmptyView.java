/*
 * Builds its children in code: a hidden back arrow at the top, then a weighted centre column
 * holding an icon and three text views. Each setter hides a view whose content is null or empty,
 * so the presets and BaseRVFragment's onError pass only what they want shown. The presets reset
 * icon and description and set text and action. Click handlers are set separately and survive
 * restyling.
 */
package com.cloud.widget.temptyview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.cloud.R;

/**
 * Empty / error page laid over a body: back image at the top, then icon, text, description and an
 * action button in the middle. Views without content are hidden.
 */
public class TEmptyView extends LinearLayout {

    /**
     * Hidden until setImgleft, and nothing here hides it again.
     */
    private final ImageView imgLeft;
    private final ImageView icon;
    private final TextView text;
    private final TextView desc;
    private final TextView action;

    public TEmptyView(Context context) {
        this(context, null);
    }

    public TEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The opaque background covers the body content underneath.
        setBackgroundColor(Color.WHITE);
        // Taps stop here instead of reaching the views underneath
        setClickable(true);
        int pad = dp(12);

        imgLeft = new ImageView(context);
        // The back arrow drawable from AppCompat, tinted dark grey.
        imgLeft.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.abc_ic_ab_back_material));
        imgLeft.setColorFilter(Color.DKGRAY);
        imgLeft.setPadding(pad, pad, pad, pad);
        imgLeft.setVisibility(GONE);
        addView(imgLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(VERTICAL);
        center.setGravity(Gravity.CENTER);
        // Height 0 with weight 1 lets the centre column fill the space below the back arrow, so
        // its content sits in the middle of what remains.
        addView(center, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        icon = new ImageView(context);
        center.addView(icon);
        text = newText(center, 16, Color.DKGRAY, pad);
        desc = newText(center, 13, Color.GRAY, pad / 2);
        action = newText(center, 15, ContextCompat.getColor(context, R.color.colorAccent), pad);
        // Wider side padding gives the action a larger tap area.
        action.setPadding(pad * 2, pad, pad * 2, pad);
        // Starts with everything in the centre hidden until a setter supplies content.
        setStyle(null, null);
    }

    /**
     * Adds a centred TextView to parent with its size in sp; the top padding is the gap from the
     * view above.
     */
    private TextView newText(LinearLayout parent, int sp, int color, int top) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, top, 0, 0);
        parent.addView(tv);
        return tv;
    }

    /**
     * Converts dp to whole pixels, truncating: 12dp at density 2.625 is 31.5, giving 31.
     */
    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    /**
     * Null clears the old text as well as hiding the view.
     */
    private static void setText(TextView tv, String s) {
        tv.setText(s);
        tv.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
    }

    // Built-in styles: text and action only
    private void setStyle(String msg, String actionText) {
        setIcon(null);
        setEmptyText(msg);
        setEmptyDescText(null);
        setActionText(actionText);
    }

    //加载失败, 可重试
    public void setAgainData(String msg) {
        // An empty msg falls back to the built-in failure text. The retry action keeps whatever
        // listener was set before.
        setStyle(TextUtils.isEmpty(msg) ? "加载失败" : msg, "重新加载");
    }

    //暂无数据
    public void setNoData(String msg) {
        setStyle(TextUtils.isEmpty(msg) ? "暂无数据" : msg, null);
    }

    //网络异常, 可重试
    public void setAgain() {
        setStyle("网络不给力，请检查网络后重试", "重新加载");
    }

    /**
     * Same target as setAction, so each call replaces the other's listener.
     */
    public void setAgainButton(OnClickListener listener) {
        action.setOnClickListener(listener);
    }

    // Shows the back image
    public void setImgleft(OnClickListener listener) {
        imgLeft.setVisibility(VISIBLE);
        imgLeft.setOnClickListener(listener);
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
        icon.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setEmptyText(String s) {
        setText(text, s);
    }

    public void setEmptyDescText(String s) {
        setText(desc, s);
    }

    public void setActionText(String s) {
        setText(action, s);
    }

    public void setAction(OnClickListener listener) {
        action.setOnClickListener(listener);
    }
}
