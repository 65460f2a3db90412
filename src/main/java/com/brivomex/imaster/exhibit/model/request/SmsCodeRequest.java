/*
 * Request for an SMS code sent to countryCode plus mobile. graphicCode is filled for login,
 * registration and password recovery, and left unset for a logged-in number change.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 获取短信验证码：登录、注册、找回密码时带图形验证码；已登录用户改手机号时不带
 */
public class SmsCodeRequest extends ExhIdRequest {
    /**
     * 国家区号
     */
    @Expose
    public String countryCode;
    /**
     * 手机号
     */
    @Expose
    public String mobile;
    /**
     * 图形验证码
     */
    @Expose
    public String graphicCode;

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/account/getSmsCodeWithGraphicCode";
    }
}
