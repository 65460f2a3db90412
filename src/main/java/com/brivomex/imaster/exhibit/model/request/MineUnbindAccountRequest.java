/*
 * Adds only its own getCmd; everything else it sends comes from the parent class.
 */
package com.brivomex.imaster.exhibit.model.request;

/**
 * 解除当前账号与微信平台的绑定，请求没有额外字段
 */
public class MineUnbindAccountRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/account/wechat/platform/unbind";
    }
}
