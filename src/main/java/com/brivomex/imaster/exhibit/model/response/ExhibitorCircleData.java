/*
 * One post in a feed, deserialized with Gson annotations and shown in a multi-type list.
 * getItemType reads imgUrl, videoUrl and whether MediaPicker is enabled to pick one of three
 * layout constants. splitImageUrls turns the comma-joined imgUrl into a list. isLiked and setLiked
 * share the iSure field with getiSure and setiSure. Comments on the post arrive as the data list,
 * and the live, liveId and liveState fields travel alongside it.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brivomex.video.picker.MediaPicker;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * MultiItemEntity lets a multi-type list adapter ask each item for getItemType and choose a layout
 * for each post.
 */
public class ExhibitorCircleData implements MultiItemEntity {

    /**
     * These are the only values getItemType returns, so they must stay distinct for the adapter to
     * tell the layouts apart.
     */
    public static final int TYPE_TEXT_ONLY = 0;
    public static final int TYPE_TEXT_AND_IMAGES = 1;
    public static final int TYPE_TEXT_AND_VIDEO = 2;


    private String commercialDistrictId;
    private String exhibitionId;
    private String title;
    private String businessType;


    /**
     * Nested live record, stored and returned unchanged. It is set independently of the liveId and
     * liveState fields.
     */
    private RecordsBean live;

    private String operateSubjectType;
    private String publishType;

    private String post;
    private String content;
    /**
     * Held separately from the likes list, and no code in this class updates one when the other
     * changes.
     */
    private int likeTotal;
    /**
     * Boxed, so an absent value stays null instead of 0. isLiked handles the null case.
     */
    private Integer iSure;
    //点赞用户
    private List<String> likes;
    /**
     * Holds either a single URL or several URLs joined by commas. splitImageUrls and getItemType
     * both read it.
     */
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("sendSubjectHead")
    private String sendSubjectHead;
    private String operateSubjectId;
    private String headPortrait;
    private String createTime;
    private String commercialName;
    private String imUserName;
    private String companyName;
    private String bthCode;
    private String atrIntro;
    private String previewImageUrl;
    private String videoUrl;
    private String translate;
    private String atrIntroEn;
    private String commercialEName;
    private String companyEName;
    private int commentNum;
    //直播id
    private String liveId;
    private boolean liveState;

    private String userAccountId;


    /**
     * Comments on this post, mapped from the JSON key data. The field may be null when that key is
     * absent, and it is not kept in step with commentNum.
     */
    @SerializedName("data")
    private List<ExhibitorCircleComment> data;

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public RecordsBean getLive() {
        return live;
    }

    public void setLive(RecordsBean live) {
        this.live = live;
    }

