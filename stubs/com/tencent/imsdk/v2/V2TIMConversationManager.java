// 腾讯云 IM SDK（com.tencent.imsdk.v2）的本地替身：由内存中的消息列出单聊会话。
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {

    private final V2TIMManager manager;

    V2TIMConversationManager(V2TIMManager manager) {
        this.manager = manager;
    }

    /**
     * 分页拉取会话，最近有消息的在前；nextSeq 为上一页返回的位置，第一页传 0
     */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        final String user = manager.getLoginUser();
        if (user == null) {
            if (callback != null) {
                callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        List<V2TIMConversation> all = new ArrayList<>();
        synchronized (manager.lock) {
            Map<String, List<V2TIMMessage>> peers = manager.messages.get(user);
            if (peers != null) {
                for (Map.Entry<String, List<V2TIMMessage>> entry : peers.entrySet()) {
                    List<V2TIMMessage> list = entry.getValue();
                    if (list.isEmpty()) {
                        continue;
                    }
                    String showName = manager.showNames.get(entry.getKey());
                    int unread = 0;
                    for (V2TIMMessage message : list) {
                        unread += message.read ? 0 : 1;
                    }
                    all.add(new V2TIMConversation(entry.getKey(), showName != null ? showName : entry.getKey(),
                            list.get(list.size() - 1), unread));
                }
            }
            Collections.sort(all, new Comparator<V2TIMConversation>() {
                @Override
                public int compare(V2TIMConversation o1, V2TIMConversation o2) {
                    return Long.compare(seqOf(user, o2), seqOf(user, o1));
                }
            });
        }
        // Here nextSeq is simply an index into the sorted list, and the callback runs before the
        // method returns. The real SDK delivers the page asynchronously.
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = (int) Math.min((long) from + Math.max(count, 0), all.size());
        List<V2TIMConversation> page = new ArrayList<>(all.subList(from, to));
        if (callback != null) {
            callback.onSuccess(new V2TIMConversationResult(page, to, to >= all.size()));
        }
    }

    /**
     * 本地替身专用：记下会话的展示名（真实 SDK 从服务器上的对方资料取得，这里没有服务器）
     */
    public void setConversationShowName(String userID, String showName) {
        if (userID == null) {
            return;
        }
        synchronized (manager.lock) {
            if (showName == null || showName.length() == 0) {
                manager.showNames.remove(userID);
            } else {
                manager.showNames.put(userID, showName);
            }
        }
    }

    private long seqOf(String user, V2TIMConversation conversation) {
        Long seq = manager.lastSeq.get(user + "\n" + conversation.getUserID());
        return seq == null ? 0 : seq;
    }
}
