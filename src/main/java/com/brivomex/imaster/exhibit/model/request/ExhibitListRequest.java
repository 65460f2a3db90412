/*
 * Paged request for the product/productList endpoint. The static factories set the page and at
 * most one filter, either a name search or a tag.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 产品信息
 */
public class ExhibitListRequest extends ExhIdRequest {

    @Expose
    private int page;
    @Expose
    private String productName;
    @Expose
    private String tagId;

    /**
     * Leaves page at 0 and both filters null; the factories are the usual way to fill the private
     * fields.
     */
    public ExhibitListRequest() {
    }

    public String getTagId() {
        return tagId;
    }

    public static ExhibitListRequest createRequestList(int pageNum) {
        ExhibitListRequest request = new ExhibitListRequest();
        request.page = pageNum;
        return request;
    }

    public static ExhibitListRequest createRequestListBySearch(int pageNum, String productName) {
        ExhibitListRequest request = new ExhibitListRequest();
        request.page = pageNum;
        request.productName = productName;
        return request;
    }

    /**
     * For example, createRequestListByTag(3, "t1") asks for page 3 filtered by tag t1, with
     * productName left null.
     */
    public static ExhibitListRequest createRequestListByTag(int pageNum, String tagId) {
        ExhibitListRequest request = new ExhibitListRequest();
        request.page = pageNum;
        request.tagId = tagId;
        return request;
    }



    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/product/productList";
    }
}
