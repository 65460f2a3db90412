/*
 * Request that binds an account during platform login. It carries country code, mobile, SMS code
 * and email, all public fields set directly by the caller.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class WechatLoginBindAccountRequest extends ExhIdRequest {

    /**
     * countryCode : 86
     * smsCode : 111111
     */

    @Expose
    public String countryCode;
    @Expose
    public String mobile;
    @Expose
    public String smsCode;
    @Expose
    public String email;

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/account/wechat/platform/bind";
    }
}
