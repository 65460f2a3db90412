/*
 * Paged employee list for one exhibitor through getExhibitorEmployeeList, built with create.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 获取员工信息
 */
public class ExhibitorEmployeeListRequest extends ExhIdRequest {
    private String id;
    private String resigned;
    private String source;
    private String easemobAccount;
    @Expose
    private String userAccountId;
    @Expose
    private String exhibitorId;
    @Expose
    private int pageNum;
    @Expose
    private int pageRows;

    /**
     * The arguments are exhibitor, page number and page size, in that order. userAccountId is left
     * null.
     */
    public static ExhibitorEmployeeListRequest create(String exhibitorId1, int pageNo, int pagesize) {
        ExhibitorEmployeeListRequest request = new ExhibitorEmployeeListRequest();
        request.exhibitorId = exhibitorId1;
        request.pageRows = pagesize;
        request.pageNum = pageNo;
        return request;
    }

    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/exhibitorEmployee/visitor/getExhibitorEmployeeList";
    }
}
