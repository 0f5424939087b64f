/*
 * Keeps one eagerly created instance holding activities in the order they were added. Adding one
 * already present is ignored, so each appears at most once.
 */
package com.torretro.dangjian.common;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 打开的Activity栈
 */
public class AtyContainer {
    private static final AtyContainer instance = new AtyContainer();
    private final List<Activity> activityStack = new LinkedList<>();

    private AtyContainer() {
    }

    public static AtyContainer getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        // Removing an activity that is not held leaves the list unchanged.
        activityStack.remove(activity);
    }
}
