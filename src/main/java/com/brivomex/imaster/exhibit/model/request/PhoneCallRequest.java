/*
 * Asks for a call to one user. Both fields are private and have no setters, so createRequest is
 * the only way to fill userId and functionCode; an instance made with new keeps both null.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 请求与展会内某用户通话；展会取父类的 exhibitionId，functionCode 为会员功能（调用处传 "PHONE"）
 */
public class PhoneCallRequest extends ExhIdRequest {
    /**
     * 被呼叫用户 id
     */
    @Expose
    private String userId;
    /**
     * 会员功能代码
     */
    @Expose
    private String functionCode;

    public static PhoneCallRequest createRequest(String userId, String functionCode) {
        PhoneCallRequest request = new PhoneCallRequest();
        request.userId = userId;
        request.functionCode = functionCode;
        return request;
    }

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/virtualPhone/phoneCall";
    }
}
