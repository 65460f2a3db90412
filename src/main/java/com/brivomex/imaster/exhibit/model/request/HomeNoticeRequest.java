/*
 * Adds no body fields and only names the endpoint that returns the unread notice count.
 */
package com.brivomex.imaster.exhibit.model.request;

public class HomeNoticeRequest extends ExhIdRequest {


    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/configurationItem/visitor/getUnreadNoticeNum";
    }
}
