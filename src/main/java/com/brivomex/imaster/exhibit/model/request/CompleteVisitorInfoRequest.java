/*
 * Request with only the inherited fields, addressed to the account/completeVisitor endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

/**
 * 完善观众信息
 */
public class CompleteVisitorInfoRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/account/completeVisitor";
    }


}
