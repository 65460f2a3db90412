/*
 * Adds no body fields and only names the endpoint for cards not yet received.
 */
package com.brivomex.imaster.exhibit.model.request;

public class GetAllVoucherRequest extends ExhIdRequest{
    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/card/notReceive";
    }
}
