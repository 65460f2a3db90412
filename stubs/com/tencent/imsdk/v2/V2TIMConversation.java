// 腾讯云 IM SDK（com.tencent.imsdk.v2）的本地替身：由内存中的消息推出的单聊会话。
package com.tencent.imsdk.v2;

public class V2TIMConversation {

    public static final int V2TIM_C2C = 1;

    private final String userID;
    private final String showName;
    private final V2TIMMessage lastMessage;
    private final int unreadCount;

    V2TIMConversation(String userID, String showName, V2TIMMessage lastMessage, int unreadCount) {
        this.userID = userID;
        this.showName = showName;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
    }

    public String getConversationID() {
        return "c2c_" + userID;
    }

    /**
     * The type is always V2TIM_C2C in this stub, whereas the Tencent IM SDK also reports group
     * conversations as V2TIM_GROUP.
     */
    public int getType() {
        return V2TIM_C2C;
    }

    public String getUserID() {
        return userID;
    }

    /**
     * 会话展示名：打开聊天时给出的标题，没有时为对方账号
     */
    public String getShowName() {
        return showName;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    /**
     * 未读的收到消息数
     */
    public int getUnreadCount() {
        return unreadCount;
    }
}
