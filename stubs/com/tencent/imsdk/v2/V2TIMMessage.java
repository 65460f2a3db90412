// 腾讯云 IM SDK（com.tencent.imsdk.v2）的本地替身：一条保存在内存里的单聊消息。
package com.tencent.imsdk.v2;

public class V2TIMMessage {

    public static final int V2TIM_ELEM_TYPE_TEXT = 1;

    private final String msgID;
    private final String sender;
    private final String userID;
    private final long timestamp;
    private final V2TIMTextElem textElem;
    private final boolean self;
    /** 收到的消息是否已读（自己发的算已读） */
    boolean read;

    V2TIMMessage(String msgID, String sender, String userID, long timestamp, String text, boolean self) {
        this.msgID = msgID;
        this.sender = sender;
        this.userID = userID;
        this.timestamp = timestamp;
        this.textElem = new V2TIMTextElem(text);
        this.self = self;
        this.read = self;
    }

    public String getMsgID() {
        return msgID;
    }

    /**
     * 发送者账号
     */
    public String getSender() {
        return sender;
    }

    /**
     * 单聊对方的账号
     */
    public String getUserID() {
        return userID;
    }

    /**
     * 发送时间，单位秒
     */
    public long getTimestamp() {
        return timestamp;
    }

    public int getElemType() {
        // Always reports a text element, unlike the IM SDK, where the type follows the message's
        // actual element (image, sound and so on).
        return V2TIM_ELEM_TYPE_TEXT;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public boolean isSelf() {
        return self;
    }
}
