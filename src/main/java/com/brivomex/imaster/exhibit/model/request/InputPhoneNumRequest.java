/*
 * Carries a mobile number and a clientId, both set directly by callers, to the gift card
 * mobile-send endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class InputPhoneNumRequest extends ExhIdRequest {
    @Expose
    public String mobile;
    @Expose
    public int clientId;

    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/giftCard/mobileSend";
    }
}
