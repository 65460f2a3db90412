/*
 * Models one live-stream record as a mutable bean in which most members store and return a single
 * field unchanged, while three getters derive display values. getProductVisibility reads liveParty
 * and productList through their getters and answers with an Android View visibility constant.
 * getMonthDay and getDayTime each parse liveStartDate from text to a long on every call and hand
 * it to DateUtils, so both depend on that field holding digits. Fields and accessors are
 * interleaved, and declaration order has no effect on behaviour.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.view.View;

import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.DateUtils;

import java.util.List;

/**
 * Setters store the objects they are given, lists included, so a caller that keeps a list
 * reference and changes it later changes what this record reports.
 */
public class RecordsBean {

    private int productVisibility;

    // Products are only shown for live party type 2 with a non-empty product list
    public int getProductVisibility() {
        // Reads through getLiveParty and getProductList rather than the fields, so a subclass
        // overriding them changes the outcome. Example: liveParty 2 with a three-item list gives
        // View.VISIBLE, while liveParty 1 with the same list, or liveParty 2 with a list
        // CollectionUtils reports empty, gives View.GONE. Because the result is GONE rather than
        // INVISIBLE, the hidden view takes no layout space.
        return (2 == getLiveParty() && !CollectionUtils.isEmpty(getProductList())) ? View.VISIBLE : View.GONE;
    }

    public void setProductVisibility(int productVisibility) {
        this.productVisibility = productVisibility;
    }

