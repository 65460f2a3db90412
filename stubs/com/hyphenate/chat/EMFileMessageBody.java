// 环信 Easemob SDK（com.hyphenate.chat）的本地替身：文件类（文件、图片）消息体，只记本地路径。
package com.hyphenate.chat;

import java.io.File;

public class EMFileMessageBody extends EMMessageBody {

    private final String localUrl;

    public EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getFileName() {
        return localUrl == null ? "" : new File(localUrl).getName();
    }

    @Override
    String content() {
        return localUrl;
    }
}
