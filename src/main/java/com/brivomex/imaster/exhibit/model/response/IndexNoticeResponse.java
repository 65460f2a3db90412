/*
 * Holds one scrolling home-page notice in Chinese and English; choosing which text to show is left
 * to the caller.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 首页滚动公告
 */
public class IndexNoticeResponse {
    /**
     * 中文内容
     */
    private String content;
    /**
     * 英文内容
     */
    private String enContent;

    public String getContent() {
        return content;
    }

    public String getEnContent() {
        return enContent;
    }
}
