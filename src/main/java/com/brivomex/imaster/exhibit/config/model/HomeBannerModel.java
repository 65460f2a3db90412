/*
 * Mutable bean for one banner or launch ad entry, with a getter and setter per field and no
 * validation.
 */
package com.brivomex.imaster.exhibit.config.model;

import java.io.Serializable;

/**
 * 轮播图 / 启动广告
 */
public class HomeBannerModel implements Serializable {

    private String id;
    private String icon;
    private String title;
    /**
     * sequence and urlType are stored as strings, so comparing them compares text.
     */
    private String sequence;
    private String url;
    private String urlType;
    /**
     * 本地占位图
     */
    private int resId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    /**
     * resId is 0 until setResId is called, whereas the string fields start as null.
     */
    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
