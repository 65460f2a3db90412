/*
 * Request for one page of hot search keywords, paged by the exposed pageNum and pageRows fields.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 搜索页热词，分页获取（“换一批”）
 */
public class SearchKeywordRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/searchKeyword/hotList";
    }

    @Expose
    public int pageNum;

    @Expose
    public int pageRows;
}
