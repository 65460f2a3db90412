/*
 * Paged request for recommended products. Each factory sets the page number plus some mix of
 * filter answers, search keywords and sort order, while every request asks for 20 rows with
 * showType PRODUCT_LIST. Fields a factory leaves unset stay null, so Gson's default settings do
 * not write them.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 产品信息
 */
public class ExhibitListV2Request extends ExhIdRequest {

    public static final String PRODUCT_LIST = "PRODUCT_LIST";

    @Expose
    private int pageNum;

    /**
     * Default page size; no factory or setter here changes it.
     */
    @Expose
    private int pageRows = 20;

    @Expose
    private String showType = PRODUCT_LIST;

    /**
     * 筛选问题集合
     */
    @Expose
    private List<FilterExhibitorData> questionList;


    /**
     * 搜索词
     */
    @Expose
    private String searchKeywords;

    /**
     * 产品排序
     */
    @Expose
    private String productSort;

    public ExhibitListV2Request() {
    }

    public static ExhibitListV2Request createRequestList(int pageNum) {
        ExhibitListV2Request request = new ExhibitListV2Request();
        request.pageNum = pageNum;
        return request;
    }

    /**
     * Unlike createRequestListByTag, this leaves questionList null.
     */
    public static ExhibitListV2Request createRequestListBySearch(int pageNum, String searchKeywords, String productSort) {
        ExhibitListV2Request request = new ExhibitListV2Request();
        request.pageNum = pageNum;
        request.searchKeywords = searchKeywords;
        request.productSort = productSort;
        return request;
    }

    public static ExhibitListV2Request createRequestListBySort(int pageNum, String productSort) {
        ExhibitListV2Request request = new ExhibitListV2Request();
        request.pageNum = pageNum;
        request.productSort = productSort;
        return request;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list alter what this request
     * sends.
     */
    public static ExhibitListV2Request createRequestListByTag(int pageNum, List<FilterExhibitorData> filterExhibitorDataList) {
        ExhibitListV2Request request = new ExhibitListV2Request();
        request.pageNum = pageNum;
        request.questionList = filterExhibitorDataList;
        return request;
    }


    /**
     * Fills all filters at once, putting productName into searchKeywords. For example, (2,
     * answers, "pump", s) gives pageNum 2, pageRows 20, questionList answers, searchKeywords pump
     * and productSort s.
     */
    public static ExhibitListV2Request createRequestListByTagAndProductName(int pageNum, List<FilterExhibitorData> filterExhibitorDataList, String productName, String productSort) {
        ExhibitListV2Request request = new ExhibitListV2Request();
        request.pageNum = pageNum;
        request.questionList = filterExhibitorDataList;
        request.searchKeywords = productName;
        request.productSort = productSort;
        return request;

    }

    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/productRecommend/visitor/recommendProductList";
    }
}
