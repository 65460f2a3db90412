/*
 * Carries the email address that a registration code is requested for; callers set it directly.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class GetEmailCodeByRegisterRequset extends ExhIdRequest {
    @Expose
    public String email;

    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/account/getEmailCodeByRegister";
    }


}
