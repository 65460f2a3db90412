/*
 * Carries an invite status change: the notice id, the new state, the receptionist and the refusal
 * reason. These are public fields that the caller sets directly, and the request posts to the same
 * updateInvite URL that NoticeInviteHandleRequest uses.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class InviteStateUpdateRequest extends ExhIdRequest {
    @Expose
    public String id; // 拜访通知id
    @Expose
    public String verifyState; // 状态
    @Expose
    public String receptionist; // 参会人员或接待人员
    @Expose
    public String verifyContent; // 拒绝时输入的理由

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/invite/updateInvite";
    }
}
