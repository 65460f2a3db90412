package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Paged product list for one exhibitor through simpleProductList. By default it asks for ONLINE
 * products with showType PRODUCT_LIST, and callers set the page, exhibitor, scope, keywords and
 * filter answers directly.
 */
public class ExhibitorDetailExhibitListRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/product/simpleProductList";
    }

    @Expose
    public int pageNum;
    @Expose
    public String exhibitorId;
    /**
     * Goes out as 0 if not set.
     */
    @Expose
    public int scope;
    @Expose
    public String searchKeywords;
    @Expose
    public String verifyState = "ONLINE";
    @Expose
    public String showType = "PRODUCT_LIST";
    @Expose
    public List<FilterExhibitorData> questionList;
}
