/*
 * Describes one label question with its id, alias, level, answers and question list, and says
 * whether it allows single or multiple choice. Several readers overlap: getList and
 * getQuestionList return the same list, and isMultSelector, isMultiple and isSelectMult all
 * compare selectedType with the same text.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.filter.entity.LabelBean;

import java.util.List;

public class FilterLabelResponse {

    public static final String FILTER_CHOOSE_SINGLE = "single";
    public static final String FILTER_CHOOSE_MULTIPLE = "multiple";
    /**
     * FILTER_CHOOSE_MULT holds the same text as FILTER_CHOOSE_MULTIPLE, so checks against either
     * constant always agree.
     */
    public static final String FILTER_CHOOSE_MULT = "multiple";
    /**
     * Starts as "single" and has no setter, so all three multiple checks return false unless some
     * other value is put into this field.
     */
    private String selectedType = FILTER_CHOOSE_SINGLE;
    private List<LabelBean> questionList;

    private String level;
    private String id;
    private String aliasName;
    private List<Object> answerList;

    public List<LabelBean> getList() {
        return questionList;
    }

    public void setList(List<LabelBean> questionList) {
        this.questionList = questionList;
    }

    public String getSelectedType() {
        return selectedType;
    }

    public boolean isMultSelector() {
        return TextUtils.equals(selectedType, FILTER_CHOOSE_MULT);
    }

    public List<LabelBean> getQuestionList() {
        return questionList;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public boolean isMultiple() {
        return TextUtils.equals(selectedType, FILTER_CHOOSE_MULTIPLE);
    }

    public String getAliasName() {
        return aliasName;
    }

    public List<Object> getAnswerList() {
        return answerList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelectMult() {
        return TextUtils.equals(FILTER_CHOOSE_MULT, selectedType);
    }

    @Override
    public String toString() {
        return "FilterLabelResponse{" +
                "selectedType='" + selectedType + '\'' +
                ", questionList=" + questionList +
                '}';
    }

}
