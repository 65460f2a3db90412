/*
 * Requests the member function package list from a fixed endpoint; the class adds no fields.
 */
package com.brivomex.imaster.exhibit.model.request;

public class MemberFunctionPackageListRequest extends ExhIdRequest{

    @Override
    public String getCmd() {

        return "https://exhibit-api.example/visitor/v2/functionPackage/getMemberFunctionPackageList";
    }
}
