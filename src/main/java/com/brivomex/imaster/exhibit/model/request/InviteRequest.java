/*
 * Builds the request for a user's invite number under a function code, and sends both values as
 * exposed fields to the membership-privileges endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class InviteRequest extends ExhIdRequest {
    @Expose
    public String userAccoundId;
    @Expose
    public String functionCode;

    /**
     * Copies username into userAccoundId and functionCode as given, with no checks, so null values
     * pass straight into the request.
     */
    public static InviteRequest createRequest(String username, String functionCode) {
        InviteRequest inviteRequest = new InviteRequest();
        inviteRequest.userAccoundId = username;
        inviteRequest.functionCode = functionCode;
        return inviteRequest;
    }

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/membershipPrivileges/inviteNumber";
    }
}
