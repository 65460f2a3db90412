package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 请求与展会内某用户通话；展会取父类的 exhibitionId
 */
public class PhoneCallRequest extends ExhIdRequest {
    /**
     * 被呼叫用户 id
     */
    @Expose
    private String userId;

    public static PhoneCallRequest createRequest(String userId, String exhibitionId) {
        PhoneCallRequest request = new PhoneCallRequest();
        request.userId = userId;
        request.exhibitionId = exhibitionId;
        return request;
    }

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/virtualPhone/phoneCall";
    }
}
