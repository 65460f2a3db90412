/*
 * Holds the basic record of a visitor in a detail view: head portrait, ids, messaging account
 * names, the psj name, company and rank fields, and a list of question labels. Besides plain
 * accessors, getAllLabels turns the label list into display pairs of a question caption and its
 * tag names, picking Chinese or English text from the app's current language.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;
import android.util.Pair;

import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.liu.languagelib.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class VisitorDetailBaseInfo {
    /**
     * 基础数据
     */
    private String headPortrait;
    private String id;
    private String easemobAccount;
    private String psjName;
    private String psjComName;
    private String psjRank;
    private String imUserName;
    private String tagId;
    private String psjComEName;
    private String projectId;
    /**
     * 标签
     */
    private List<ExhibitorListLabel> questionList;


    private String exhibitionId;

    private String userAccountId;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }

    public String getEasemobAccount() {
        return easemobAccount;
    }

    public void setEasemobAccount(String easemobAccount) {
        this.easemobAccount = easemobAccount;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public String getPsjName() {
        return psjName;
    }

    public void setPsjName(String psjName) {
        this.psjName = psjName;
    }

    public String getPsjComName() {
        return psjComName;
    }

    public void setPsjComName(String psjComName) {
        this.psjComName = psjComName;
    }

    public String getPsjRank() {
        return psjRank;
    }

    public void setPsjRank(String psjRank) {
        this.psjRank = psjRank;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getPsjComEName() {
        return psjComEName;
    }

    public void setPsjComEName(String psjComEName) {
        this.psjComEName = psjComEName;
    }

    /**
     * Exposes questionList under the name data; getData and setData are the only accessors for
     * that field.
     */
    public List<ExhibitorListLabel> getData() {
        return questionList;
    }

    public void setData(List<ExhibitorListLabel> questionList) {
        this.questionList = questionList;
    }

    /**
     * Returns null when questionList is empty, otherwise a list that may itself be empty if no
     * question qualifies. A question is skipped when it has no tag entries or its qusName is
     * empty; a tag is kept only when its tagName is non-empty, and in English mode its aliasEnName
     * is added instead, without checking that alias. Example: qusName "Q", qusEnName "E", tags
     * {tagName "t", alias "A"} and {tagName "", alias "B"} give ("E:", ["A"]) in English mode and
     * ("Q:", ["t"]) in Chinese mode.
     */
    public List<Pair<String, List<String>>> getAllLabels() {
        if (CollectionUtils.isEmpty(questionList)) return null;
        // The language is read once before the loop, so every pair in one result uses the same
        // language.
        boolean isChinese = LanguageUtils.isChinese(App.getInstance());
        List<Pair<String, List<String>>> pairList = new ArrayList<>();
        for (ExhibitorListLabel label : questionList) {
            if (CollectionUtils.isEmpty(label.getQusActorTagRes()) ||
                    TextUtils.isEmpty(label.getQusName())) {
                continue;
            }
            List<String> tagList = new ArrayList<>();
            for (ActorLabelListBean labelListBean : label.getQusActorTagRes()) {
                if (!TextUtils.isEmpty(labelListBean.getTagName())) {
                    if (isChinese) {
                        tagList.add(labelListBean.getTagName());
                    } else {
                        tagList.add(labelListBean.getAliasEnName());
                    }
                }
            }
            // Drops a question whose tags all had an empty tagName, so no caption is returned
            // without tags.
            if (CollectionUtils.isEmpty(tagList)) {
                continue;
            }
            if (isChinese) {
                pairList.add(new Pair<>(label.getQusName() + ":", tagList));
            } else {
                pairList.add(new Pair<>(label.getQusEnName() + ":", tagList));
            }
        }
        return pairList;
    }
}
