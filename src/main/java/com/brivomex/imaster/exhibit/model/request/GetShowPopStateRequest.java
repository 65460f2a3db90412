/*
 * Adds no body fields and only names the endpoint that returns the popup code.
 */
package com.brivomex.imaster.exhibit.model.request;

public class GetShowPopStateRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/personJoin/getPopupsCode";
    }

}
