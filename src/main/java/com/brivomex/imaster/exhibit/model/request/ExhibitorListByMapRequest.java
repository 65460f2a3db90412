/*
 * Builds the request body for one page of exhibitors on a navigation plan, with optional filter
 * answers, a sort order and search keywords. Every public factory passes its arguments to the
 * five-argument createRequestListByTagsAndAtrName, which creates the instance and fills the
 * Gson-exposed fields. The shorter factories pass an empty list and empty strings for what they
 * leave out. getCmd supplies the endpoint the body is sent to.
 */
package com.brivomex.imaster.exhibit.model.request;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorListByMapRequest extends ExhIdRequest {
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
     * Replaces the filter list after construction; unlike the full factory, it stores a null
     * argument as null instead of an empty list.
     */
    public void setQuestionList(List<FilterExhibitorData> questionList) {
        this.questionList = questionList;
    }

    @Expose
    private List<FilterExhibitorData> questionList;
    @Expose
    private String exhibitorSort;
    @Expose
    private String navigatePlanId;


    @Override
    public String getCmd() {
        return "https://server.example/visitor/v2/exhibitor/visitor/getExhibitorListByNavigateFloorId";
    }

    /**
     * Unfiltered page: an empty list, and an empty sort that the full factory turns into
     * EXHIBITOR_PAGE_VIEW_DESC.
     */
    public static ExhibitorListByMapRequest createRequestList(String navigatePlanId, Integer pageNum) {
        return createRequestListByTagsAndAtrName(navigatePlanId, pageNum, new ArrayList<>(), "", "");
    }

    public static ExhibitorListByMapRequest createRequestListByTags(String navigatePlanId, Integer pageNum, List<FilterExhibitorData> questionList) {
        return createRequestListByTagsAndAtrName(navigatePlanId, pageNum, questionList, "", "");
    }

    /**
     * A null or empty exhibitorSort passed here still ends up as the default page-view sort.
     */
    public static ExhibitorListByMapRequest createRequestListByAtrName(String navigatePlanId, Integer pageNum, String exhibitorSort) {
        return createRequestListByTagsAndAtrName(navigatePlanId, pageNum, new ArrayList<>(), exhibitorSort, "");

    }

    /**
     * This overload sends the given question list and no keywords.
     */
    public static ExhibitorListByMapRequest createRequestListByTagsAndAtrName(String navigatePlanId, Integer pageNum,
                                                                              List<FilterExhibitorData> questionList, String exhibitorSort) {
        return createRequestListByTagsAndAtrName(navigatePlanId, pageNum,
                questionList, exhibitorSort, "");

    }

    /**
     * Common path for every factory; pageNum and navigatePlanId are stored unchecked, so a null
     * stays null.
     */
    public static ExhibitorListByMapRequest createRequestListByTagsAndAtrName(String navigatePlanId, Integer pageNum,
                                                                              List<FilterExhibitorData> questionList,
                                                                              String exhibitorSort, String searchKeywords) {
        ExhibitorListByMapRequest request = new ExhibitorListByMapRequest();
        request.pageNum = pageNum;
        request.questionList = questionList;

        // Swapping null for an empty list makes the body carry an empty array, where Gson's
        // default settings would drop a null field.
        if (request.questionList == null) {
            request.questionList = new ArrayList<>();
        }
        // TextUtils.isEmpty is true for both null and "", so createRequestList, which passes "",
        // gets EXHIBITOR_PAGE_VIEW_DESC; any non-empty value is kept unchanged.
        request.exhibitorSort = TextUtils.isEmpty(exhibitorSort) ? "EXHIBITOR_PAGE_VIEW_DESC" : exhibitorSort;
        // Keywords get no default, so the "" passed by the non-search factories is sent as an
        // empty string.
        request.searchKeywords = searchKeywords;
        request.navigatePlanId = navigatePlanId;
        return request;
    }

    /**
     * Keyword search with no filters and the default sort.
     */
    public static ExhibitorListByMapRequest createRequestSearch(String navigatePlanId, Integer pageNum, String searchKeywords) {
        return createRequestListByTagsAndAtrName(navigatePlanId, pageNum,
                new ArrayList<>(), "", searchKeywords);
    }
}
