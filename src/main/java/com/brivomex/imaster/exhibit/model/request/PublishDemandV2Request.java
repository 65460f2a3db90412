/*
 * Body of a publish-lead request. The caller fills the title, type, content, publisher type,
 * media, target exhibitors, filter questions and template flag through setters, and getCmd returns
 * the add address. Any field never set stays null, including the two lists and fromTemplate.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 发布商机
 */
public class PublishDemandV2Request extends ExhIdRequest {
    /**
     * 标题
     */
    @Expose
    private String title;
    /**
     * 商机类型
     */
    @Expose
    private String businessType;
    /**
     * 内容
     */
    @Expose
    private String content;
    /**
     * 发布者身份类型
     */
    @Expose
    private String operateSubjectType;
    /**
     * 图片地址，多张以逗号分隔
     */
    @Expose
    private String imgUrl;
    /**
     * 指定的接收展商
     */
    @Expose
    private List<PublishDemandV2Actor> data;
    /**
     * 视频地址
     */
    @Expose
    private String videoUrl;
    /**
     * 视频预览图
     */
    @Expose
    private String previewImageUrl;
    /**
     * 发布类型
     */
    @Expose
    private String publishType;
    /**
     * 筛选问题集合
     */
    @Expose
    private List<FilterExhibitorData> questionList;
    /**
     * 是否由模板填写
     */
    @Expose
    private Boolean fromTemplate;

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/commercialDistrict/addCommercialDistrict";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOperateSubjectType(String operateSubjectType) {
        this.operateSubjectType = operateSubjectType;
    }

    /**
     * imgUrl is a single string, so the caller must already have joined several image addresses
     * with commas.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The list reference is stored as is, so later changes to the caller's list show up in this
     * request.
     */
    public void setData(List<PublishDemandV2Actor> data) {
        this.data = data;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public void setPublishType(String publishType) {
        this.publishType = publishType;
    }

    /**
     * Stored by reference like data, so the request sees whatever the caller's list holds when it
     * is sent.
     */
    public void setQuestionList(List<FilterExhibitorData> questionList) {
        this.questionList = questionList;
    }

    /**
     * Boolean rather than boolean, so null (never set) stays distinct from false.
     */
    public void setFromTemplate(Boolean fromTemplate) {
        this.fromTemplate = fromTemplate;
    }
}
