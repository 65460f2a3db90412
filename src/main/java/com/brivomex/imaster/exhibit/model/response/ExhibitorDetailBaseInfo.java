/*
 * Exhibitor details shared by the detail and list screens. Besides plain accessors, it derives
 * three views from raw fields. getAllLabels groups the tag names of each question in questionList
 * under that question's name. getTotalUrl builds carousel entries with the video entry first and
 * then one entry per comma-separated image. getImageUrls returns the same images as plain strings.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;
import android.util.Pair;

import com.brivomex.imaster.exhibit.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//展商-详情--部分数据（展商-详情，参展商-列表）
public class ExhibitorDetailBaseInfo {
    //展商id
    private String actorId;
    //展商封面图
    private String atrLogo;

    /**
     * The ember fields are plain values with no derived views, unlike questionList and
     * atrImageUrl.
     */
    private String emberId;
    private String emberName;
    private String emberUrl;

    //展商名称
    private String atrName;
    //展商英文名称
    private String atrEName;
    //展位号
    private String bthCode;
    //国
    private String atrCountry;
    //省
    private String atrProvince;
    //市
    private String atrCity;
    //	环信账号，展商单独处理下
    private String imUserName;

    //展商id
    private String collectionId;

    //单独处理的字段
    private List<ExhibitorListLabel> questionList;

    //地址、城市编码分隔使用“,”逗号隔开
    private String pavilionCode;

    //浏览量
    private Integer actorPv;
    //访客量
    private Integer actorUv;
    //展商介绍
    private String atrIntro;
    //展商图片，多张以“,”分隔
    private String atrImageUrl;
    //展商视频
    private String atrVideoUrl;
    //视频预览图
    private String previewImageUrl;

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

    public String getActorId() {
        return actorId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public String getAtrLogo() {
        return atrLogo;
    }

    public void setAtrLogo(String atrLogo) {
        this.atrLogo = atrLogo;
    }

    public String getAtrName() {
        return atrName;
    }

    public void setAtrName(String atrName) {
        this.atrName = atrName;
    }

    public String getAtrEName() {
        return atrEName;
    }

    public void setAtrEName(String atrEName) {
        this.atrEName = atrEName;
    }

    public String getBthCode() {
        return bthCode;
    }

    public void setBthCode(String bthCode) {
        this.bthCode = bthCode;
    }

    public String getAtrCountry() {
        return atrCountry;
    }

    public void setAtrCountry(String atrCountry) {
        this.atrCountry = atrCountry;
    }

    public String getAtrProvince() {
        return atrProvince;
    }

    public void setAtrProvince(String atrProvince) {
        this.atrProvince = atrProvince;
    }

    public String getAtrCity() {
        return atrCity;
    }

    public void setAtrCity(String atrCity) {
        this.atrCity = atrCity;
    }

    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getPavilionCode() {
        return pavilionCode;
    }

    public void setPavilionCode(String pavilionCode) {
        this.pavilionCode = pavilionCode;
    }

    public Integer getActorPv() {
        return actorPv;
    }

    public void setActorPv(Integer actorPv) {
        this.actorPv = actorPv;
    }

    public Integer getActorUv() {
        return actorUv;
    }

    public void setActorUv(Integer actorUv) {
        this.actorUv = actorUv;
    }

    /**
     * getData and setData read and write questionList, the same list that getAllLabels walks.
     */
    public List<ExhibitorListLabel> getData() {
        return questionList;
    }

    public void setData(List<ExhibitorListLabel> data) {
        this.questionList = data;
    }

    public String getAtrIntro() {
        return atrIntro;
    }

    /**
     * 获取所有的标签列表
     */
    public List<Pair<String, List<String>>> getAllLabels() {
        // Returns null, not an empty list, when CollectionUtils reports questionList as empty. If
        // every entry is skipped below, the result is an empty list instead.
        if (CollectionUtils.isEmpty(questionList)) {
            return null;
        }
        List<Pair<String, List<String>>> groupLabelsList = new ArrayList<>();
        for (ExhibitorListLabel exhibitorListLabel : questionList) {
            // Skips a question that has no tags or no name, so no group with an empty label list
            // or a blank title reaches the result.
            if (CollectionUtils.isEmpty(exhibitorListLabel.getQusActorTagRes()) || TextUtils.isEmpty(exhibitorListLabel.getQusName())) {
                continue;
            }
            List<String> groupLabels = new ArrayList<>();
            for (ActorLabelListBean actorLabelListBean : exhibitorListLabel.getQusActorTagRes()) {
                groupLabels.add(actorLabelListBean.getTagName());
            }
            // Example: a question named Size with tags S and M becomes the pair ("Size:", [S, M]).
            // The colon is appended here, not by the caller.
            groupLabelsList.add(new Pair<>(exhibitorListLabel.getQusName() + ":", groupLabels));
        }
        return groupLabelsList;
    }


    //轮播图数据 需要视频数据放到第一个位置
    public List<ImageOrVideoModel> getTotalUrl() {
        List<ImageOrVideoModel> list = new ArrayList<>();
        // Whether a video entry exists depends on previewImageUrl alone, not on atrVideoUrl. When
        // present, it is added before any image so that it sits at index 0.
        if (!TextUtils.isEmpty(previewImageUrl)) {
            ImageOrVideoModel imageInfo = new ImageOrVideoModel();
            imageInfo.setVideo(true);
            imageInfo.setAtrVideoUrl(atrVideoUrl);
            imageInfo.setPreviewImageUrl(previewImageUrl);
            list.add(imageInfo);
        }
        if (!TextUtils.isEmpty(atrImageUrl)) {
            // Example: with a preview set, "a.jpg,b.jpg" gives [video, a.jpg, b.jpg]. split drops
            // trailing empty pieces, so "a.jpg," yields a single image entry.
            if (atrImageUrl.contains(",")) {
                String[] atrImageList = atrImageUrl.split(",");
                for (String atrImage : atrImageList) {
                    ImageOrVideoModel imageInfo = new ImageOrVideoModel();
                    imageInfo.setVideo(false);
                    imageInfo.setAtrImageUrl(atrImage);
                    list.add(imageInfo);
                }
            } else {
                ImageOrVideoModel imageInfo = new ImageOrVideoModel();
                imageInfo.setVideo(false);
                imageInfo.setAtrImageUrl(atrImageUrl);
                list.add(imageInfo);
            }
        }
        return list;
    }

    //展商相册图数据
    public List<String> getImageUrls() {
        // Uses the same comma split as getTotalUrl but returns plain URL strings with no video
        // entry. An empty or null atrImageUrl gives an empty list rather than null.
        List<String> imageInfoList = new ArrayList<>();
        if (!TextUtils.isEmpty(atrImageUrl)) {
            if (atrImageUrl.contains(",")) {
                String[] atrImageList = atrImageUrl.split(",");
                imageInfoList.addAll(Arrays.asList(atrImageList));
            } else {
                imageInfoList.add(atrImageUrl);
            }
        }
        return imageInfoList;
    }
}
