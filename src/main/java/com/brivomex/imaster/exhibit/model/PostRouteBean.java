/*
 * Carries the share content the poster page asks for: the share type, title, description, link and
 * image. The class has only getters, so nothing in its own code assigns these fields.
 */
package com.brivomex.imaster.exhibit.model;

/**
 * 海报页请求分享的内容
 */
public class PostRouteBean {
    /**
     * 分享方式：wx 微信好友，moments 朋友圈
     */
    private String type;
    /**
     * 标题
     */
    private String title;
    /**
     * 描述
     */
    private String desc;
    /**
     * 链接
     */
    private String url;
    /**
     * 分享图片
     */
    private String shareImg;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getShareImg() {
        return shareImg;
    }
}
