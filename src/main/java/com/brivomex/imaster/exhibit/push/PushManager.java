/*
 * Wraps the JPush SDK calls the app uses for aliases, tags, notification clearing and the
 * registration id, all as static methods. Every alias and tag call first bumps the shared
 * aliasSequence, so each request in a process run carries a new sequence number.
 */
package com.brivomex.imaster.exhibit.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.brivomex.imaster.baselib.utils.LogUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 推送管理类
 */
public class PushManager {


    /**
     * Shared by all four alias and tag methods and pre-incremented before use, so the first
     * request in a process sends 2; it resets to 1 when the process restarts.
     */
    public static int aliasSequence = 1;

    /**
     * 每次调用推送接口前递增 Sequence
     */
    public static void setAlias(Context context, String alias) {
        aliasSequence++;
        JPushInterface.setAlias(context, aliasSequence, alias);
    }

    public static void deleteAlias(Context context) {
        aliasSequence++;
        JPushInterface.deleteAlias(context, aliasSequence);
    }

    public static void clearNotifications(Context context) {
        LogUtils.debug("removeNotice >>>>");
        //清除所有通知
        JPushInterface.clearAllNotifications(context);
    }

    public static void addTag(Context context, String tag) {
        aliasSequence++;
        // The SDK's tag calls take a Set, so the single tag is wrapped in a one-element set.
        Set<String> set = new HashSet<>();
        set.add(tag);
        JPushInterface.addTags(context, aliasSequence, set);
    }

    public static void deleteTag(Context context, String tag) {
        aliasSequence++;
        Set<String> set = new HashSet<>();
        set.add(tag);
        JPushInterface.deleteTags(context, aliasSequence, set);
    }


    public static String getRegistrationId(Context context) {
        return JPushInterface.getRegistrationID(context);
    }

}
