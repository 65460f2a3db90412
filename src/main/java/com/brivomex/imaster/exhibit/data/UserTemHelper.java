/*
 * Singleton that holds a temporary UserInfoNew only in memory, with no database or preference
 * storage, guarded by one private lock. getTemUserInfo() never returns null: it creates an empty
 * UserInfoNew on first use so callers can fill it in field by field, and clearTemUserInfo drops it
 * so the next call starts from a fresh empty object.
 */
package com.brivomex.imaster.exhibit.data;

import com.brivomex.imaster.baselib.utils.async.CompleteCallback;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

public class UserTemHelper {
    private static volatile UserTemHelper sInstance;

    private UserInfoNew mUserInfo;

    private final Object object = new Object();

    public static UserTemHelper getInstance() {
        if (sInstance == null) {
            synchronized (UserHelper.class) {
                if (sInstance == null) {
                    sInstance = new UserTemHelper();
                }
            }
        }

        return sInstance;
    }

    public void updateTemUserInfo(final UserInfoNew userInfo) {
        if (userInfo == null) {
            return;
        }
        synchronized (object) {
            // Replaces the held object; a null argument leaves the current one in place.
            mUserInfo = userInfo;
        }
    }

    public void updateTemUserInfo(final UserInfoNew userInfo, CompleteCallback<UserInfoNew> callback) {
        if (userInfo == null) {
            return;
        }
        synchronized (object) {
            mUserInfo = userInfo;
        }
    }

    public void getTemUserInfo(CompleteCallback<UserInfoNew> callback) {
        if (callback == null) {
            return;
        }
        synchronized (object) {
            // When nothing is held the callback is not called at all, unlike getTemUserInfo(),
            // which creates an empty object.
            if (mUserInfo != null) {
                callback.onComplete(mUserInfo);
            }
        }
    }

    public UserInfoNew getTemUserInfo() {
        synchronized (object) {
            if (mUserInfo != null) {
                return mUserInfo;
            } else {
                // The new empty object is kept, so later calls return the same instance until
                // clearTemUserInfo runs.
                mUserInfo =  new UserInfoNew();
                return mUserInfo;
            }
        }
    }

    public void clearTemUserInfo() {
        synchronized (object) {
            if (mUserInfo != null) {
                mUserInfo = null;
            }
        }
    }
}
