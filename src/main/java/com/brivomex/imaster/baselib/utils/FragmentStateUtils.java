/*
 * Reports whether a Fragment is past the point where its views should be updated, so asynchronous
 * callbacks can return early.
 */
package com.brivomex.imaster.baselib.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment 状态判断
 */
public class FragmentStateUtils {

    /**
     * Fragment 已不能更新界面：为空、未添加、已分离、正在移除、没有视图或所在 Activity 已结束
     */
    public static boolean isInvalid(Fragment fragment) {
        if (fragment == null || !fragment.isAdded() || fragment.isDetached()
                || fragment.isRemoving() || fragment.getView() == null) {
            return true;
        }
        FragmentActivity activity = fragment.getActivity();
        // The host is checked separately because a fragment can still look added while its
        // activity is finishing or destroyed.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
