/*
 * Same inherited-only body as CustomerServiceNewRequest, but addressed to
 * allocationCustomerService.
 */
package com.brivomex.imaster.exhibit.model.request;

/**
 * 观客分配客服
 */
public class CustomerServiceRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/account/allocationCustomerService";
    }


}
