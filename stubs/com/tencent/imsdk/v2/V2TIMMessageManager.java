// 腾讯云 IM SDK（com.tencent.imsdk.v2）的本地替身：从内存读取单聊历史消息。
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {

    private final V2TIMManager manager;

    V2TIMMessageManager(V2TIMManager manager) {
        this.manager = manager;
    }

    /**
     * 拉取与 userID 的历史消息，从新到旧；lastMsg 不为空时从它之前（更旧）的一条开始
     */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String user = manager.getLoginUser();
        if (user == null) {
            if (callback != null) {
                callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (manager.lock) {
            List<V2TIMMessage> list = manager.messages.containsKey(user) ? manager.messages.get(user).get(userID) : null;
            if (list != null) {
                int start = list.size() - 1;
                if (lastMsg != null) {
                    start = list.indexOf(lastMsg) - 1;
                }
                for (int i = start; i >= 0 && result.size() < count; i--) {
                    result.add(list.get(i));
                }
            }
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /**
     * 把与 userID 的单聊消息都记为已读
     */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        String user = manager.getLoginUser();
        if (user == null) {
            if (callback != null) {
                callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        synchronized (manager.lock) {
            List<V2TIMMessage> list = manager.messages.containsKey(user) ? manager.messages.get(user).get(userID) : null;
            if (list != null) {
                for (V2TIMMessage message : list) {
                    message.read = true;
                }
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
