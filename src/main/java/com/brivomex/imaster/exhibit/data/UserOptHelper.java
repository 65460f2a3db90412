/*
 * Singleton that owns the in-memory copy of the signed-in UserInfoNew and keeps it saved in the
 * GreenDao user table. Updates set the cache at once and hand a UserInfoSaveTask to AsyncLoader,
 * so readers see the new value before the database write finishes. Reads serve the cache and fall
 * back to a blocking single-row query, or to an asynchronous UserInfoTask in the callback form;
 * clearUserInfo empties both the cache and the table. Every access to the cache happens under one
 * private lock.
 */
package com.brivomex.imaster.exhibit.data;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.async.AsyncLoader;
import com.brivomex.imaster.baselib.utils.async.CompleteCallback;
import com.brivomex.imaster.exhibit.data.task.UserInfoSaveTask;
import com.brivomex.imaster.exhibit.data.task.UserInfoTask;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

public class UserOptHelper {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile UserOptHelper sInstance;

    private UserInfoNew mUserInfo;

    private final Object object = new Object();

    public static UserOptHelper getInstance() {
        if (sInstance == null) {
            synchronized (UserHelper.class) {
                if (sInstance == null) {
                    sInstance = new UserOptHelper();
                }
            }
        }

        return sInstance;
    }

    public void updateUserInfo(final UserInfoNew userInfo) {
        if (userInfo == null) {
            return;
        }
        synchronized (object) {
            mUserInfo = userInfo;
            // The save is queued inside the lock, so concurrent updates are submitted to
            // AsyncLoader in the same order in which they set the cache.
            AsyncLoader.getInstance().save(new UserInfoSaveTask(userInfo));
        }
    }

    public void updateUserInfo(final UserInfoNew userInfo, CompleteCallback<UserInfoNew> callback) {
        if (userInfo == null) {
            return;
        }
        synchronized (object) {
            mUserInfo = userInfo;
            AsyncLoader.getInstance().saveWithCallback(new UserInfoSaveTask(userInfo), callback);
        }
    }

    public void getUserInfo(CompleteCallback<UserInfoNew> callback) {
        if (callback == null) {
            return;
        }
        synchronized (object) {
            if (mUserInfo != null) {
                // When a user is cached the callback runs at once on the caller's thread while the
                // lock is held; otherwise the result arrives later through AsyncLoader.
                callback.onComplete(mUserInfo);
            } else {
                AsyncLoader.getInstance().loadWithCallback(new UserInfoTask(), callback);
            }
        }
    }

    public UserInfoNew getUserInfo() {
        synchronized (object) {
            if (mUserInfo != null) {
                LogUtils.debug("UserOptHelper : 已有的用户信息: " + mUserInfo.toString());
                return mUserInfo;
            } else {
                // greenDAO's unique() gives null on an empty table, so the cache stays null and
                // the next call queries the database again; the query runs on the calling thread.
                mUserInfo = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();
                LogUtils.debug("UserOptHelper : 数据库新查的用户信息: " + mUserInfo);
                return mUserInfo;
            }
        }
    }

    public void clearUserInfo() {
        synchronized (object) {
            if (mUserInfo != null) {
                mUserInfo = null;
            }
            // Every row is deleted, which is what makes SharePreferHelper.getLoginState report
            // false afterwards.
            GreenDaoManager.getInstance().getSession().getUserInfoNewDao().deleteAll();
        }
    }
}
