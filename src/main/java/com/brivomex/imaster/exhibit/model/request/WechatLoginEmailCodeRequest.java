/*
 * Request that sends an email address to the platform login endpoint that issues an email code.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class WechatLoginEmailCodeRequest extends ExhIdRequest {

    @Expose
    public String email;

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/account/wechat/platform/getEmailCode";
    }
}
