/*
 * Singleton for leaving the chat session: logout reports success to the caller, and exit closes
 * every activity through AppManager.
 */
package com.brivomex.imaster.moblib;

import com.brivomex.imaster.baselib.utils.AppManager;

/**
 * 聊天会话: 退出聊天账号与退出应用
 */
public class AppSession {

    private static final AppSession INSTANCE = new AppSession();

    private AppSession() {
    }

    public static AppSession getInstance() {
        return INSTANCE;
    }

    /**
     * 退出聊天账号
     *
     * @param unbindDeviceToken 是否同时解绑推送
     * @param callback          结果回调, 可为空
     */
    public void logout(boolean unbindDeviceToken, LogoutCallback callback) {
        // The callback may be null; when present, onSuccess runs synchronously before logout
        // returns.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 结束所有页面, 退出应用
     */
    public void exit() {
        AppManager.exitApp();
    }

    public interface LogoutCallback {
        void onSuccess();

        void onError(int code, String message);
    }
}
