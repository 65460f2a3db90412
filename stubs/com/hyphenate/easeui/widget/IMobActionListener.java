// 环信 EaseUI 定制版（com.hyphenate.easeui.widget）的本地替身：聊天界面交给宿主应用处理的动作。
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Rect;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

public interface IMobActionListener {

    void onAvatarClick(Context context, String avatarName);

    String avatarUrl();

    EaseUser getLocalData(String hxUserName);

    void onBigImgScan(Context context, int position, List<String> picUrls, List<Rect> bounds);

    void loginOut(Context context);

    List<String> forceConversation();
}
