/*
 * Request that shares gift cards. cardId and exhibitorId pick the card, cardNum sets how many
 * copies go out, and shareTarget is sent as a plain int code.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 分享礼品卡
 */
public class ShareVoucherRequest extends ExhIdRequest {
    /**
     * 卡 id
     */
    @Expose
    public String cardId;
    /**
     * 展商 id
     */
    @Expose
    public String exhibitorId;
    /**
     * 分享对象
     */
    @Expose
    public int shareTarget;
    /**
     * 分享张数
     */
    @Expose
    public int cardNum;
    /**
     * 标识
     */
    @Expose
    public String tag;

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/giftCard/share";
    }
}
