/*
 * Request that sets a new password after recovery. The caller fills either email or countryCode
 * plus mobile, and smsCode carries the verification code sent over that same channel.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 找回密码后设置新密码：手机号 + 短信验证码，或邮箱 + 邮件验证码
 */
public class SetPasswordRequest extends ExhIdRequest {
    /**
     * 邮箱
     */
    @Expose
    public String email;
    /**
     * 国家区号，只随手机号发送
     */
    @Expose
    public String countryCode;
    /**
     * 手机号
     */
    @Expose
    public String mobile;
    /**
     * 短信或邮件验证码
     */
    @Expose
    public String smsCode;
    /**
     * 新密码
     */
    @Expose
    public String password;

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/account/setPassword";
    }
}
