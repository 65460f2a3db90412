/*
 * Holds a WeChat binding flag and a WeChat user name as a plain bean with a getter and setter for
 * each field; the flag is false until set.
 */
package com.brivomex.imaster.exhibit.model.response;

public class GetBindInfoResponse {

    private boolean wechatBindStatus;
    private String wechatUserName;

    public boolean isWechatBindStatus() {
        return wechatBindStatus;
    }

    public void setWechatBindStatus(boolean wechatBindStatus) {
        this.wechatBindStatus = wechatBindStatus;
    }

    public String getWechatUserName() {
        return wechatUserName;
    }

    public void setWechatUserName(String wechatUserName) {
        this.wechatUserName = wechatUserName;
    }
}
