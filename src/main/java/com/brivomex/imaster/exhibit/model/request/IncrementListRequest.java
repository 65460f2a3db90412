/*
 * Adds no body fields and only names the endpoint that lists increments.
 */
package com.brivomex.imaster.exhibit.model.request;

public class IncrementListRequest extends ExhIdRequest{
    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/pay/getIncrementList";
    }


}
