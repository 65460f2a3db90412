// 极光推送 JPush（cn.jpush.android.api）的本地替身：不连推送服务，别名与标签只保存在本机 SharedPreferences 里。
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String PREFS = "jpush_local";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";

    private static boolean debugMode;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    /**
     * 本地替身不连推送服务，初始化无事可做
     */
    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
    }

    public static synchronized void addTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = new HashSet<>(prefs(context).getStringSet(KEY_TAGS, new HashSet<String>()));
        all.addAll(tags);
        prefs(context).edit().putStringSet(KEY_TAGS, all).apply();
    }

    public static synchronized void deleteTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = new HashSet<>(prefs(context).getStringSet(KEY_TAGS, new HashSet<String>()));
        all.removeAll(tags);
        prefs(context).edit().putStringSet(KEY_TAGS, all).apply();
    }

    /**
     * 本地替身从不显示推送通知，所以没有要清除的通知
     */
    public static void clearAllNotifications(Context context) {
    }

    /**
     * 没有连上推送服务，就没有注册 ID，返回空串
     */
    public static String getRegistrationID(Context context) {
        return "";
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
