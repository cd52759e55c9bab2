package com.cloud.common;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;

/**
 * Application base: keeps the one instance and the list of open activities.
 */
public class BaseApp extends Application {

    private static BaseApp instance;
    private final ArrayList<Activity> activities = new ArrayList<>();

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    //结束所有页面
    public void killApp() {
        // A copy, because each finished activity removes itself in onDestroy.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) activity.finish();
        }
        activities.clear();
    }
}
