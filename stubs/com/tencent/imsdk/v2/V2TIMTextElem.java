// 腾讯云 IM SDK（com.tencent.imsdk.v2）的本地替身：文本消息元素。
package com.tencent.imsdk.v2;

public class V2TIMTextElem {

    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
