package com.brivomex.imaster.exhibit.utils.im;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

/**
 * 腾讯IM 初始化、登录与退出
 */
public class ImLogoutHelper {

    /**
     * 初始化IM SDK, config 为空时使用默认配置
     */
    public static void init(Context context, int sdkAppId, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (config == null) {
            config = new V2TIMSDKConfig();
        }
        V2TIMManager.getInstance().initSDK(context.getApplicationContext(), sdkAppId, config, listener);
    }

    public static void login(String userId, String userSig, V2TIMCallback callback) {
        V2TIMManager.getInstance().login(userId, userSig, callback);
    }

    public static void logout(V2TIMCallback callback) {
        V2TIMManager.getInstance().logout(callback);
    }
}
