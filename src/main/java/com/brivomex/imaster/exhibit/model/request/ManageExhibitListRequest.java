/*
 * Pages through the product list for management, filtered by verifyState and searchKeywords.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class ManageExhibitListRequest extends ExhIdRequest {
    @Expose
    public int pageNum;
    @Expose
    public int pageRows;
    /**
     * showType defaults to PRODUCT_LIST and searchKeywords to an empty string, so both carry
     * values even when unset, while verifyState stays null.
     */
    @Expose
    public String showType = "PRODUCT_LIST";
    @Expose
    public String verifyState;
    @Expose
    public String searchKeywords = "";

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/product/productList";
    }
}
