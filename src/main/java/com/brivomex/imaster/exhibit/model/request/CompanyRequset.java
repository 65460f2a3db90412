/*
 * Request with only the inherited fields, addressed to the updateExhibitorBaseInfo endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

/**
 * 更新公司信息
 */
public class CompanyRequset extends ExhIdRequest {


    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/exhibitor/updateExhibitorBaseInfo";
    }

}
