/*
 * Requests a page of headline articles, fixed at three rows, because both private fields lack
 * setters.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class NewsRequest extends  ExhIdRequest {

    @Expose
    private String showType = "HEADLINE";
    @Expose
    private int pageRows = 3;

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/article/getArticleListPage";
    }
}
