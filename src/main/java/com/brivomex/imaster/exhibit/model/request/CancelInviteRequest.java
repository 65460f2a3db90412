/*
 * Request for deleting an invite, adding the invite id to the inherited fields and addressed to
 * the delInvite endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 取消邀请好友
 */
public class CancelInviteRequest extends ExhIdRequest {


    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/invite/delInvite";
    }
    @Expose
    public String id;




}
