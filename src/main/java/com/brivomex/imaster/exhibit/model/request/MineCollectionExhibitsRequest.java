/*
 * Has the same shape as MineCollectionExhibitorRequest but pages through collected products. It
 * sends pageRows, pageNum and a questionList of FilterExhibitorData filters.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.google.gson.annotations.Expose;

import java.util.List;

public class MineCollectionExhibitsRequest extends ExhIdRequest {
    @Expose
    public int pageRows;
    @Expose
    public int pageNum;
    @Expose
    public List<FilterExhibitorData> questionList;

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/collection/collectionProductList";
    }
}
