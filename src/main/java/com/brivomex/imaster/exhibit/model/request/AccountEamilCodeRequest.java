/*
 * getCmd names the account getWrittenOffEmailCode endpoint, and email is the only @Expose field
 * declared in this class.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class AccountEamilCodeRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/account/getWrittenOffEmailCode";
    }

    @Expose
    public String email;
}
