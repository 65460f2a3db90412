/*
 * Request with only the inherited fields, addressed to the exhibitorEmployee/manager/list
 * endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

/**
 * 获取员工绑定列表
 */
public class EmployeeListRequest extends ExhIdRequest {


    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/exhibitorEmployee/manager/list";
    }
}
