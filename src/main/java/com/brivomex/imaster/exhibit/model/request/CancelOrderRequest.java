/*
 * Request for cancelling a payment order, adding orderId to the inherited fields and addressed to
 * the pay/cancel endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 取消订单
 */
public class CancelOrderRequest extends ExhIdRequest {


    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/pay/cancel";
    }

    @Expose
    public String orderId;
}
