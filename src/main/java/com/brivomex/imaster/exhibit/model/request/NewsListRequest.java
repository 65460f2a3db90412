/*
 * Requests the headline article list. showType is fixed at HEADLINE because the private field has
 * no setter.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class NewsListRequest extends  ExhIdRequest {

    @Expose
    private String showType = "HEADLINE";

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/article/getArticleList";
    }
}
