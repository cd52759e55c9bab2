/*
 * Small working replacement for jaeger's StatusBarUtil (not served by any registry), written from
 * the app's calls: sets the window's status-bar colour and the light-status-bar flag (dark icons).
 */
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

@SuppressWarnings("deprecation")
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** Content is laid out under a fully transparent status bar. */
    public static void setTransparent(Activity activity) {
        Window window = colourable(activity);
        if (window == null) {
            return;
        }
        window.setStatusBarColor(Color.TRANSPARENT);
        setUiFlags(window, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, true);
    }

    /** A solid bar of the given colour above the content. */
    public static void setColorNoTranslucent(Activity activity, int color) {
        Window window = colourable(activity);
        if (window == null) {
            return;
        }
        window.setStatusBarColor(color | 0xFF000000);
        setUiFlags(window, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, false);
    }

    /** Dark status-bar icons, for a light bar. */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setUiFlags(activity.getWindow(), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, true);
        }
    }

    /** Light status-bar icons, for a dark bar. */
    public static void setDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setUiFlags(activity.getWindow(), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, false);
        }
    }

    private static Window colourable(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        return window;
    }

    private static void setUiFlags(Window window, int flags, boolean on) {
        View decor = window.getDecorView();
        int current = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? current | flags : current & ~flags);
    }
}
