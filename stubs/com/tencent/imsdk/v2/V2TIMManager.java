// 腾讯云 IM SDK（com.tencent.imsdk.v2）的本地替身：不连网，登录/登出在本地完成并记住当前账号，单聊消息保存在内存里
// （发出的消息同时记入对方账号名下，作为对方未读的收到消息）。
package com.tencent.imsdk.v2;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class V2TIMManager {

    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    // 与 SDK 一致的错误码：参数非法、未登录
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    final Object lock = new Object();
    // 登录账号 -> (对方账号 -> 按发送顺序排列的消息)
    final Map<String, LinkedHashMap<String, List<V2TIMMessage>>> messages = new HashMap<>();
    // 对方账号 -> 展示名
    final Map<String, String> showNames = new HashMap<>();
    // 对方账号 -> 最后一条消息的序号，用来给会话排序
    final Map<String, Long> lastSeq = new HashMap<>();
    private long seq;

    private volatile String loginUser;
    private volatile int sdkAppID;

    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        this.sdkAppID = sdkAppID;
        // The real SDK reports the connection through this listener later, once it reaches the
        // servers. This stub ignores context and config and calls onConnectSuccess at once, before
        // initSDK returns.
        if (listener != null) {
            listener.onConnectSuccess();
        }
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            if (callback != null) {
                callback.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            }
            return;
        }
        // Any non-empty userSig is accepted unchecked, unlike the real SDK, which has the server
        // verify it; LOGINING is never reported.
        loginUser = userID;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 当前登录的账号，未登录时为 null
     */
    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    /**
     * 发一条单聊文本消息：记入内存，返回消息 ID；未登录或参数为空时回调错误并返回 null
     */
    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        String user = loginUser;
        if (user == null) {
            if (callback != null) {
                callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
            }
            return null;
        }
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(userID)) {
            if (callback != null) {
                callback.onError(ERR_INVALID_PARAMETERS, "text or userID is empty");
            }
            return null;
        }
        String msgID = UUID.randomUUID().toString();
        long time = System.currentTimeMillis() / 1000;
        V2TIMMessage message = new V2TIMMessage(msgID, user, userID, time, text, true);
        // Storage and callback both happen synchronously on the caller's thread. The real SDK
        // sends through the server and calls back asynchronously.
        synchronized (lock) {
            store(user, userID, message);
            if (!userID.equals(user)) {
                store(userID, user, new V2TIMMessage(msgID, user, user, time, text, false));
            }
        }
        if (callback != null) {
            callback.onSuccess(message);
        }
        return message.getMsgID();
    }

    /** 记入 owner 与 peer 的单聊 */
    private void store(String owner, String peer, V2TIMMessage message) {
        LinkedHashMap<String, List<V2TIMMessage>> peers = messages.get(owner);
        if (peers == null) {
            peers = new LinkedHashMap<>();
            messages.put(owner, peers);
        }
        List<V2TIMMessage> list = peers.get(peer);
        if (list == null) {
            list = new ArrayList<>();
            peers.put(peer, list);
        }
        list.add(message);
        lastSeq.put(owner + "\n" + peer, ++seq);
    }

    public V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }
}
