/*
 * Request for the gift card transfer history. Only the endpoint is added.
 */
package com.brivomex.imaster.exhibit.model.request;

/**
 * 礼品卡转赠记录
 */
public class TransferRecordRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/giftCard/transferRecord";
    }
}
