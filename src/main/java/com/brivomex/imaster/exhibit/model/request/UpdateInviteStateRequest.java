/*
 * Request that marks one schedule invitation as done or not done. id picks the invitation, and
 * inviteState true means completed.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 更新日程中邀约的完成状态
 */
public class UpdateInviteStateRequest extends ExhIdRequest {
    /**
     * 邀约 id
     */
    @Expose
    public String id;
    /**
     * 是否已完成
     */
    @Expose
    public boolean inviteState;

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/schedule/updateInviteState";
    }
}
