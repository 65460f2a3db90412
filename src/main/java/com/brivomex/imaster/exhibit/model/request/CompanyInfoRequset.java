/*
 * Request for getExhibitorBaseInfo that adds an id to the inherited fields; the id stays null
 * until set.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 获取公司信息
 */
public class CompanyInfoRequset extends ExhIdRequest {


    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/exhibitor/getExhibitorBaseInfo";
    }
    @Expose
    public String id;


}
