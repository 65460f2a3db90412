/*
 * Holds one home-page function button: a title, an icon given as a URL or a local resource id, and
 * link data in urlType, url and inClass. It is Serializable, so it can travel in an Intent or a
 * Bundle.
 */
package com.brivomex.imaster.exhibit.entity;

import java.io.Serializable;

/**
 * 首页功能按钮
 */
public class MainIndexFunc implements Serializable {
    /**
     * 按钮 id
     */
    private String id;
    /**
     * 展会 id
     */
    private String exhID;
    /**
     * 名称
     */
    private String title;
    /**
     * 图标地址
     */
    private String iconUrl;
    /**
     * 本地图标资源
     */
    private int resId;
    /**
     * 链接类型
     */
    private String urlType;
    /**
     * 链接地址
     */
    private String url;
    /**
     * 内部页面标识
     */
    private String inClass;
    /**
     * 排序
     */
    private String sequence;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setExhID(String exhID) {
        this.exhID = exhID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * The class has no setter for resId, so any value other than 0 must come from a direct field
     * assignment; 0 means no resource on Android.
     */
    public int getResId() {
        return resId;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInClass() {
        return inClass;
    }

    public void setInClass(String inClass) {
        this.inClass = inClass;
    }

    /**
     * sequence is a String, so ordering by it compares text: "10" sorts before "9" unless the
     * values are parsed first.
     */
    public void setSequence(String sequence) {
        this.sequence = sequence;
    }
}
