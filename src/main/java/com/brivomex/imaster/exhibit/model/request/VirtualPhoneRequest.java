/*
 * Request that asks the server to create a virtual phone for one user account.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class VirtualPhoneRequest extends ExhIdRequest {

    @Expose
    public String userAccountId;

    /**
     *
     * @param userAccountId 用户账号ID(visitorId 或者 特别来宾的accountId)
     */
    public static VirtualPhoneRequest createRequest(String userAccountId) {
        // The implicit no-argument constructor is still public, so createRequest is a convenience
        // only; a request built without it keeps userAccountId null.
        VirtualPhoneRequest virtualPhoneRequest = new VirtualPhoneRequest();
        virtualPhoneRequest.userAccountId = userAccountId;
        return virtualPhoneRequest;
    }

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/virtualPhone/createVirtualPhone";
    }
}
