/*
 * Asks for one order's information by orderId, which callers set directly.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class GetOrderInfoRequest extends ExhIdRequest{
    @Expose
    public String orderId;
    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/pay/getOrderInfo";
    }
}
