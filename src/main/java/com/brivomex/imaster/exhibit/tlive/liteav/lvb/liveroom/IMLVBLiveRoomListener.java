package com.brivomex.imaster.exhibit.tlive.liteav.lvb.liveroom;

/**
 * 直播房间回调
 */
public interface IMLVBLiveRoomListener {

    /**
     * 登录直播房间服务的结果
     */
    interface LoginCallback {

        void onError(int errorCode, String errorMsg);

        void onSuccess();
    }
}
