/*
 * Holds one title and content pair shown on the visitor detail page; both fields are only read,
 * through the two getters.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 观众详情中的一项展示内容
 */
public class VisitorShowValueData {
    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
