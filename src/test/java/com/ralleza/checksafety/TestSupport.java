package com.ralleza.checksafety;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import backend.Backend;

import com.ralleza.checksafety.constants.NetEngine;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Shared by the tests: the backend stand-in on loopback, waiting for answers, opening screens. */
public final class TestSupport {
    private static Backend backend;

    private TestSupport() {
    }

    /** Starts the backend stand-in once and points the app at it. */
    public static synchronized Backend backend() throws Exception {
        if (backend == null) {
            backend = Backend.start(0);
            NetEngine.baseUrl = backend.url();
        }
        return backend;
    }

    /** Runs the main looper until the condition holds (answers arrive from the IO threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            Thread.sleep(20);
        }
    }

    /** The activity that the app started last, opened as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return open(type, intent);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The activity of the manifest's launcher intent. */
    public static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ralleza.checksafety");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return open(type, intent);
    }
}
