/*
 * Answers an invite notice by approving or refusing it, posting to the same updateInvite endpoint
 * as InviteStateUpdateRequest. Four factories fill the private fields. Each one sets the id and
 * picks APPROVE or DISAPPROVE as verifyState, and the three-argument forms also add a receptionist
 * and a content text.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class NoticeInviteHandleRequest extends ExhIdRequest {

    public static final String APPROVE = "APPROVE";    // 同意

    public static final String DISAPPROVE = "DISAPPROVE";    // 拒绝

    @Expose
    private String id;
    @Expose
    private String verifyState;
    @Expose
    private String receptionist;
    @Expose
    private String verifyContent;


    /**
     * The one-argument factories leave receptionist and verifyContent null.
     */
    public static NoticeInviteHandleRequest createRefuseInvite(String id) {
        NoticeInviteHandleRequest notifyRequest = new NoticeInviteHandleRequest();
        notifyRequest.id = id;
        notifyRequest.verifyState = DISAPPROVE;
        return notifyRequest;
    }

    public static NoticeInviteHandleRequest createAgreeInvite(String id) {
        NoticeInviteHandleRequest notifyRequest = new NoticeInviteHandleRequest();
        notifyRequest.id = id;
        notifyRequest.verifyState = APPROVE;
        return notifyRequest;
    }

    /**
     * For example, createRefuseInvite("7", "desk", "busy") yields id 7, state DISAPPROVE,
     * receptionist desk and verifyContent busy.
     */
    public static NoticeInviteHandleRequest createRefuseInvite(String id, String receptionist, String content) {
        NoticeInviteHandleRequest notifyRequest = new NoticeInviteHandleRequest();
        notifyRequest.id = id;
        notifyRequest.verifyState = DISAPPROVE;
        notifyRequest.receptionist = receptionist;
        notifyRequest.verifyContent = content;
        return notifyRequest;
    }

    public static NoticeInviteHandleRequest createAgreeInvite(String id, String receptionist, String content) {
        NoticeInviteHandleRequest notifyRequest = new NoticeInviteHandleRequest();
        notifyRequest.id = id;
        notifyRequest.verifyState = APPROVE;
        notifyRequest.receptionist = receptionist;
        notifyRequest.verifyContent = content;
        return notifyRequest;
    }

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/invite/updateInvite";
    }
}
