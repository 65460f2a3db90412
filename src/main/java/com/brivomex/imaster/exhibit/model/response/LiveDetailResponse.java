/*
 * Holds the details of one live broadcast: identifiers, int-coded state flags, descriptive text,
 * anchor and sponsor info, stream and playback URLs, engagement counts, and nested lists of
 * products and interested users. Almost every member is a field with a plain getter and setter.
 * The only derived values come from getMonthDay and getDayTime, which parse liveStartDate as a
 * decimal long and pass it to DateUtils. Those two calls need liveStartDate to hold a digit string
 * first, otherwise parsing throws. toString gives a readable dump of a subset of the fields.
 */
package com.brivomex.imaster.exhibit.model.response;

import com.brivomex.imaster.exhibit.utils.DateUtils;

import java.util.List;

public class LiveDetailResponse {

    private int id;
    private int activityType;//活动类型
    private int activityId;//活动ID
    private int liveParty;// 1直播 2回播
    /**
     * These codes are plain ints. The values in the comments, such as liveState 1 while a
     * broadcast is running, are not checked, so any other int is stored as given.
     */
    private int liveState;// 0未开始 1正在直播  2 直播已经结束
    private int sponsorRecommendation;//赞助商推荐
    /**
     * This is an int although its comment speaks of false and true. getPlayBackState and
     * setPlayBackState read and write this capitalized field.
     */
    private int PlayBackState;//回播有无限制条件（false有限制，true无限制）
    private int playBackState;

    /**
     * Like the flags that follow, this int carries a comment in false/true terms. This class does
     * not fix which int values stand for those states.
     */
    private int lianmaiState;//连麦状态(false连麦中，true空闲)
    private int onlineState;//在线状态(false在线,true离线)
    /**
     * The comment gives 1, 2 or 3. Other values are stored unchecked.
     */
    private int clarity;//清晰度（1标清，2高清，3超清）
    private int wantLive;//非直播观看是否需要想看标记（false需要，true不需要）
    private  String exhibitionId;
    private String liveName, liveDesc, liveImgUrl;
    private String activityTypeName;
    private String liveSponsorId;//直播赞助商
    private String liveSponsorName;//名字
    private String anchorId;//主播名才ID
    private String anchorName;//名字
    private String anchorPost;//岗位
    private String anchorImgUrl;
    private String shareImgUrl; //分享图片
    private String theAppName;
    /**
     * liveStartDate is a string, but getMonthDay and getDayTime parse it with Long.valueOf. It
     * must therefore hold only decimal digits with an optional leading minus, such as "1234".
     * Null, an empty string or text such as "12:30" throws NumberFormatException.
     */
    private String streamName, liveUrl, liveStartDate;
    /**
     * This is a boxed Boolean, so it can be null when never set. Unboxing getJudgeContact() into a
     * plain boolean would then throw NullPointerException.
     */
    private Boolean judgeContact;//外链/联麦
    private int liveLikeCount;//点赞
    private int liveWantCount;//想看
    private int liveWatchCount;//观看
    private String playBackType;//回播方式
    private String playBackUrl;//回播地址(PlaybackVideo、WebURL类型用这个)
    private String pullUrl;//阿里云拉流地址
    private String pushUrl;//阿里云推流地址
    private int scope;//观看直播范围(0不限,1仅观众,2仅参展商,3仅专业观众)

    private int recommendedSort;//推荐排序-- 类似考号(有就推荐，数值程序根据数值对直播排个序)-----------
    /**
     * Both lists stay null until they are set. Nothing here substitutes an empty list, so callers
     * that iterate getProductList or getWantSeeList need a null check.
     */
    private List<LiveProductListData> productList;
    private List<LiveWantSeeListData> wantSeeList;

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public Boolean getJudgeContact() {
        return judgeContact;
    }

    public void setJudgeContact(Boolean judgeContact) {
        this.judgeContact = judgeContact;
    }

    public int getLiveLikeCount() {
        return liveLikeCount;
    }

