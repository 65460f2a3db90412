/*
 * Binds an existing account through the WeChat platform endpoint, sending the authorizeCode that
 * the caller sets.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class MineBindAccountRequest extends ExhIdRequest {
    @Expose
    public String authorizeCode;

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/account/wechat/platform/bindExisting";
    }
}
