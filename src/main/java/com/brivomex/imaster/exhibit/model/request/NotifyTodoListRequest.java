/*
 * Lists to-do items for one notice type.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class NotifyTodoListRequest  extends ExhIdRequest{
    @Expose
    private String noticeType;

    /**
     * The only place noticeType is set, because the private field has no setter; a plain new
     * instance leaves it null.
     */
    public static NotifyTodoListRequest createTodoListRequest(String noticeType) {
        NotifyTodoListRequest notifyTodoListRequest = new NotifyTodoListRequest();
        notifyTodoListRequest.noticeType = noticeType;
        return notifyTodoListRequest;
    }

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/notice/toDoList";
    }
}