    public void setLiveLikeCount(int liveLikeCount) {
        this.liveLikeCount = liveLikeCount;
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

    public int getRecommendedSort() {
        return recommendedSort;
    }

    public void setRecommendedSort(int recommendedSort) {
        this.recommendedSort = recommendedSort;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getLiveParty() {
        return liveParty;
    }

    public void setLiveParty(int liveParty) {
        this.liveParty = liveParty;
    }

    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public int getSponsorRecommendation() {
        return sponsorRecommendation;
    }

    public void setSponsorRecommendation(int sponsorRecommendation) {
        this.sponsorRecommendation = sponsorRecommendation;
    }

    public int getPlayBackState() {
        return PlayBackState;
    }

    public void setPlayBackState(int PlayBackState) {
        this.PlayBackState = PlayBackState;
    }

    public int getLianmaiState() {
        return lianmaiState;
    }

    public void setLianmaiState(int lianmaiState) {
        this.lianmaiState = lianmaiState;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    public int getClarity() {
        return clarity;
    }

    public void setClarity(int clarity) {
        this.clarity = clarity;
    }

    public int getWantLive() {
        return wantLive;
    }

    public void setWantLive(int wantLive) {
        this.wantLive = wantLive;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getLiveDesc() {
        return liveDesc;
    }

    public void setLiveDesc(String liveDesc) {
        this.liveDesc = liveDesc;
    }

    public String getLiveImgUrl() {
        return liveImgUrl;
    }

    public void setLiveImgUrl(String liveImgUrl) {
        this.liveImgUrl = liveImgUrl;
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public void setActivityTypeName(String activityTypeName) {
        this.activityTypeName = activityTypeName;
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

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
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

    public String getAnchorImgUrl() {
        return anchorImgUrl;
    }

    public void setAnchorImgUrl(String anchorImgUrl) {
        this.anchorImgUrl = anchorImgUrl;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public String getTheAppName() {
        return theAppName;
    }

    public void setTheAppName(String theAppName) {
        this.theAppName = theAppName;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getLiveStartDate() {
        return liveStartDate;
    }

    public void setLiveStartDate(String liveStartDate) {
        this.liveStartDate = liveStartDate;
    }

    public List<LiveProductListData> getProductList() {
        return productList;
    }

    public void setProductList(List<LiveProductListData> productList) {
        this.productList = productList;
    }

    public List<LiveWantSeeListData> getWantSeeList() {
        return wantSeeList;
    }

    public void setWantSeeList(List<LiveWantSeeListData> wantSeeList) {
        this.wantSeeList = wantSeeList;
    }

    //月日
    public String getMonthDay() {
        // Parses liveStartDate as a decimal long and hands it to DateUtils for the month-day text;
        // for example, "1000" becomes 1000L before formatting. It fails with NumberFormatException
        // when liveStartDate is null, empty or non-numeric, so call it only after the field has
        // been filled.
        return DateUtils.formatMonthDay(Long.valueOf(liveStartDate));
    }

    //时分
    public String getDayTime() {
        // Uses the same parsing as getMonthDay, so the same input rule and failure apply. Only the
        // DateUtils formatter differs.
        return DateUtils.formatDayTime(Long.valueOf(liveStartDate));
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, liveStartDate is not, and the two lists
        // appear through their own toString. The counts, playback and stream URLs, scope,
        // judgeContact and recommendedSort do not appear in this output.
        return "LiveDetailResponse{" +
                "id=" + id +
                ", activityType=" + activityType +
                ", activityId=" + activityId +
                ", liveParty=" + liveParty +
                ", liveState=" + liveState +
                ", sponsorRecommendation=" + sponsorRecommendation +
                ", PlayBackState=" + PlayBackState +
                ", lianmaiState=" + lianmaiState +
                ", onlineState=" + onlineState +
                ", clarity=" + clarity +
                ", wantLive=" + wantLive +
                ", exhibitionId='" + exhibitionId + '\'' +
                ", liveName='" + liveName + '\'' +
                ", liveDesc='" + liveDesc + '\'' +
                ", liveImgUrl='" + liveImgUrl + '\'' +
                ", activityTypeName='" + activityTypeName + '\'' +
                ", liveSponsorId='" + liveSponsorId + '\'' +
                ", liveSponsorName='" + liveSponsorName + '\'' +
                ", anchorId='" + anchorId + '\'' +
                ", anchorName='" + anchorName + '\'' +
                ", anchorPost='" + anchorPost + '\'' +
                ", anchorImgUrl='" + anchorImgUrl + '\'' +
                ", shareImgUrl='" + shareImgUrl + '\'' +
                ", theAppName='" + theAppName + '\'' +
                ", streamName='" + streamName + '\'' +
                ", liveUrl='" + liveUrl + '\'' +
                ", liveStartDate=" + liveStartDate +
                ", productList=" + productList +
                ", wantSeeList=" + wantSeeList +
                '}';
    }
}
