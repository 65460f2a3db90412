/*
 * Callbacks a live room sends to its screen: audience joins and leaves, and custom messages from
 * other members. The nested interfaces each report one login or room-entry outcome, either success
 * or an error code with a message.
 */
package com.brivomex.imaster.exhibit.tlive.liteav.lvb.liveroom;

/**
 * 直播房间回调
 */
public interface IMLVBLiveRoomListener {

    /**
     * 观众进入房间
     */
    void onAudienceEnter(String userID);

    /**
     * 观众退出房间
     */
    void onAudienceExit(String userID);

    /**
     * 收到房间里其他成员发来的自定义消息（如点赞）
     */
    void onRecvRoomCustomMsg(String roomID, String userID, String cmd, String message);

    /**
     * 登录直播房间服务的结果
     */
    interface LoginCallback {

        void onError(int errorCode, String errorMsg);

        void onSuccess();
    }

    /**
     * 主播创建房间、观众进入房间的结果
     */
    interface EnterRoomCallback {

        void onError(int errorCode, String errorMsg);

        void onSuccess();
    }
}
