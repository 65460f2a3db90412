/*
 * Requests the list of member packages; it has no fields of its own, only the request address.
 */
package com.brivomex.imaster.exhibit.model.request;

/**
 * 获取会员套餐列表
 */
public class PackageListVIPRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/functionPackage/getPackageList";
    }
}
