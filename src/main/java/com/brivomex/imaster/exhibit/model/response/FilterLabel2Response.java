/*
 * Holds one level of label questions and its selection mode; isMultiple tells callers whether
 * several labels may be chosen.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.filter.entity.LabelBean;

import java.util.List;

public class FilterLabel2Response {

    public static final String FILTER_CHOOSE_MULTIPLE = "multiple";
    public static final String FILTER_CHOOSE_SINGLE = "single";
    private String level;
    private List<LabelBean> questionList;
    /**
     * There is no setter, so this stays null unless filled some other way, and null makes
     * isMultiple false.
     */
    private String selectedType;

    public List<LabelBean> getQuestionList() {
        return questionList;
    }

    public void setList(List<LabelBean> questionList) {
        this.questionList = questionList;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSelectedType() {
        return selectedType;
    }

    /**
     * TextUtils.equals is null-safe and exact, so only "multiple" gives true, while null, "single"
     * or "Multiple" give false.
     */
    public boolean isMultiple() {
        return TextUtils.equals(selectedType, FILTER_CHOOSE_MULTIPLE);
    }


    @Override
    public String toString() {
        return "FilterLabelResponse{" +
                "questionList=" + questionList +
                ", level='" + level + '\'' +
                ", selectedType='" + selectedType + '\'' +
                '}';
    }
}
