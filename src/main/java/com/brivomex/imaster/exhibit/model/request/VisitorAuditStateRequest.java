/*
 * Request with no fields of its own, whose getCmd returns the visitor audit state endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

public class VisitorAuditStateRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/visitor/getVisitorAuditState";
    }
}
