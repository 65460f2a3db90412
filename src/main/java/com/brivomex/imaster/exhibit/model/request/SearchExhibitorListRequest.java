/*
 * Exhibitor search request built only through the createRequestSearch factories. They set the list
 * type from ExhibitorListV3Request.EXHIBITOR_LIST, a page size of 20 and an empty question list.
 * setQuestionList can replace the question list afterwards.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 按关键词（及排序）搜索展商，每页 20 条
 */
public class SearchExhibitorListRequest extends ExhIdRequest {
    /**
     * 列表类型
     */
    @Expose
    private String showType;
    /**
     * 页码
     */
    @Expose
    private Integer pageNum;
    /**
     * 每页条数
     */
    @Expose
    private int pageRows;
    /**
     * 搜索词
     */
    @Expose
    private String searchKeywords;
    /**
     * 排序
     */
    @Expose
    private String exhibitorSort;
    /**
     * 筛选问题集合
     */
    @Expose
    private List<FilterExhibitorData> questionList;

    public static SearchExhibitorListRequest createRequestSearch(Integer pageNum, String searchKeywords) {
        // The two-argument form passes "" as the sort, so a first load sends an empty sort instead
        // of null.
        return createRequestSearch(pageNum, "", searchKeywords);
    }

    /**
     * 搜索结果页按 (页码, 排序, 关键词) 调用：首次加载排序为空，点排序时带上排序
     */
    public static SearchExhibitorListRequest createRequestSearch(Integer pageNum, String exhibitorSort, String searchKeywords) {
        SearchExhibitorListRequest request = new SearchExhibitorListRequest();
        request.showType = ExhibitorListV3Request.EXHIBITOR_LIST;
        // pageNum is an Integer stored as given, so a null page number is passed through
        // unchanged.
        request.pageNum = pageNum;
        // Every search asks for 20 rows per page, and no factory lets the caller change it.
        request.pageRows = 20;
        request.searchKeywords = searchKeywords;
        request.exhibitorSort = exhibitorSort;
        // Starts as an empty list rather than null, so the request carries a question list even
        // when no filters are chosen.
        request.questionList = new ArrayList<>();
        return request;
    }

    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/exhibitor/visitor/getExhibitorList";
    }

    public void setQuestionList(List<FilterExhibitorData> questionList) {
        this.questionList = questionList;
    }
}
