// 环信 Easemob SDK（com.hyphenate.util）的本地替身：判断页面是否为所在任务里唯一的 Activity。
package com.hyphenate.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class EasyUtils {

    public static boolean isSingleActivity(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            if (tasks != null) {
                for (ActivityManager.AppTask task : tasks) {
                    ActivityManager.RecentTaskInfo info = task.getTaskInfo();
                    if (info != null && info.taskId == activity.getTaskId()) {
                        return info.numActivities == 1;
                    }
                }
            }
        }
        // 取不到任务信息时，以是否为任务根页面判断
        return activity.isTaskRoot();
    }
}
