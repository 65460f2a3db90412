/*
 * One launch screen item, either image or video according to type, with display length, sort order
 * and an optional link. All values come from the response and are read through getters only.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 启动图（广告图或视频）
 */
public class AppLaunchPictureListResponse {
    /**
     * 启动图 id
     */
    private String id;
    /**
     * 类型：img 图片，video 视频
     */
    private String type;
    /**
     * 图片或视频地址
     */
    private String icon;
    /**
     * 展示时长（秒）
     */
    private long duration;
    /**
     * 排序
     */
    private int sequence;
    /**
     * 链接标题
     */
    private String urlName;
    /**
     * 链接地址
     */
    private String url;
    /**
     * 链接类型
     */
    private String urlType;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * The duration is in seconds, so convert it before using it with millisecond timers.
     */
    public long getDuration() {
        return duration;
    }

    public int getSequence() {
        return sequence;
    }

    public String getUrlName() {
        return urlName;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlType() {
        return urlType;
    }
}
