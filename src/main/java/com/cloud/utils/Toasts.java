/*
 * Two short-toast helpers that return without showing anything for null or empty text.
 */
package com.cloud.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Toast;

public class Toasts {

    /**
     * A short message; with a body it is shown centred, over the content.
     */
    public static void show(Context context, ViewGroup body, String s) {
        if (TextUtils.isEmpty(s)) return;
        Toast toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
        // body only selects the centred gravity; the toast is not added to it.
        if (body != null) toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void toast(Context context, String s) {
        if (TextUtils.isEmpty(s)) return;
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }
}
