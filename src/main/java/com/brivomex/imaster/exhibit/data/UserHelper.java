/*
 * Process-wide singleton that answers questions about the signed-in user: it lazily copies the
 * UserInfoNew held by UserOptHelper into its own field and reads status, visitor type, exhibition
 * id and IM account from that copy. It also records per-account flags in preferences through
 * SharePreferHelper's boolean helpers, keyed by account id. The cached user and the first-login
 * answer are filled once and not refreshed on their own, so after the user changes or logs out
 * release() must be called or stale data is returned.
 */
package com.brivomex.imaster.exhibit.data;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

/**
 * 用户信息传递帮助类,单例模式
 *
 * 用于更新, 获取用户信息, 获取展会id等
 */

public class UserHelper {

    /**
     * 用户审核状态
     */
    public static final String USER_STATUS_APPROVE = "APPROVE";
    public static final String USER_STATUS_DISAPPROVE = "DISAPPROVE";
    public static final String USER_STATUS_PENDING = "PENDING";

    /**
     * Memoised answer for isUserFirstLoggedIn; null means it has not been computed since creation
     * or the last release().
     */
    private Boolean mIsUserLoggedIn;

    private static UserHelper sUserHelper;

    /**
     * Cached user copied from UserOptHelper; null until ensureUserInfo finds a user, and reset to
     * null by release().
     */
    private volatile UserInfoNew mUserInfo;

    private UserHelper(){}

    /**
     * The instance is created on first call, with a second null check inside the class lock so
     * concurrent first calls build only one.
     */
    public static UserHelper getInstance() {
        if (sUserHelper == null) {
            synchronized (UserHelper.class) {
                if (sUserHelper == null) {
                    sUserHelper = new UserHelper();
                }
            }
        }
        return sUserHelper;
    }

    public static boolean isUserStatusApprove(String userStatus) {
        // TextUtils.equals handles null, so a null status matches none of the three constants.
        return TextUtils.equals(USER_STATUS_APPROVE, userStatus);
    }

    public static boolean isUserStatusDisApprove(String userStatus) {
        return TextUtils.equals(USER_STATUS_DISAPPROVE, userStatus);
    }

    public static boolean isUserStatusPending(String userStatus) {
        return TextUtils.equals(USER_STATUS_PENDING, userStatus);
    }

    public static boolean isNeedQueryUserStatus() {
        return false;
    }

    public UserInfoNew getUserInfo() {
        ensureUserInfo();
        return mUserInfo;
    }

    /**
     * 获取用户是否为游客用户
     */
    public boolean isTouristUser(){
        ensureUserInfo();
        if(mUserInfo==null){
            return false;
        }else {
            // A null tourist flag on the user counts as not a tourist.
            return mUserInfo.getTouristUser() != null ? mUserInfo.getTouristUser() : false;
        }
    }

    /**
     * 获取用户二维码是否开启, 当前总是返回 false
     */
    public boolean isUserQREnable() {
        ensureUserInfo();
        if (mUserInfo == null) {
        }
        return  false;
    }

    public void markUserPendingStatusRecord() {
        UserInfoNew userInfo = getUserInfo();
        if (userInfo != null) {
            String userId = userInfo.getUserAccountId();
            // The flag key is the account id plus "_status", for example "1001_status"; nothing is
            // stored when no user is loaded.
            SharePreferHelper.putBooleanData(userId + "_status", true);
            LogUtils.debug("用户信息 markUserPendingStatusRecord：" + userId);
        }
    }

    public boolean isUserPendingStatusRecord() {
        UserInfoNew userInfo = getUserInfo();
        if (userInfo != null) {
            String userId = userInfo.getUserAccountId();
            boolean res = SharePreferHelper.getBooleanData(userId + "_status");
            LogUtils.debug("获取用户信息状态 markUserPendingStatusRecord：" + userId + ": " + res);
            // The stored flag is inverted: true means no record has been marked yet for this
            // account, and true is also returned when there is no user.
            return !res;
        }
        return true;
    }

    public boolean isUserFirstLoggedIn() {
        // Computed only once; a later markUserLoggedIn does not change the answer until release().
        // Example: first call reads false and returns true, markUserLoggedIn then writes true, yet
        // the next call still returns true from the cache.
        if (mIsUserLoggedIn == null) {
            UserInfoNew userInfo = getUserInfo();
            if (userInfo != null) {
                String userId = userInfo.getUserAccountId();
                mIsUserLoggedIn = SharePreferHelper.getBooleanData(userId);
            } else {
                mIsUserLoggedIn = false;
            }
        }
        return !mIsUserLoggedIn;
    }

    public void markUserLoggedIn() {
        UserInfoNew userInfo = getUserInfo();
        if (userInfo != null) {
            String userId = userInfo.getUserAccountId();
            // The flag is stored under the bare account id, next to the "<id>_status" key used by
            // the pending-status record.
            SharePreferHelper.putBooleanData(userId, true);
        }
    }

    /**
     * 更新用户审核状态
     */
    public void updateUserAuditingStatus(final String auditingStatus) {
        ensureUserInfo();
        if (mUserInfo == null) {
            return;
        }
    }

    public boolean isAudience() {
        ensureUserInfo();
        if (mUserInfo == null) {
            LogUtils.error("UserInfo is null");
            return false;
        } else {
            // Only a subject type exactly equal to "VISITOR" counts as an audience member; a null
            // type gives false.
            if (TextUtils.equals(mUserInfo.getSubjectType(), "VISITOR")) {
                return true;
            }
        }
        return false;
    }

    public String getExhibitionId() {
        ensureUserInfo();
        if (mUserInfo == null) {
            LogUtils.error("用户信息 为空");
            // Returns "" when there is no user, but the user's own exhibition id is returned as it
            // is, which may itself be null.
            return "";
        } else {
            return mUserInfo.getExhibitionId();
        }
    }

    public String getIMAccount() {
        UserInfoNew userInfo = getUserInfo();
        if (userInfo == null) {
            LogUtils.error("用户信息 为空");
            return "";
        }
        return userInfo.getEasemobAccount();
    }

    private void ensureUserInfo() {
        // Loads only while the cache is empty; because UserOptHelper returns null when the user
        // table is empty, each call tries again until a user exists.
        if (mUserInfo == null) {
            mUserInfo = UserOptHelper.getInstance().getUserInfo();
        }
    }

    /**
     * Clearing both caches makes the next calls reload the user from UserOptHelper and recompute
     * the first-login answer.
     */
    public void release() {
        if (mUserInfo != null) {
            mUserInfo = null;
        }

        if (mIsUserLoggedIn != null) {
            mIsUserLoggedIn = null;
        }
    }
}
