/*
 * Adds no body fields and only names the endpoint that counts invites.
 */
package com.brivomex.imaster.exhibit.model.request;

public class InviteCountRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/invite/countInvite";
    }
}
