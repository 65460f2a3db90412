/*
 * Declares no fields. Only getCmd is defined, and it points at the membershipPrivileges
 * checkBannedFunction endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

public class ActorConfigRequest extends ExhIdRequest{
    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/membershipPrivileges/checkBannedFunction";
    }
}
