/*
 * Adds no body fields and only names the endpoint that returns platform bind information.
 */
package com.brivomex.imaster.exhibit.model.request;

public class GetBindInfoRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/account/wechat/platform/getBindInfo";
    }

}
