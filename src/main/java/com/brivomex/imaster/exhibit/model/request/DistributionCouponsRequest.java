/*
 * Request for giftCard/distribution naming a numeric client and a subject. clientId goes out as 0
 * unless set.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 发放礼品卡
 */
public class DistributionCouponsRequest extends ExhIdRequest {


    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/giftCard/distribution";
    }

    @Expose
    public int clientId;
    @Expose
    public  String subjectId;
}
