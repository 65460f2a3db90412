/*
 * Builds the request for one page of actor entries. showType selects the list kind, and tagId and
 * atrName optionally narrow the list. Each factory starts from a fresh instance, sets page and
 * showType, then sets only the filters it takes; fields it skips stay null. getCmd names the
 * endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class ExhibitorListRequest extends ExhIdRequest {
    public static final String EXHIBITOR_LIST = "ACTOR_LIST";
    public static final String EXHIBITOR_DETAILE = "ACTOR_DETAILS";
    public static final String PERSON_PUBLISH = "PERSON_PUBLISH";

    public static final String EXHIBITOR_FILTER = "ACTOR_FILTER";
    @Expose
    private String showType;

    @Expose
    private Integer page;

    @Expose
    private String tagId;

    public String getTagId() {
        return tagId;
    }

    @Expose
    private String atrName;




    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/actor/getActorInfoList";
    }

    /**
     * Plain list page with neither a tag nor an attribute filter.
     */
    public static ExhibitorListRequest createRequestList(Integer page) {
        ExhibitorListRequest request = new ExhibitorListRequest();
        request.page = page;
        request.showType = EXHIBITOR_LIST;
        return request;
    }

    /**
     * Narrows by tag only; atrName stays null.
     */
    public static ExhibitorListRequest createRequestListByTags(Integer page,String tagId) {
        ExhibitorListRequest request = new ExhibitorListRequest();
        request.page = page;
        request.showType = EXHIBITOR_LIST;
        request.tagId = tagId;
        return request;
    }

    /**
     * Sets both filters; a null tagId or atrName is stored as null.
     */
    public static ExhibitorListRequest createRequestListByTagsAndAtrName(Integer page,String tagId,String atrName) {
        ExhibitorListRequest request = new ExhibitorListRequest();
        request.page = page;
        request.showType = EXHIBITOR_LIST;
        request.tagId = tagId;
        request.atrName = atrName;
        return request;
    }

    /**
     * Narrows by attribute name only; tagId stays null.
     */
    public static ExhibitorListRequest createRequestListByAtrName(Integer page,String atrName) {
        ExhibitorListRequest request = new ExhibitorListRequest();
        request.page = page;
        request.showType = EXHIBITOR_LIST;
        request.atrName = atrName;
        return request;
    }

    /**
     * Same paging, but showType is PERSON_PUBLISH instead of ACTOR_LIST.
     */
    public static ExhibitorListRequest createRequestListByPublish(Integer page) {
        ExhibitorListRequest request = new ExhibitorListRequest();
        request.page = page;
        request.showType = PERSON_PUBLISH;
        return request;
    }

}
