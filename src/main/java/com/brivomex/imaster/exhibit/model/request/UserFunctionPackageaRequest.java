/*
 * Request with no body fields of its own, whose getCmd returns the user function package endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

public class UserFunctionPackageaRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/userFunctionPackage/getUserFunctionPackage";
    }
}
