/*
 * Pays an existing order. orderId, tradeType and projectId are public exposed fields that the
 * caller sets directly, and each is null until assigned.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 对已有订单发起支付
 */
public class PayOrderRequest extends ExhIdRequest {
    /**
     * 订单 id
     */
    @Expose
    public String orderId;
    /**
     * 支付方式
     */
    @Expose
    public String tradeType;
    /**
     * 项目 id
     */
    @Expose
    public String projectId;

    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/pay/payOrder";
    }
}
