/*
 * Runs the launcher screen against the backend on port 8080 and prints its visible text, then that
 * of any dialog still on screen. The backend is stopped in finally, so the port is freed even when
 * launching fails.
 */
package com.ralleza.checksafety;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command, not a test (surefire runs it only when named):
 * mvn -q test -Dtest=StartApp. Starts the backend stand-in on 127.0.0.1:8080 (Constants.BASE_URL),
 * opens the manifest's launcher activity under Robolectric and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(8080);
        try {
            Activity activity = TestSupport.launch();
            // The condition is true at once, so this runs just one idle pass of the main looper
            // before printing.
            TestSupport.waitFor(() -> true);
            System.out.println("== " + activity.getClass().getSimpleName() + " (CHANNEL " + activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("CHANNEL") + ")");
            print(activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog may already be dismissed, so only a showing one is printed.
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== 对话框");
                print(dialog.getWindow().getDecorView());
            }
        } finally {
            backend.stop();
        }
    }

    /**
     * Walks depth-first; a view that is not visible is skipped together with all its children, and
     * empty texts are not printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
