/*
 * Asks for a password-recovery code to be sent by email; the caller sets the public email field
 * directly.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 找回密码：给已注册的邮箱发送验证码
 */
public class RetrievePasswordRequest extends ExhIdRequest {
    /**
     * 邮箱
     */
    @Expose
    public String email;

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/account/retrievePassword";
    }
}
