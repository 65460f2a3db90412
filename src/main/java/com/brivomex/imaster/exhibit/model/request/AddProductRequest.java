/*
 * Product payload for the product insertProduct endpoint. It holds names, intros and media links
 * as strings, questionList as FilterExhibitorData entries, two int prices and two optional flags.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.google.gson.annotations.Expose;

import java.util.List;

public class AddProductRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/product/insertProduct";
    }
    @Expose
    public String id;
    @Expose
    public String actorId;
    @Expose
    public String productName;
    @Expose
    public String productBrand;
    @Expose
    public String icon;
    @Expose
    public String previewImageUrl;
    @Expose
    public String videoUrl;
    @Expose
    public String productIntro;
    @Expose
    public String showType;
    @Expose
    public String productEIntro;
    @Expose
    public String productEName;
    @Expose
    public String minOrderQuantity;
    @Expose
    public List<FilterExhibitorData> questionList;
    @Expose
    public String productIdentification;
    /**
     * Prices are ints, so they hold no fractional part, and an unset price serializes as 0.
     */
    @Expose
    public int productBuyPrice;
    @Expose
    public int productSalePrice;

    /**
     * Boxed Boolean. With default Gson settings, a null value drops the key, while false is
     * written out.
     */
    @Expose
    public Boolean customizationServices;

    @Expose
    public Boolean spotTrading;
}
