/*
 * Builds the request body for one page of exhibitors, with optional filter answers, sort order and
 * search keywords. It has no navigation plan id, and it sends a fixed page size. Every factory
 * passes its arguments to the four-argument createRequestListByTagsAndAtrName, which creates the
 * instance and fills the Gson-exposed fields. Unlike the map-based request, the sort is sent
 * exactly as given, so an empty string goes out as empty. tagIds and questionList can also be set
 * afterwards through their setters.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorListV3Request extends ExhIdRequest {
    public static final String EXHIBITOR_LIST = "ACTOR_LIST";
    private static final String QUERY_TYPE_MATCHING = "MATCHING";//精确
    private static final String QUERY_TYPE_RANDOM = "RANDOM";//随机搜索
    @Expose
    private String showType = EXHIBITOR_LIST;
    @Expose
    private String queryType = QUERY_TYPE_MATCHING;
    @Expose
    private Integer pageNum;

    @Expose
    private String searchKeywords;

    /**
     * No factory sets tagIds, so this setter is the only way it gets a value in this class.
     */
    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    @Expose
    private String tagIds;

    /**
     * Unlike the full factory, it stores a null argument as null instead of an empty list.
     */
    public void setQuestionList(List<FilterExhibitorData> questionList) {
        this.questionList = questionList;
    }

    @Expose
    private List<FilterExhibitorData> questionList;
    @Expose
    private String exhibitorSort;

    /**
     * Every request built here asks for 20 rows per page, since no method changes this value.
     */
    @Expose
    private int pageRows = 20;


    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/exhibitor/visitor/getExhibitorList";
    }

    /**
     * Unfiltered page: an empty list, an empty sort and empty keywords.
     */
    public static ExhibitorListV3Request createRequestList(Integer pageNum) {
        return createRequestListByTagsAndAtrName(pageNum, new ArrayList<>(), "", "");
    }

    /**
     * Filters by the given answers, with no sort and no keywords.
     */
    public static ExhibitorListV3Request createRequestListByTags(Integer pageNum, List<FilterExhibitorData> questionList) {
        return createRequestListByTagsAndAtrName(pageNum, questionList, "", "");
    }

    /**
     * Sorts only; a null exhibitorSort is passed through to the full factory unchanged.
     */
    public static ExhibitorListV3Request createRequestListByAtrName(Integer pageNum, String exhibitorSort) {
        return createRequestListByTagsAndAtrName(pageNum, new ArrayList<>(), exhibitorSort, "");

    }

    /**
     * This overload sends no keywords. The questionList argument is forwarded as given.
     */
    public static ExhibitorListV3Request createRequestListByTagsAndAtrName(
            Integer pageNum,
            List<FilterExhibitorData> questionList, String exhibitorSort) {
        return createRequestListByTagsAndAtrName(pageNum,
                questionList, exhibitorSort,"");

    }

    /**
     * Common path for every factory; pageNum, exhibitorSort and searchKeywords are stored exactly
     * as passed.
     */
    public static ExhibitorListV3Request createRequestListByTagsAndAtrName(
                                                                              Integer pageNum,
                                                                              List<FilterExhibitorData> questionList,
                                                                              String exhibitorSort,
                                                                              String searchKeywords) {
        ExhibitorListV3Request request = new ExhibitorListV3Request();
        request.pageNum = pageNum;
        request.questionList = questionList;

        // A null list becomes empty, so the body still carries the array under Gson's default null
        // handling.
        if (request.questionList == null) {
            request.questionList = new ArrayList<>();
        }
        // No fallback sort here, so the "" passed by the shorter factories is sent as an empty
        // sort.
        request.exhibitorSort = exhibitorSort;
        request.searchKeywords = searchKeywords;
        return request;
    }

    /**
     * Keyword search with no filters and an empty sort.
     */
    public static ExhibitorListV3Request createRequestSearch(Integer pageNum,
                                                             String searchKeywords) {
        return createRequestListByTagsAndAtrName(pageNum,
                new ArrayList<>(), "",searchKeywords);
    }
}
