/*
 * Holds the text of one to-do item, null unless set from outside.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 待办事项
 */
public class NoticeTodoData {
    /**
     * 内容
     */
    private String content;

    public String getContent() {
        return content;
    }
}
