/*
 * Request for an SMS code on the platform login path. It sends country code, mobile number and a
 * graphic code, all public fields set by the caller.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class WechatLoginSmsCodeRequest extends ExhIdRequest {

    /**
     * countryCode : 86
     * graphicCode : 8clsi
     */

    @Expose
    public String countryCode;
    @Expose
    public String graphicCode;
    @Expose
    public String mobile;

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/account/wechat/platform/getSmsCodeWithGraphicCode";
    }
}
