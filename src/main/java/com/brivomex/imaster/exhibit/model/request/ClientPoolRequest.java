/*
 * Request that adds a user to the customer pool through addCustomerPool, tagged with the source of
 * the entry.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class ClientPoolRequest extends ExhIdRequest {

    /**
     * 展商创建添加
     */
    public static final String SOURCE_INSTATION = "NEWCUSTOMER";
    /**
     * 手机扫描添加
     */
    public static final String SOURCE_PHONE = "PHONE";
    @Expose
    private String userId;
    @Expose
    private String source;

    /**
     * This is the only way to set the two private fields. Callers pass one of the SOURCE constants
     * as source, but the value is not checked.
     */
    public static ClientPoolRequest createRequest(String userId, String source) {
        ClientPoolRequest request = new ClientPoolRequest();
        request.source = source;
        request.userId = userId;
        return request;
    }


    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/contactPerson/addCustomerPool";
    }
}
