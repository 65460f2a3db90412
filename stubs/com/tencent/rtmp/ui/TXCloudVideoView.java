// 腾讯云 LiteAV 播放器（com.tencent.rtmp.ui）的本地替身：视频显示区域，就是一个普通的 FrameLayout。
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 调试日志浮层的边距；本地替身不显示日志浮层
     */
    public void setLogMargin(float left, float right, float top, float bottom) {
    }
}
