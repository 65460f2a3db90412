/*
 * Requests the message records from one IM user in a single page. The private constructor sets
 * pageNum to 1 and pageRows to 10000, and createRequest is the only way to build one.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class GetImRecordRequest extends ExhIdRequest{

    @Expose
    String fromImUser;
    @Expose
    int pageNum;
    @Expose
    int pageRows;

    private GetImRecordRequest(String fromImUser) {
        this.fromImUser = fromImUser;
        this.pageNum = 1;
        // With so large a row count, one call returns up to 10000 records and no further paging is
        // needed.
        this.pageRows = 10000;

    }

    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/imRecord/list";
    }

    public static GetImRecordRequest createRequest(String fromImUser) {
        return new GetImRecordRequest(fromImUser);
    }

}
