// 环信 Easemob SDK（com.hyphenate.chat）的本地替身：一条只存在本机内存里的消息，可放进 Intent 传递。
package com.hyphenate.chat;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class EMMessage implements Parcelable {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum Direct {
        SEND, RECEIVE
    }

    private final String msgId;
    private final Type type;
    private final Direct direct;
    private final String to;
    private final long msgTime;
    private final EMMessageBody body;
    private final Bundle attributes;

    private EMMessage(String msgId, Type type, Direct direct, String to, long msgTime, EMMessageBody body, Bundle attributes) {
        this.msgId = msgId;
        this.type = type;
        this.direct = direct;
        this.to = to;
        this.msgTime = msgTime;
        this.body = body;
        this.attributes = attributes;
    }

    private static EMMessage createSend(Type type, String to, EMMessageBody body) {
        return new EMMessage(UUID.randomUUID().toString(), type, Direct.SEND, to, System.currentTimeMillis(), body, new Bundle());
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return createSend(Type.TXT, username, new EMTextMessageBody(content));
    }

    /**
     * sendOriginalImage is ignored and the body is a plain EMFileMessageBody, unlike the Easemob
     * SDK, which builds an EMImageMessageBody and stores the flag on it.
     */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        return createSend(Type.IMAGE, username, new EMFileMessageBody(filePath));
    }

    public static EMMessage createFileSendMessage(String filePath, String username) {
        return createSend(Type.FILE, username, new EMFileMessageBody(filePath));
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setAttribute(String key, boolean value) {
        attributes.putBoolean(key, value);
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        return attributes.getBoolean(key, defaultValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeInt(type.ordinal());
        dest.writeInt(direct.ordinal());
        dest.writeString(to);
        dest.writeLong(msgTime);
        dest.writeString(body == null ? null : body.content());
        dest.writeBundle(attributes);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            String msgId = in.readString();
            Type type = Type.values()[in.readInt()];
            Direct direct = Direct.values()[in.readInt()];
            String to = in.readString();
            long msgTime = in.readLong();
            String content = in.readString();
            Bundle attributes = in.readBundle(EMMessage.class.getClassLoader());
            EMMessageBody body = type == Type.TXT ? new EMTextMessageBody(content) : new EMFileMessageBody(content);
            return new EMMessage(msgId, type, direct, to, msgTime, body, attributes == null ? new Bundle() : attributes);
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
