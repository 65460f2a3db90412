/*
 * Tracks open activities in a static list so they can all be finished at once. Lifecycle code adds
 * and removes them, and exitApp empties the list and finishes each one.
 */
package com.brivomex.imaster.baselib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理
 */
public class AppManager {

    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        // Adding the same activity twice leaves only one entry.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 退出应用：结束所有 Activity
     */
    public static void exitApp() {
        List<Activity> list;
        synchronized (AppManager.class) {
            // The list is copied and cleared under the lock, and the activities are finished
            // outside it. This way, removeActivity calls set off by finishing do not change the
            // list being walked.
            list = new ArrayList<>(activities);
            activities.clear();
        }
        // Walks from the newest activity to the oldest.
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity activity = list.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
