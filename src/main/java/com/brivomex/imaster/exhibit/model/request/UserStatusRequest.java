/*
 * Request with no fields of its own, whose getCmd returns the login status endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

public class UserStatusRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/personJoin/getLoginStatus";
    }
}
