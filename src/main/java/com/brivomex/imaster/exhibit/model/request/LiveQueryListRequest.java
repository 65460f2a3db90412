/*
 * Holds the filters and paging for the live and meeting list query. All of them are public exposed
 * fields that the caller fills before sending.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

import java.util.Set;

public class LiveQueryListRequest extends ExhIdRequest {

    //活动类型(多选)/会议或直播类型
    @Expose
    public Set<Integer> activityType;
    //是否直播，关联activityShow多选筛选；0：直播；1：会议
    @Expose
    public int liveType;
    //主办方推荐筛选：0否，1是
    @Expose
    public int sponsorRecommendation;
    //主办方
    @Expose
    public int liveParty;
    //关键字
    @Expose
    public String keyWord;
    //根据活动时间筛选结束时间
    @Expose
    public String liveEndTime;
    //根据活动时间筛选开始时间
    @Expose
    public String liveStartTime;
    /**
     * orderDesc, pageNum and pageRows have no defaults, so unless set they go out as 0. The same
     * holds for liveType (0 meaning live) and sponsorRecommendation (0 meaning no).
     */
    @Expose
    public int orderDesc;
    @Expose
    public int pageNum;
    @Expose
    public int pageRows;


    @Override
    public String getCmd() {
        return  "https://exhibit-api.example/visitor/v2/live/queryList";
    }

}
