/*
 * Carries a single flag from a WeChat login verify-code response telling whether the account is
 * already bound.
 */
package com.brivomex.imaster.exhibit.model.response;

public class WechatLoginVerifyCodeResponse {

    /**
     * 是否已经绑定过了
     */
    private boolean binded;

    public boolean isBinded() {
        return binded;
    }

    public void setBinded(boolean binded) {
        this.binded = binded;
    }
}
