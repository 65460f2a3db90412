/*
 * Request for email login with a code. It carries email, password, code and subject type, all
 * public fields that the caller sets directly and that stay null otherwise.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class VerifyCodeRequest extends ExhIdRequest {

    /**
     * smsCode : 111111
     * subjectType : EXHIBITOR
     */

    @Expose
    public String email;
    @Expose
    public String password;
    @Expose
    public String smsCode;
    @Expose
    public String subjectType;


    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/account/emailLogonByCode";
    }
}
