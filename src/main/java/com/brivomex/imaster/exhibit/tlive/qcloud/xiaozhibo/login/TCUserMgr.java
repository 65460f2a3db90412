/*
 * Eager singleton that tracks the live account. loginMLVB takes the account id from the stored
 * user info and logs it into MLVBLiveRoom with the given sig; only on success does it record
 * account and sig, then notify the caller. The password login always fails at once with
 * ERR_NOT_LOGGED_IN.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.login;

import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.tlive.liteav.lvb.liveroom.IMLVBLiveRoomListener;
import com.brivomex.imaster.exhibit.tlive.liteav.lvb.liveroom.MLVBLiveRoom;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.net.TCHTTPMgr;

/**
 * 直播用户: 用服务端下发的 userSig 登录直播房间服务, 记住当前直播账号
 */
public class TCUserMgr {

    /**
     * 参数非法 / 未登录
     */
    public static final int ERR_INVALID_PARAMETERS = -1;
    public static final int ERR_NOT_LOGGED_IN = -2;

    private static final TCUserMgr INSTANCE = new TCUserMgr();

    /**
     * volatile because the login callback writes these and other threads read them; they stay
     * empty until a login succeeds.
     */
    private volatile String userId = "";
    private volatile String userSig = "";

    private TCUserMgr() {
    }

    public static TCUserMgr getInstance() {
        return INSTANCE;
    }

    /**
     * 当前登录的直播账号, 未登录时为空串
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 账号密码登录直播服务: 没有可用的直播账号服务, 回调未登录
     */
    public void login(String userName, String password, TCHTTPMgr.Callback callback) {
        if (callback != null) {
            callback.onFailure(ERR_NOT_LOGGED_IN, "not signed in");
        }
    }

    /**
     * 用当前账号和服务端下发的 userSig 登录直播房间
     */
    public void loginMLVB(String sig, IMLVBLiveRoomListener.LoginCallback callback) {
        UserInfoNew userInfo = UserOptHelper.getInstance().getUserInfo();
        // With no stored user info, a null account is passed on to MLVBLiveRoom.login.
        String account = userInfo == null ? null : userInfo.getUserAccountId();
        MLVBLiveRoom.login(account, sig, new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    // The room's own error code is replaced by ERR_INVALID_PARAMETERS and only the
                    // message is passed through; stored values stay unchanged.
                    callback.onError(ERR_INVALID_PARAMETERS, errorMsg);
                }
            }

            @Override
            public void onSuccess() {
                // The fields are set before the caller's onSuccess, so getUserId already returns
                // the new account inside it.
                userId = account;
                userSig = sig;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}