    /**
     * A plain accessor pair whose field is declared further down, next to pushUrl.
     */
    public String getPullUrl() {
        return pullUrl;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    /**
     * These two stream addresses are declared after their accessors, and their position in the
     * class does not change how the accessors reach them.
     */
    private String pullUrl;
    private String pushUrl;

    private int activityId;
    private int activityType;
    private String activityTypeName;
    private String anchorId;
    private String anchorImgUrl;
    private String anchorName;
    private String anchorPost;
    private int clarity;
    private String exhibitionId;
    private int id;
    private int lianmaiState;
    private String liveDesc;
    /**
     * Held as text and never parsed in this class, unlike liveStartDate.
     */
    private String  liveEndDate;
    private String liveImgUrl;
    private int liveLikeCount;
    private String liveName;
    /**
     * Only the value 2 is tested here, in getProductVisibility, and other values pass through
     * unchanged.
     */
    private int liveParty;
    private String liveSponsorId;
    private String liveSponsorName;
    /**
     * Must hold a base-10 integer string for getMonthDay and getDayTime, since both call
     * Long.valueOf on it; null, blank or non-digit text makes them throw NumberFormatException.
     */
    private String liveStartDate;
    /**
     * The int state codes in this class (lianmaiState, liveState, onlineState, playBackState)
     * start at 0 until set, and this class defines no meaning for their values.
     */
    private int liveState;
    private String liveUrl;
    private int liveWantCount;
    private int liveWatchCount;
    private int onlineState;
    private int playBackState;
    private String playBackType;
    private String playBackUrl;
    /**
     * Stored by reference from setProductList, and together with liveParty it drives
     * getProductVisibility.
     */
    private List<productBean> productList;
    private int recommendedSort;
    private String shareImgUrl;
    private int sponsorRecommendation;

    public String getStreamName() {
        return streamName;
    }
    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getTheAppName() {
        return theAppName;
    }

    public void setTheAppName(String theAppName) {
        this.theAppName = theAppName;
    }

    private String streamName;
    private String theAppName;
    private int wantLive;
    /**
     * Stored as handed over by setWantSeeList and null until set.
     */
    private List<String> wantSeeList;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public void setActivityTypeName(String activityTypeName) {
        this.activityTypeName = activityTypeName;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorImgUrl() {
        return anchorImgUrl;
    }

    public void setAnchorImgUrl(String anchorImgUrl) {
        this.anchorImgUrl = anchorImgUrl;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorPost() {
        return anchorPost;
    }

    public void setAnchorPost(String anchorPost) {
        this.anchorPost = anchorPost;
    }

    public int getClarity() {
        return clarity;
    }

    public void setClarity(int clarity) {
        this.clarity = clarity;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLianmaiState() {
        return lianmaiState;
    }

    public void setLianmaiState(int lianmaiState) {
        this.lianmaiState = lianmaiState;
    }

    public String getLiveDesc() {
        return liveDesc;
    }

    public void setLiveDesc(String liveDesc) {
        this.liveDesc = liveDesc;
    }

    public String  getLiveEndDate() {
        return liveEndDate;
    }

    public void setLiveEndDate(String liveEndDate) {
        this.liveEndDate = liveEndDate;
    }

    public String getLiveImgUrl() {
        return liveImgUrl;
    }

    public void setLiveImgUrl(String liveImgUrl) {
        this.liveImgUrl = liveImgUrl;
    }

    public int getLiveLikeCount() {
        return liveLikeCount;
    }

    public void setLiveLikeCount(int liveLikeCount) {
        this.liveLikeCount = liveLikeCount;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public int getLiveParty() {
        return liveParty;
    }

    public void setLiveParty(int liveParty) {
        this.liveParty = liveParty;
    }

    public String getLiveSponsorId() {
        return liveSponsorId;
    }

    public void setLiveSponsorId(String liveSponsorId) {
        this.liveSponsorId = liveSponsorId;
    }

    public String getLiveSponsorName() {
        return liveSponsorName;
    }

    public void setLiveSponsorName(String liveSponsorName) {
        this.liveSponsorName = liveSponsorName;
    }

    public String getLiveStartDate() {
        return liveStartDate;
    }

    public void setLiveStartDate(String liveStartDate) {
        this.liveStartDate = liveStartDate;
    }

    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public int getLiveWantCount() {
        return liveWantCount;
    }

    public void setLiveWantCount(int liveWantCount) {
        this.liveWantCount = liveWantCount;
    }

    public int getLiveWatchCount() {
        return liveWatchCount;
    }

    public void setLiveWatchCount(int liveWatchCount) {
        this.liveWatchCount = liveWatchCount;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    public int getPlayBackState() {
        return playBackState;
    }

    public void setPlayBackState(int playBackState) {
        this.playBackState = playBackState;
    }

    public String getPlayBackType() {
        return playBackType;
    }

    public void setPlayBackType(String playBackType) {
        this.playBackType = playBackType;
    }

    public String getPlayBackUrl() {
        return playBackUrl;
    }

    public void setPlayBackUrl(String playBackUrl) {
        this.playBackUrl = playBackUrl;
    }


    /**
     * Returns the stored list itself, so edits made through it show up in getProductVisibility on
     * its next call.
     */
    public List<productBean> getProductList() {
        return productList;
    }

    public void setProductList(List<productBean> productList) {
        this.productList = productList;
    }



    public int getRecommendedSort() {
        return recommendedSort;
    }

    public void setRecommendedSort(int recommendedSort) {
        this.recommendedSort = recommendedSort;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public int getSponsorRecommendation() {
        return sponsorRecommendation;
    }

    public void setSponsorRecommendation(int sponsorRecommendation) {
        this.sponsorRecommendation = sponsorRecommendation;
    }



    public int getWantLive() {
        return wantLive;
    }

    public void setWantLive(int wantLive) {
        this.wantLive = wantLive;
    }

    public List<String> getWantSeeList() {
        return wantSeeList;
    }

    public void setWantSeeList(List<String> wantSeeList) {
        this.wantSeeList = wantSeeList;
    }

    public String getMonthDay(){
      // Parses liveStartDate afresh on each call and passes the boxed Long to
      // DateUtils.formatMonthDay. Example: the text "12345" becomes 12345L before formatting,
      // while "12a" or null throws before DateUtils is reached.
      return  DateUtils.formatMonthDay(Long.valueOf(liveStartDate));
    }
    public String getDayTime(){
        // Uses the same parse as getMonthDay but unboxes with longValue() before
        // DateUtils.formatDayTime; the two methods parse separately, so calling both parses the
        // string twice.
        return  DateUtils.formatDayTime(Long.valueOf(liveStartDate).longValue());
    }


}
