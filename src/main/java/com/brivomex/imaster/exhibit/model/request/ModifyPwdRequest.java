/*
 * Changes the password tied to an email address. Both values are fixed at creation, because the
 * fields are private and have no setters.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class ModifyPwdRequest extends ExhIdRequest {
    @Expose
    private String email;
    @Expose
    private String password;

    /**
     * The constructor is private, so code outside the class builds instances through
     * createRequest, which passes both values straight through.
     */
    private ModifyPwdRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public static ModifyPwdRequest createRequest(String email, String password) {
        ModifyPwdRequest modifyPwdRequest = new ModifyPwdRequest(email, password);
        return modifyPwdRequest;
    }

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/account/editEmailPassword";
    }
}
