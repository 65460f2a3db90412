/*
 * Request to bind the user to an exhibitor by exhibitor id and invite code; getCmd supplies the
 * endpoint this request is sent to.
 */
package com.brivomex.imaster.exhibit.kotlin.model.request;

import com.brivomex.imaster.exhibit.model.request.ExhIdRequest;
import com.google.gson.annotations.Expose;

/**
 * 用参展商邀请码绑定参展商
 */
public class BindExhibitorRequest extends ExhIdRequest {

    @Expose
    public String exhibitorId;

    @Expose
    public String inviteCode;

    /**
     * Fills both fields; call this before the request is sent.
     */
    public void createCnBindExhibitor(String exhibitorId, String inviteCode) {
        this.exhibitorId = exhibitorId;
        this.inviteCode = inviteCode;
    }

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/exhibitorEmployee/bindExhibitor";
    }
}
