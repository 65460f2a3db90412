/*
 * Pages through the exhibitors the user has collected. Along with pageNum and pageRows, it sends
 * questionList, a list of FilterExhibitorData filters.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.google.gson.annotations.Expose;

import java.util.List;

public class MineCollectionExhibitorRequest extends ExhIdRequest {
    @Expose
    public int pageNum;
    @Expose
    public int pageRows;
    @Expose
    public List<FilterExhibitorData> questionList;

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/collection/collectionActorList";
    }
}
