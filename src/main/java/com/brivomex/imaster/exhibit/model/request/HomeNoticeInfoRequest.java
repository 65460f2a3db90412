/*
 * Adds no body fields and only names the endpoint that lists the top notice of each type.
 */
package com.brivomex.imaster.exhibit.model.request;

public class HomeNoticeInfoRequest extends ExhIdRequest {


    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/notice/listTypeTop";
    }
}
