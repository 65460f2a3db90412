// 环信 Easemob SDK（com.hyphenate.chat）的本地替身：消息体的基类。
package com.hyphenate.chat;

public abstract class EMMessageBody {

    /**
     * 写入 Parcel 时保存的内容：文本消息为文本，文件类消息为本地路径
     */
    abstract String content();
}
