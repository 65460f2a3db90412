/*
 * Request carrying only the inherited fields to the commercialDistrict/judgeSend endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

/**
 * 获取商圈发布限制
 */
public class CommercialLimtRequest extends ExhIdRequest {


    /**
     * Private, so instances come only from createRequest.
     */
    private CommercialLimtRequest() {
    }
    public static CommercialLimtRequest createRequest() {
        CommercialLimtRequest request = new CommercialLimtRequest();
        return request;
    }


    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/commercialDistrict/judgeSend";
    }

}
