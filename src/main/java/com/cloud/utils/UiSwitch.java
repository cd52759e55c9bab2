/*
 * Starts an activity by its class, optionally with extras taken from a Bundle.
 */
package com.cloud.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens screens.
 */
public class UiSwitch {

    public static void single(Context context, Class<?> cls) {
        bundle(context, cls, null);
    }

    // The bundle becomes the Intent's extras
    public static void bundle(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) intent.putExtras(bundle);
        // A context that is not an activity, such as the application, has no task to start into,
        // so the new-task flag is required.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
