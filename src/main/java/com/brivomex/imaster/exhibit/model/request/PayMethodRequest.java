/*
 * Requests the available payment methods; it adds no fields, only the request address.
 */
package com.brivomex.imaster.exhibit.model.request;

/**
 * 获取可用支付方式列表
 */
public class PayMethodRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/pay/getPayMethodList";
    }
}
