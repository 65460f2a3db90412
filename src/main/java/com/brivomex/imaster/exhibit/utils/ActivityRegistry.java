/*
 * Static registry of activities that finishAll closes together; register ignores null and
 * duplicates, and add, addActivity and remove are aliases of register and unregister. Registered
 * activities stay referenced until they are unregistered or finishAll runs.
 */
package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 登记注册、登录流程中的页面，流程结束时一起关闭
 */
public class ActivityRegistry {

    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void register(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static synchronized void unregister(Activity activity) {
        activities.remove(activity);
    }

    public static void add(Activity activity) {
        register(activity);
    }

    public static void addActivity(Activity activity) {
        register(activity);
    }

    public static void remove(Activity activity) {
        unregister(activity);
    }

    /**
     * 关闭所有登记的页面
     */
    public static synchronized void finishAll() {
        // The list is copied and cleared first, so the registry is already empty while each
        // activity that is still running gets finished.
        List<Activity> copy = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
