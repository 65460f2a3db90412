/*
 * Request to the account/getCard endpoint that carries one url along with the inherited fields.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class CardAnalyzeRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/account/getCard";
    }

    @Expose
    public String url;
}
