// 腾讯云 LiteAV 播放器（com.tencent.rtmp）的本地替身：不解码、不连网，接受地址后按顺序向监听者报告 首帧/开始/进度/结束 事件。
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    // 与 SDK 一致的事件码
    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;

    /**
     * Only one progress event is sent, right after play begins, where LiteAV keeps reporting
     * progress during playback.
     */
    private static final int[] EVENTS = {PLAY_EVT_RCV_FIRST_I_FRAME, PLAY_EVT_PLAY_BEGIN, PLAY_EVT_PLAY_PROGRESS, PLAY_EVT_PLAY_END};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView playerView;
    private TXVodPlayConfig config;
    private int renderMode;
    private boolean autoPlay = true;
    private boolean mute;

    private String url;
    private boolean playing;
    private boolean paused;
    // 下一个要报告的事件在 EVENTS 中的位置
    private int nextEvent;
    // 当前位置与总时长，单位秒；替身不解码，时长为 0
    private int progress;
    private final int duration = 0;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!playing || paused || nextEvent >= EVENTS.length) {
                return;
            }
            int event = EVENTS[nextEvent++];
            if (event == PLAY_EVT_PLAY_END) {
                playing = false;
                progress = duration;
            }
            dispatch(event);
            if (playing) {
                handler.post(step);
            }
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * 开始播放 url：地址为空返回 -1；否则返回 0，事件随后在主线程依次报告。
     * 不自动播放时先报告“已准备”，等 resume 再开始。
     */
    public int startPlay(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        handler.removeCallbacks(step);
        this.url = url;
        this.playing = true;
        this.paused = !autoPlay;
        this.nextEvent = 0;
        this.progress = 0;
        if (paused) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playing) {
                        dispatch(PLAY_EVT_VOD_PLAY_PREPARED);
                    }
                }
            });
        } else {
            handler.post(step);
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacks(step);
        playing = false;
        paused = false;
        url = null;
        return 0;
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(step);
    }

    public void resume() {
        if (playing && paused) {
            paused = false;
            handler.post(step);
        }
    }

    /**
     * 跳到第 time 秒，限制在 [0, 时长] 之内
     */
    public void seek(int time) {
        // With the duration fixed at 0 this always sets progress to 0; LiteAV moves playback to
        // the requested second.
        progress = Math.max(0, Math.min(time, duration));
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    private void dispatch(int event) {
        ITXVodPlayListener l = listener;
        if (l == null) {
            return;
        }
        Bundle param = new Bundle();
        if (event == PLAY_EVT_PLAY_PROGRESS) {
            param.putInt("EVT_PLAY_PROGRESS", progress);
            param.putInt("EVT_PLAY_DURATION", duration);
        }
        l.onPlayEvent(this, event, param);
    }
}
