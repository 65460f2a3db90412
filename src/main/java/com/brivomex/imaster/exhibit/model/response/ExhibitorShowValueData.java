/*
 * Holds one titled block of text shown in an exhibitor's detail view; both strings are read-only
 * here and null unless set from outside.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 展商详情中的一项展示内容
 */
public class ExhibitorShowValueData {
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
