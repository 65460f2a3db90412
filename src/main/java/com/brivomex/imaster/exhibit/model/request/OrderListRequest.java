/*
 * Pages through the user's orders from the pay endpoint using pageNum and pageRows, which stay 0
 * unless set.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class OrderListRequest extends ExhIdRequest {
    @Expose
    public int pageRows;
    @Expose
    public int pageNum;

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/pay/getOrderList";
    }
}
