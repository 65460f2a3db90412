// 腾讯云 LiteAV 直播播放器（com.tencent.rtmp）的本地替身：不解码、不连网，接受拉流地址后在主线程报告
// 首帧、开始播放，此后一直播放，直到 stopPlay。
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    // 与 SDK 一致的拉流类型和事件码
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView playerView;
    private int renderMode;
    private String url;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /**
     * 开始拉流：地址为空返回 -1；否则返回 0，随后报告首帧和开始播放
     */
    public int startPlay(String url, int type) {
        // Only an empty address fails here, and the type argument is ignored; the LiteAV player
        // also rejects a malformed address or an unknown play type with other codes.
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        this.url = url;
        this.playing = true;
        handler.post(() -> dispatch(PLAY_EVT_RCV_FIRST_I_FRAME));
        handler.post(() -> dispatch(PLAY_EVT_PLAY_BEGIN));
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        url = null;
        return 0;
    }

    /**
     * Does nothing in this stub, so isPlaying stays true; the LiteAV player pauses the stream.
     */
    public void pause() {
    }

    public void resume() {
    }

    public boolean isPlaying() {
        return playing;
    }

    private void dispatch(int event) {
        ITXLivePlayListener l = listener;
        if (playing && l != null) {
            l.onPlayEvent(event, new Bundle());
        }
    }
}
