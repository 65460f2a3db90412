/*
 * Request with no fields of its own, whose getCmd returns the platform login graphic code
 * endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

public class WechatLoginGraphicCodeRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/account/wechat/platform/getGraphicCode";
    }
}
