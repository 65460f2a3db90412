/*
 * Reads the current user's IM account from UserHelper and signs out of IM through ImLogoutHelper,
 * logging the result.
 */
package com.brivomex.imaster.exhibit.data;

import android.content.Context;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.utils.im.ImLogoutHelper;
import com.tencent.imsdk.v2.V2TIMCallback;

/**
 * 当前用户的即时通讯账号
 */
public class MobUserHelper {

    /**
     * 当前用户的 IM 账号，未登录或没有账号时为空
     */
    public static String getUserMobAccount() {
        // Without user info this returns an empty string rather than asking UserHelper for the
        // account.
        if (UserHelper.getInstance().getUserInfo() == null) {
            return "";
        }
        return UserHelper.getInstance().getIMAccount();
    }

    /**
     * 退出 IM 登录
     */
    public static void loginOut(Context context) {
        // Both outcomes are only logged, so the caller is not told when a logout fails.
        ImLogoutHelper.logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LogUtils.debug("im logout==>ok");
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.debug("im logout==>code:" + code + "--codeContent:" + desc);
            }
        });
    }
}
