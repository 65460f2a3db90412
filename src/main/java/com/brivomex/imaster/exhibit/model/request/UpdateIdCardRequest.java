/*
 * Request that adds a name and identity card number to the user's record. The fields are private,
 * so createRequest is the only way to set them before serialization.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 补充身份证信息
 */
public class UpdateIdCardRequest extends ExhIdRequest {
    /**
     * 姓名
     */
    @Expose
    private String name;
    /**
     * 身份证号
     */
    @Expose
    private String identityCard;

    public static UpdateIdCardRequest createRequest(String name, String identityCard) {
        UpdateIdCardRequest request = new UpdateIdCardRequest();
        request.name = name;
        request.identityCard = identityCard;
        return request;
    }

    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/visitor/replenishIdCard";
    }
}
