// 腾讯云 LiteAV 推流器（com.tencent.rtmp）的本地替身：不采集、不连网；接受 rtmp 推流地址后在主线程报告
// 已连上服务器、开始推流，此后一直推流，直到 stopPusher。
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    // 与 SDK 一致的事件码
    public static final int PUSH_EVT_CONNECT_SUCC = 1001;
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;
    private TXCloudVideoView previewView;
    private boolean pushing;

    public TXLivePusher(Context context) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        // Only keeps the view; no camera is opened, unlike LiteAV, which starts capture and shows
        // the preview in it.
        this.previewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        this.previewView = null;
    }

    /**
     * 开始推流：地址不是 rtmp:// 开头时返回 -5（与 SDK 的地址不合法一致）；否则返回 0，随后报告连上和开始推流
     */
    public int startPusher(String url) {
        if (url == null || !url.trim().toLowerCase().startsWith("rtmp://")) {
            return -5;
        }
        pushing = true;
        handler.post(() -> dispatch(PUSH_EVT_CONNECT_SUCC));
        handler.post(() -> dispatch(PUSH_EVT_PUSH_BEGIN));
        return 0;
    }

    public void stopPusher() {
        pushing = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    private void dispatch(int event) {
        ITXLivePushListener l = listener;
        if (pushing && l != null) {
            l.onPushEvent(event, new Bundle());
        }
    }
}
