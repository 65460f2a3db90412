/*
 * Request for a page of visitors, filtered by FilterExhibitorData entries and optionally by
 * keywords. Because the fields are private, createRequest fills list, page and show type, and
 * setSearchKeywords adds keywords later.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class VisitorListV2Request extends ExhIdRequest {

    @Expose
    private List<FilterExhibitorData> questionList;
    @Expose
    private String showType;
    @Expose
    private String visitorSort;
    @Expose
    private int pageNum;
    @Expose
    private String searchKeywords;

    public static final String VISITOR_LIST = "PERSON_LIST";

    /**
     * A null list becomes an empty ArrayList, so questionList is never null here. For example,
     * createRequest(null, 2) gives an empty list, pageNum 2 and showType PERSON_LIST. A non-null
     * list is stored by reference.
     */
    public static VisitorListV2Request createRequest(List<FilterExhibitorData> questionList, int pageNum) {
        VisitorListV2Request request = new VisitorListV2Request();
        request.questionList = questionList == null ? new ArrayList<FilterExhibitorData>() : questionList;
        request.pageNum = pageNum;
        request.showType = VISITOR_LIST;
        return request;
    }

    public void setSearchKeywords(String searchKeywords) {
        this.searchKeywords = searchKeywords;
    }

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/visitor/exhibitor/getVisitorList";
    }
}
