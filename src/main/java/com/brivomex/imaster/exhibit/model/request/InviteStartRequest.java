/*
 * Starts an invitation to one user. userId, set through its setter, is the only exposed field this
 * class adds to its parent.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 向指定用户发起邀约
 */
public class InviteStartRequest extends ExhIdRequest {
    /**
     * 被邀约用户 id
     */
    @Expose
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/invite/startInvite";
    }
}
