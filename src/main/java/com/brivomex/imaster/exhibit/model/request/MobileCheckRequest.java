/*
 * Asks the account service to validate a mobile number, which is sent as the single exposed field
 * the caller sets.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class MobileCheckRequest extends ExhIdRequest {
    @Expose
    public String mobile;

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/account/validateMobile";
    }
}
