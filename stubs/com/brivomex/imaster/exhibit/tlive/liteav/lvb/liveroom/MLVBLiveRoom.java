// 腾讯云 MLVB 直播房间组件（LiveRoom）的本地替身：不连房间服务；登录的用户可创建或进入房间（以直播的
// 群组 id 为房间号），房间成员在本进程内存里，进出房间和自定义消息在主线程送达房间里的其他成员。
package com.brivomex.imaster.exhibit.tlive.liteav.lvb.liveroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MLVBLiveRoom {

    /** 未登录或没有房间号 */
    public static final int ERR_NOT_LOGGED_IN = -1;

    private static final Map<String, List<MLVBLiveRoom>> ROOMS = new HashMap<>();
    private static String sLoginUserId;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IMLVBLiveRoomListener listener;
    private String roomId;
    private String userId;

    /**
     * The context is ignored in this stub.
     */
    public MLVBLiveRoom(Context context) {
    }

    /**
     * 用 userSig 登录房间服务：用户和签名都不为空即接受
     */
    public static synchronized void login(String userId, String userSig, IMLVBLiveRoomListener.LoginCallback callback) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            callback.onError(ERR_NOT_LOGGED_IN, "userId or userSig is empty");
            return;
        }
        sLoginUserId = userId;
        callback.onSuccess();
    }

    public void setListener(IMLVBLiveRoomListener listener) {
        this.listener = listener;
    }

    /**
     * 主播以当前登录用户创建房间
     */
    public void createRoom(String roomId, IMLVBLiveRoomListener.EnterRoomCallback callback) {
        if (join(roomId, callback)) {
            callback.onSuccess();
        }
    }

    /**
     * 观众以当前登录用户进入房间，房间里的其他成员收到 onAudienceEnter
     */
    public void enterRoom(String roomId, IMLVBLiveRoomListener.EnterRoomCallback callback) {
        if (!join(roomId, callback)) {
            return;
        }
        for (MLVBLiveRoom other : others()) {
            other.deliver(l -> l.onAudienceEnter(userId));
        }
        callback.onSuccess();
    }

    public void exitRoom() {
        if (roomId == null) {
            return;
        }
        for (MLVBLiveRoom other : others()) {
            other.deliver(l -> l.onAudienceExit(userId));
        }
        synchronized (MLVBLiveRoom.class) {
            List<MLVBLiveRoom> members = ROOMS.get(roomId);
            if (members != null) {
                members.remove(this);
            }
        }
        roomId = null;
    }

    /**
     * 发给房间里的其他成员
     */
    public void sendRoomCustomMsg(String cmd, String message) {
        final String from = userId;
        final String room = roomId;
        for (MLVBLiveRoom other : others()) {
            other.deliver(l -> l.onRecvRoomCustomMsg(room, from, cmd, message));
        }
    }

    private boolean join(String roomId, IMLVBLiveRoomListener.EnterRoomCallback callback) {
        synchronized (MLVBLiveRoom.class) {
            if (sLoginUserId == null || TextUtils.isEmpty(roomId)) {
                callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
                return false;
            }
            this.roomId = roomId;
            this.userId = sLoginUserId;
            ROOMS.computeIfAbsent(roomId, k -> new ArrayList<>()).add(this);
            return true;
        }
    }

    private List<MLVBLiveRoom> others() {
        synchronized (MLVBLiveRoom.class) {
            List<MLVBLiveRoom> out = new ArrayList<>(roomId == null || !ROOMS.containsKey(roomId)
                    ? new ArrayList<>() : ROOMS.get(roomId));
            out.remove(this);
            return out;
        }
    }

    private interface Delivery {
        void to(IMLVBLiveRoomListener listener);
    }

    private void deliver(Delivery delivery) {
        handler.post(() -> {
            IMLVBLiveRoomListener l = listener;
            if (l != null && roomId != null) {
                delivery.to(l);
            }
        });
    }
}
