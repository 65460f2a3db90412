/*
 * Request that unbinds a virtual phone, identified by the number and subsId, usually built through
 * createRequest.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class VirtualPhoneUnBindRequest extends ExhIdRequest {
    @Expose
    public String virtualPhone;
    @Expose
    public String subsId;
    /**
     * Copies both arguments as given, with no null or empty check; the default constructor stays
     * usable and leaves both fields null.
     */
    public static VirtualPhoneUnBindRequest createRequest(String virtualPhone,String subsId) {
        VirtualPhoneUnBindRequest virtualPhoneRequest = new VirtualPhoneUnBindRequest();
        virtualPhoneRequest.virtualPhone = virtualPhone;
        virtualPhoneRequest.subsId = subsId;
        return virtualPhoneRequest;
    }

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/virtualPhone/unbind";
    }
}
