/*
 * One recommended question for an exhibit with the answers chosen for it. aliasName and
 * aliasEnName give the title in two languages, and each answer reuses the ActorLabelListBean
 * fields.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 展品的一个推荐问题及所选答案
 */
public class ExbitionRecommendQuestionList implements Serializable {
    /**
     * 问题名称
     */
    private String aliasName;
    /**
     * 问题英文名称
     */
    private String aliasEnName;
    /**
     * 所选答案
     */
    private List<AnswerListBean> answerList;

    public String getAliasName() {
        return aliasName;
    }

    public String getAliasEnName() {
        return aliasEnName;
    }

    public List<AnswerListBean> getAnswerList() {
        return answerList;
    }

    /**
     * 一个答案，字段同 ActorLabelListBean
     */
    public static class AnswerListBean extends ActorLabelListBean {
    }
}
