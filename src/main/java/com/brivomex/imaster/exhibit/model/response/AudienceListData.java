/*
 * Holds one audience entry and turns its list of questions, each with answer tags, into display
 * labels. getLabels and getLabelName read one question by position, and the first/second/third
 * wrappers fix that position at 0, 1 or 2. getAllLabels walks every question instead.
 * isCurrentSession compares this entry's exhibitionId with the current exhibition id kept by
 * UserHelper, and is separate from the stored currentExhibition flag.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;
import android.util.Pair;

import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AudienceListData {

    private String id;
    private String headPortrait;
    private String psjName;
    private String psjRank;
    private String psjComName;
    private String tagId;
    private String psjComEName;
    private String exhibitionId;
    private String showType;
    private String subjectType;
    private String projectId;
    private String languageType;
    /**
     * Questions are read by position, so their order decides which one each numbered accessor
     * returns.
     */
    private List<AudienceListLabel> data;
    private String imUserName;
    /**
     * This flag is only stored and returned; isCurrentSession does not read it and computes its
     * answer from exhibitionId instead.
     */
    private boolean currentExhibition;

    public boolean isCurrentExhibition() {
        return currentExhibition;
    }

    public void setCurrentExhibition(boolean currentExhibition) {
        this.currentExhibition = currentExhibition;
    }

    public String getLanguageType() {
        return languageType;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getPsjComEName() {
        return psjComEName;
    }

    public void setPsjComEName(String psjComEName) {
        this.psjComEName = psjComEName;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPsjComName() {
        return psjComName;
    }

    public void setPsjComName(String psjComName) {
        this.psjComName = psjComName;
    }

    public String getPsjName() {
        return psjName;
    }

    public void setPsjName(String psjName) {
        this.psjName = psjName;
    }

    public String getPsjRank() {
        return psjRank;
    }

    public void setPsjRank(String psjRank) {
        this.psjRank = psjRank;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public List<AudienceListLabel> getData() {
        return data;
    }

    public void setData(List<AudienceListLabel> data) {
        this.data = data;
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

    /**
     * These three wrappers return null, not an empty pair, when the question at that position is
     * missing or has no tags.
     */
    public Pair<String, List<String>> getFirstLabels() {
        return getLabels(0);
    }

    public Pair<String, List<String>> getSecondLabels() {
        return getLabels(1);
    }

    public Pair<String, List<String>> getThirdLabels() {
        return getLabels(2);
    }


    /**
     * Returns null when data is null or empty, when index is past the end, or when that question
     * has no tags. Otherwise it returns the question name paired with its tag names in list order.
     * The name is not checked, so it may be null or empty here. Example: with two questions, index
     * 2 fails the size check (2 > 2 is false), and the result is null.
     */
    private Pair<String, List<String>> getLabels(int index) {
        Pair<String, List<String>> labels = null;
        if (!CollectionUtils.isEmpty(data) && data.size() > index) {
            AudienceListLabel label = data.get(index);
            if (!CollectionUtils.isEmpty(label.qusActorTagRes)) {
                List<String> list = new ArrayList<>();
                for (AudienceListLabel.LabelListResultBean labelsBean : label.qusActorTagRes) {
                    list.add(labelsBean.tagName);
                }
                labels = new Pair<>(label.qusName, list);
            }
        }
        return labels;
    }

    /**
     * Returns null, not an empty list, when data is empty. It skips any question without tags or
     * with an empty name, and it appends ":" to each name kept. So a question "Industry" with tags
     * A and B gives ("Industry:", [A, B]). If every question is skipped, the result is an empty
     * list.
     */
    public List<Pair<String, List<String>>> getAllLabels() {
        if (CollectionUtils.isEmpty(data)) {
            return null;
        }
        List<Pair<String, List<String>>> allLabels = new ArrayList<>();
        for (AudienceListLabel label : data) {
            if (!CollectionUtils.isEmpty(label.qusActorTagRes) && !TextUtils.isEmpty(label.qusName)) {
                List<String> list = new ArrayList<>();
                for (AudienceListLabel.LabelListResultBean labelsBean : label.qusActorTagRes) {
                    list.add(labelsBean.tagName);
                }
                allLabels.add(new Pair<String, List<String>>(label.qusName+":", list));
            }
        }
        return allLabels;
    }


    public String getLabelName1() {
        return getLabelName(0);
    }

    public String getLabelName2() {
        return getLabelName(1);
    }

    public String getLabelName3() {
        return getLabelName(2);
    }


    /**
     * Returns "" when the position is out of range, but otherwise returns qusName as stored, which
     * may be null. The tags are not checked, so a name can come back for a question that getLabels
     * reports as null.
     */
    private String getLabelName(int index) {
        String name = "";
        if (!CollectionUtils.isEmpty(data) && data.size() > index) {
            AudienceListLabel label = data.get(index);
            name = label.qusName;
        }
        return name;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so this is true when both the stored id and the
     * current exhibition id are null.
     */
    public boolean isCurrentSession() {
        if (TextUtils.equals(UserHelper.getInstance().getExhibitionId(), exhibitionId)) {
            return true;
        }
        return false;
    }


    /**
     * The outer class reads qusName and qusActorTagRes directly, which its nesting permits, and
     * does not go through these getters.
     */
    public static class AudienceListLabel {
        private String qusId;
        private String qusName;
        private List<LabelListResultBean> qusActorTagRes;

        public String getQusId() {
            return qusId;
        }

        public void setQusId(String qusId) {
            this.qusId = qusId;
        }

        public String getQusName() {
            return qusName;
        }

        public void setQusName(String qusName) {
            this.qusName = qusName;
        }

        public List<LabelListResultBean> getQusActorTagRes() {
            return qusActorTagRes;
        }

        public void setQusActorTagRes(List<LabelListResultBean> qusActorTagRes) {
            this.qusActorTagRes = qusActorTagRes;
        }

        /**
         * Of these fields, the outer class's label builders read only tagName. Each name is added
         * as is, so a null tagName becomes a null entry in the label list.
         */
        public static class LabelListResultBean {

            private boolean leaf;
            private String parentTagId;
            private String tagId;
            private String tagName;

            public boolean isLeaf() {
                return leaf;
            }

            public void setLeaf(boolean leaf) {
                this.leaf = leaf;
            }

            public String getParentTagId() {
                return parentTagId;
            }

            public void setParentTagId(String parentTagId) {
                this.parentTagId = parentTagId;
            }

            public String getTagId() {
                return tagId;
            }

            public void setTagId(String tagId) {
                this.tagId = tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }
    }


}
