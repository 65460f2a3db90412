/*
 * Request with no fields of its own, whose getCmd returns the security token endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

public class VideoTokenRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/appConfig/getAliyunSecurityToken";
    }
}
