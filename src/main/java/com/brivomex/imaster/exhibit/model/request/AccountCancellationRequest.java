/*
 * Carries email, mobile and smsCode as @Expose fields. getCmd returns the account writtenOffUser
 * endpoint address.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class AccountCancellationRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/account/writtenOffUser";
    }

    @Expose
    public String email;

    @Expose
    public String mobile;

    @Expose
    public String smsCode;

}
