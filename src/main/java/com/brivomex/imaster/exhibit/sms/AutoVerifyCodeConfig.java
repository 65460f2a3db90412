/*
 * Holds the settings for SMS code auto-fill, built with Builder: the permission request code and
 * the sender signature and keyword a message must contain.
 */
package com.brivomex.imaster.exhibit.sms;

/**
 * 短信验证码自动填充的配置：只处理带有指定签名和关键字的短信
 */
public class AutoVerifyCodeConfig {

    /**
     * 申请短信权限的请求码
     */
    private final int requestCode;
    /**
     * 短信签名，例如【示例会展】
     */
    private final String smsSender;
    /**
     * 短信关键字，例如 登记验证码
     */
    private final String smsKeyword;

    /**
     * Copies the builder's values once, so changing the builder later doesn't affect a config that
     * is already built.
     */
    private AutoVerifyCodeConfig(Builder builder) {
        this.requestCode = builder.requestCode;
        this.smsSender = builder.smsSender;
        this.smsKeyword = builder.smsKeyword;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getSmsSender() {
        return smsSender;
    }

    public String getSmsKeyword() {
        return smsKeyword;
    }

    /**
     * Fields left unset keep Java defaults, 0 for the request code and null for the strings;
     * SmsAutoVerifier.parseCode skips the sender or keyword check when that string is null or
     * empty.
     */
    public static class Builder {
        private int requestCode;
        private String smsSender;
        private String smsKeyword;

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setSmsSender(String smsSender) {
            this.smsSender = smsSender;
            return this;
        }

        public Builder setSmsKeyword(String smsKeyword) {
            this.smsKeyword = smsKeyword;
            return this;
        }

        public AutoVerifyCodeConfig build() {
            return new AutoVerifyCodeConfig(this);
        }
    }
}
