/*
 * Keeps one eagerly built shared instance whose reportELK turns a playback-quality event into a
 * single debug log line, and nothing else is recorded.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.report;

import com.brivomex.imaster.baselib.utils.LogUtils;

/**
 * 播放质量上报: 本地替身, 只写日志, 不连网
 */
public class TCELKReportMgr {

    private static final String TAG = "TCELKReportMgr";
    private static final TCELKReportMgr INSTANCE = new TCELKReportMgr();

    private TCELKReportMgr() {
    }

    public static TCELKReportMgr getInstance() {
        return INSTANCE;
    }

    /**
     * @param action 事件, 如 vod_play / vod_play_duration
     * @param userId 直播账号
     * @param code   结果码或时长
     * @param msg    说明
     * @param ext    附加信息, 可为空
     */
    public void reportELK(String action, String userId, long code, String msg, String ext) {
        // A null ext is dropped from the line entirely, so callers may leave it out.
        LogUtils.debug(TAG + " action=" + action + ", userId=" + userId + ", code=" + code + ", msg=" + msg
                + (ext == null ? "" : ", ext=" + ext));
    }
}
