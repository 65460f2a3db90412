/*
 * Declares no fields. createRequest just returns a fresh instance aimed at the visitor getVisitor
 * endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

/**
 * 获取访客资料信息
 */
public class AudienceInfoRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/visitor/getVisitor";
    }

    public static AudienceInfoRequest createRequest() {
        return new AudienceInfoRequest();
    }

}