    public String getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }

    /**
     * emberId, emberName and emberUrl are declared among the accessors, but they are ordinary
     * fields like the rest.
     */
    private String emberId;

    public String getEmberId() {
        return emberId;
    }

    public void setEmberId(String emberId) {
        this.emberId = emberId;
    }

    public String getEmberName() {
        return emberName;
    }

    public void setEmberName(String emberName) {
        this.emberName = emberName;
    }

    public String getEmberUrl() {
        return emberUrl;
    }

    public void setEmberUrl(String emberUrl) {
        this.emberUrl = emberUrl;
    }

    private String emberName;
    private String emberUrl;

    public Integer getiSure() {
        return iSure;
    }

    public void setiSure(Integer iSure) {
        this.iSure = iSure;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCommercialName(String commercialName) {
        this.commercialName = commercialName;
    }

    public String getAtrIntroEn() {
        return atrIntroEn;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setAtrIntroEn(String atrIntroEn) {
        this.atrIntroEn = atrIntroEn;
    }


    public String getCommercialEName() {
        return commercialEName;
    }

    public void setCommercialEName(String commercialEName) {
        this.commercialEName = commercialEName;
    }

    public String getCompanyEName() {
        return companyEName;
    }

    public void setCompanyEName(String companyEName) {
        this.companyEName = companyEName;
    }

    public List<String> getLikes() {
        return likes;
    }

    public void setLikes(List<String> likes) {
        this.likes = likes;
    }

    public String getOperateSubjectType() {
        return operateSubjectType;
    }

    public void setOperateSubjectType(String operateSubjectType) {
        this.operateSubjectType = operateSubjectType;
    }

    public String getPublishType() {
        return publishType;
    }

    public void setPublishType(String publishType) {
        this.publishType = publishType;
    }

    public String getCommercialDistrictId() {
        return commercialDistrictId;
    }

    public void setCommercialDistrictId(String commercialDistrictId) {
        this.commercialDistrictId = commercialDistrictId;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLikeTotal() {
        return likeTotal;
    }

    public void setLikeTotal(int likeTotal) {
        this.likeTotal = likeTotal;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * A new list is built on every call, so a caller can modify it without touching imgUrl. A null
     * or empty imgUrl gives an empty list, not null.
     */
    public List<String> splitImageUrls() {
        if (TextUtils.isEmpty(imgUrl)) {
            return new ArrayList<>();
        }
        ArrayList<String> images = new ArrayList<>();
        // Examples: "a.jpg,b.jpg" gives [a.jpg, b.jpg], and "a.jpg" gives [a.jpg]. String.split
        // drops trailing empty pieces, so "a.jpg," gives [a.jpg], but a leading comma in ",a.jpg"
        // yields an empty first element.
        if (imgUrl.contains(",")) {
            images.addAll(Arrays.asList(imgUrl.split(",")));
        } else {
            images.add(imgUrl);
        }
        return images;
    }

    public String getCommercialName() {
        return commercialName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSendSubjectHead() {
        return sendSubjectHead;
    }

    public void setSendSubjectHead(String sendSubjectHead) {
        this.sendSubjectHead = sendSubjectHead;
    }

    /**
     * Reads and writes the same createTime field as getCreateTime and setCreateTime, so the two
     * pairs are aliases.
     */
    public String getAMECreateTime() {
        return createTime;
    }

    public void setAMECreateTime(String AMECreateTime) {
        this.createTime = AMECreateTime;
    }

    public List<ExhibitorCircleComment> getData() {
        return data;
    }

    public void setData(List<ExhibitorCircleComment> data) {
        this.data = data;
    }

    /**
     * Only the exact value 1 counts as liked, and null, 0 or any other number reads as not liked.
     * The null test must come first, because unboxing a null iSure in the comparison would throw a
     * NullPointerException.
     */
    public boolean isLiked() {
        //0 未点赞
        return iSure != null && iSure == 1;
    }

    /**
     * Autoboxes into the same iSure field that setiSure writes. Passing 1 marks the post as liked,
     * and 0 clears it.
     */
    public void setLiked(int iSure) {
        this.iSure = iSure;
    }

    public String getOperateSubjectId() {
        return operateSubjectId;
    }

    public void setOperateSubjectId(String operateSubjectId) {
        this.operateSubjectId = operateSubjectId;
    }

    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBthCode() {
        return bthCode;
    }

    public void setBthCode(String bthCode) {
        this.bthCode = bthCode;
    }

    public String getAtrIntro() {
        return atrIntro;
    }

    public void setAtrIntro(String atrIntro) {
        this.atrIntro = atrIntro;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public String getTranslate() {
        return translate;
    }

    public boolean isLiveState() {
        return liveState;
    }

    public void setLiveState(boolean liveState) {
        this.liveState = liveState;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    @Override
    public String toString() {
        // Leaves out, among others, post, live, likes, commentNum, liveId, liveState,
        // userAccountId and the ember fields, so a logged post will not show them.
        return "ExhibitorCircleData{" +
                "commercialDistrictId='" + commercialDistrictId + '\'' +
                ", exhibitionId='" + exhibitionId + '\'' +
                ", title='" + title + '\'' +
                ", businessType='" + businessType + '\'' +
                ", content='" + content + '\'' +
                ", likeTotal=" + likeTotal +
                ", iSure=" + iSure +
                ", imgUrl='" + imgUrl + '\'' +
                ", sendSubjectHead='" + sendSubjectHead + '\'' +
                ", operateSubjectId='" + operateSubjectId + '\'' +
                ", headPortrait='" + headPortrait + '\'' +
                ", createTime='" + createTime + '\'' +
                ", commercialName='" + commercialName + '\'' +
                ", imUserName='" + imUserName + '\'' +
                ", companyName='" + companyName + '\'' +
                ", bthCode='" + bthCode + '\'' +
                ", atrIntro='" + atrIntro + '\'' +
                ", previewImageUrl='" + previewImageUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", translate='" + translate + '\'' +
                ", data=" + data +
                '}';
    }


    /**
     * 获取Item的类型。
     */
    @Override
    public int getItemType() {
        // With MediaPicker disabled, videoUrl is ignored. A non-empty imgUrl gives
        // TYPE_TEXT_AND_IMAGES and anything else gives TYPE_TEXT_ONLY, even when a video URL is
        // present.
        if (!MediaPicker.isEnabled()) {
            if (TextUtils.isEmpty(getImgUrl())) {
                return TYPE_TEXT_ONLY;
            } else {
                return TYPE_TEXT_AND_IMAGES;
            }
        } else {
            // With MediaPicker enabled, images still take precedence over video. A post with both
            // imgUrl and videoUrl returns TYPE_TEXT_AND_IMAGES, and only an empty imgUrl with a
            // non-empty videoUrl returns TYPE_TEXT_AND_VIDEO. TextUtils.isEmpty counts only null
            // and the empty string as empty, so a blank " " counts as a URL.
            if (TextUtils.isEmpty(getImgUrl())) {
                if (TextUtils.isEmpty(getVideoUrl())) {
                    return TYPE_TEXT_ONLY;
                } else {
                    return TYPE_TEXT_AND_VIDEO;
                }
            } else {
                return TYPE_TEXT_AND_IMAGES;
            }
        }
    }
}
