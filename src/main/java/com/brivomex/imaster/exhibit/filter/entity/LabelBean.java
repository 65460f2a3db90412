/*
 * Serializable filter category carrying a display name, an id, the list of LabelListResultBean
 * answer items shown under it, and a selection mode string; the mode starts as single choice, and
 * isSelectMult is where that string is interpreted.
 */
package com.brivomex.imaster.exhibit.filter.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选 标签实体类.
 */

public class LabelBean implements Serializable {

    /**
     * 单选
     */
    public static final String FILTER_CHOOSE_SINGLE = "single";
    /*
     *多选
     */
    public static final String FILTER_CHOOSE_MULT = "multiple";

    /*
    * 两级都显示
    * */
    public static final String TYPE_SHOW_BOTH = "0";
    /*
     * 只显示一级
     * */
    public static final String TYPE_SHOW_ONLY_ONE = "1";
    /*
     * 只显示二级
     * */
    public static final String TYPE_SHOW_ONLY_TWO = "2";


    private String aliasName;
    private String id;
    private List<LabelListResultBean> answerList;
    private String selectedType;

    /**
     * Every new bean is single choice until setSelectedType is called with another value.
     */
    public LabelBean() {
        selectedType = FILTER_CHOOSE_SINGLE;
    }

    /**
     * Reads the same aliasName field as getAliasName; the getQusActorTagRes/getAnswerList and
     * getQusId/getId pairs likewise each share one field.
     */
    public String getQusName() {
        return aliasName;
    }

    public List<LabelListResultBean> getQusActorTagRes() {
        return answerList;
    }

    /**
     * Stores the caller's list reference, so later edits to that list show through both list
     * getters.
     */
    public void setQusActorTagRes(List<LabelListResultBean> qusActorTagRes) {
        this.answerList = qusActorTagRes;
    }

    public String getQusId() {
        return id;
    }

    public void setQusId(String qusId) {
        this.id = qusId;
    }

    public String getSelectedType() {
        return selectedType;
    }

    /**
     * 是否是多选
     */
    public boolean isSelectMult() {
        // TextUtils.equals tolerates null, so a null mode or any value other than "multiple" reads
        // as single choice.
        return TextUtils.equals(FILTER_CHOOSE_MULT, selectedType);
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    public String getAliasName() {
        return aliasName;
    }

    public List<LabelListResultBean> getAnswerList() {
        return answerList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "LabelBean{" +
                "aliasName='" + aliasName + '\'' +
                ", id='" + id + '\'' +
                ", answerList=" + answerList +
                ", selectedType='" + selectedType + '\'' +
                '}';
    }
}
