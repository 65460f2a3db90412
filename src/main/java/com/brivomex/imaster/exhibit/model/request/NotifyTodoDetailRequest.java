/*
 * Fetches to-do detail for a notice type and invite time. Both are set once through create,
 * because the private fields have no setters.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 待办事项详情
 */
public class NotifyTodoDetailRequest extends ExhIdRequest {
    @Expose
    private String noticeType;
    @Expose
    private String inviteTime;

    /**
     * Copies both strings as given; inviteTime is sent as text, so its format is whatever the
     * caller passes.
     */
    public static NotifyTodoDetailRequest create(String noticeType, String inviteTime) {
        NotifyTodoDetailRequest notifyTodoDetailRequest = new NotifyTodoDetailRequest();
        notifyTodoDetailRequest.noticeType = noticeType;
        notifyTodoDetailRequest.inviteTime = inviteTime;
        return notifyTodoDetailRequest;
    }

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/notice/toDoInfo";
    }
}
