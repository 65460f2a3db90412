/*
 * getCmd names the account getWrittenOffSmsCode endpoint, and mobile is the single @Expose field
 * declared here.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class AccountCodeRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/account/getWrittenOffSmsCode";
    }

    @Expose
    public String mobile;
}
