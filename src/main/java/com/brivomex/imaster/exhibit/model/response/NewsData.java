/*
 * Holds one exhibition news item: id, title, cover image and a publish time that is already
 * formatted as text. It has getters only.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 展会资讯
 */
public class NewsData {
    /**
     * 资讯 id
     */
    private String id;
    /**
     * 标题
     */
    private String title;
    /**
     * 封面图
     */
    private String coverIcon;
    /**
     * 发布时间（已格式化）
     */
    private String formatTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverIcon() {
        return coverIcon;
    }

    /**
     * Returns text ready for display, so it cannot be parsed back to a time without knowing its
     * format.
     */
    public String getFormatTime() {
        return formatTime;
    }
}
