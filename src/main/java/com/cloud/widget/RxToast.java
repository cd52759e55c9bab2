/*
 * Short toasts through the application context, plus a two-second double-press check for exiting.
 */
package com.cloud.widget;

import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.common.BaseApp;

/**
 * Toasts without a Context (uses the application).
 */
public class RxToast {

    private static long lastBackTime;

    public static void normal(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(BaseApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        normal(msg);
    }

    //两秒内再按一次返回时为true
    public static boolean doubleClickExit() {
        // elapsedRealtime counts from boot and is not changed by wall-clock adjustments.
        long now = SystemClock.elapsedRealtime();
        // Example: presses at 10000 ms and 11500 ms give false, then true. Because of the reset, a
        // third press at 12000 ms starts over with false.
        if (lastBackTime != 0 && now - lastBackTime < 2000) {
            lastBackTime = 0;
            return true;
        }
        lastBackTime = now;
        normal("再按一次退出程序");
        return false;
    }
}
