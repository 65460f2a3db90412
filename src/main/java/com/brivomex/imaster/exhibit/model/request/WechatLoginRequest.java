/*
 * Platform login request carrying an authorization code and a subject type; both are public fields
 * and stay null until the caller sets them.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class WechatLoginRequest extends ExhIdRequest {

    /**
     * subjectType : EXHIBITOR
     */

    @Expose
    public String authorizeCode;
    @Expose
    public String subjectType;

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/account/wechat/platform/logon";
    }
}
