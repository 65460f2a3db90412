/*
 * Carries the cdKey that callers set directly to the gift card exchange endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class InputCardNumRequest extends ExhIdRequest {
    @Expose
    public String cdKey;

    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/giftCard/exchange";
    }
}
