/*
 * Describes one business-circle post as a multi-type list item for the adapter library's
 * MultiItemEntity. getItemType picks the layout: it checks imgUrl first, through getSenderPicUrls,
 * and then videoUrl. getSenderPicUrls builds a new list of image links on each call by splitting
 * imgUrl on commas. The review state is tested by exact string matches against three constants.
 * The class is Serializable, so instances can travel through Java serialization.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：商圈数据
 */

public class BusinessCircleData implements MultiItemEntity, Serializable {

    /**
     * These values are what getItemType returns; a multi-type adapter maps each one to a layout,
     * so the three must stay distinct.
     */
    public static final int TYPE_TEXT_ONLY = 0;
    public static final int TYPE_TEXT_AND_IMAGES = 1;
    public static final int TYPE_VIDEO = 2;
    /**
     * States are matched by exact, case-sensitive equality, so "pending" in lower case would not
     * count as PENDING.
     */
    public static final String VERIFY_STATE_PENDING = "PENDING";
    public static final String VERIFY_STATE_OFFLINE = "OFFLINE"; //审核状态  审核不通过

    private String atrIntro; //介绍  中文
    private String atrIntroEn; //介绍  英文
    private String bthCode; //展位号
    private String commercialEName; //商圈英文名称
    private String commercialName; //商圈名称
    private String companyEName;
    private String companyName;
    /**
     * Both accessor pairs, getiSure/setiSure and getISure/setISure, read and write this one field.
     */
    private int iSure;
    private String imUserName;
    private List<String> likes;
    private String operateSubjectId;
    private String operateSubjectType;
    private String publishType;
    private String businessType;
    private int commentNum;
    private String commercialDistrictId;
    private String content;
    private String createTime;
    private String exhibitionId;
    private int likeTotal;
    private String title;
    private String headPortrait;
    private String videoUrl;//视频体的url
    private String previewImageUrl;//用于预览的图片链接
    private String verifyContent;//审核不通过原因
    private String verifyState;//审核状态
    /**
     * This holds comma-separated image links. Any non-empty value makes getItemType report the
     * post as an image post.
     */
    private String imgUrl;

    public int getiSure() {
        return iSure;
    }

    public void setiSure(int iSure) {
        this.iSure = iSure;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAtrIntro() {
        return atrIntro;
    }

    public void setAtrIntro(String atrIntro) {
        this.atrIntro = atrIntro;
    }

    public String getAtrIntroEn() {
        return atrIntroEn;
    }

    public void setAtrIntroEn(String atrIntroEn) {
        this.atrIntroEn = atrIntroEn;
    }

    public String getBthCode() {
        return bthCode;
    }

    public void setBthCode(String bthCode) {
        this.bthCode = bthCode;
    }

    public String getCommercialEName() {
        return commercialEName;
    }

    public void setCommercialEName(String commercialEName) {
        this.commercialEName = commercialEName;
    }

    public String getCommercialName() {
        return commercialName;
    }

    public void setCommercialName(String commercialName) {
        this.commercialName = commercialName;
    }

    public String getCompanyEName() {
        return companyEName;
    }

    public void setCompanyEName(String companyEName) {
        this.companyEName = companyEName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    public List<String> getLikes() {
        return likes;
    }

    public void setLikes(List<String> likes) {
        this.likes = likes;
    }

    public String getOperateSubjectId() {
        return operateSubjectId;
    }

    public void setOperateSubjectId(String operateSubjectId) {
        this.operateSubjectId = operateSubjectId;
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

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getCommercialDistrictId() {
        return commercialDistrictId;
    }

    public void setCommercialDistrictId(String commercialDistrictId) {
        this.commercialDistrictId = commercialDistrictId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public int getISure() {
        return iSure;
    }

    public void setISure(int iSure) {
        this.iSure = iSure;
    }

    public int getLikeTotal() {
        return likeTotal;
    }

    public void setLikeTotal(int likeTotal) {
        this.likeTotal = likeTotal;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public String getVerifyContent() {
        return verifyContent;
    }

    public void setVerifyContent(String verifyContent) {
        this.verifyContent = verifyContent;
    }


    /**
     * Returns a new list on every call. The list is empty when imgUrl is null or empty, and
     * otherwise holds the comma-separated parts. Example: "a.jpg,b.jpg" gives [a.jpg, b.jpg],
     * while a value with no comma gives one element. String.split drops trailing empty parts, so
     * "a.jpg," gives [a.jpg], but ",a.jpg" keeps a leading "".
     */
    public ArrayList<String> getSenderPicUrls() {
        if (TextUtils.isEmpty(this.imgUrl)) {
            return new ArrayList<>();
        }

        ArrayList<String> senderPicUrls = new ArrayList<>();
        if (imgUrl.contains(",")) {
            String[] urls = imgUrl.split(",");
            for (int i = 0; i < urls.length; i++) {
                senderPicUrls.add(urls[i]);
            }
        } else {
            senderPicUrls.add(imgUrl);
        }
        return senderPicUrls;
    }

    /**
     * Images win over video, so a post with both imgUrl and videoUrl counts as
     * TYPE_TEXT_AND_IMAGES. The list from getSenderPicUrls is never null, so the test comes down
     * to size > 0, and each call splits the string again. Example: an empty imgUrl with videoUrl
     * "v.mp4" gives TYPE_VIDEO.
     */
    @Override
    public int getItemType() {
        if (getSenderPicUrls() != null && getSenderPicUrls().size() > 0) {
            return TYPE_TEXT_AND_IMAGES;
        } else if (!TextUtils.isEmpty(this.videoUrl)) {
            return TYPE_VIDEO;
        } else {
            return TYPE_TEXT_ONLY;
        }
    }

    /**
     * When verifyState is null, isOffline, isPending and isOnline all return false.
     */
    public boolean isOffline() {
        return TextUtils.equals(verifyState, VERIFY_STATE_OFFLINE);
    }

    public boolean isPending() {
        return TextUtils.equals(verifyState, VERIFY_STATE_PENDING);
    }

    /**
     * This constant is matched in the same exact way as PENDING and OFFLINE above.
     */
    public static final String VERIFY_STATE_ONLINE = "ONLINE"; //审核状态

    public boolean isOnline() {
        return TextUtils.equals(verifyState, VERIFY_STATE_ONLINE);
    }

}
