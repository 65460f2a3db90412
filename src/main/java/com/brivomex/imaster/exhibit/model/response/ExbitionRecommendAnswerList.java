/*
 * Describes one recommended answer option in a tree of answers, linked by question id and parent
 * answer id. It carries a leaf flag, a sort sequence and a list of sub-answers held as strings.
 * All accessors are plain reads and writes.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

public class ExbitionRecommendAnswerList {

    private String aliasName;
    private String exhibitionId;
    private String id;
    /**
     * The boolean accessor is named getLeaf, not isLeaf.
     */
    private boolean leaf;
    private String parentAnswerId;
    private String questionId;
    /**
     * As a primitive int, sequence reads 0 until it is set.
     */
    private int sequence;
    /**
     * Sub-answers are stored as plain strings, not as nested answer objects, and the list
     * reference is kept as given.
     */
    private List<String> subAnswerList;

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public boolean getLeaf() {
        return leaf;
    }

    public void setParentAnswerId(String parentAnswerId) {
        this.parentAnswerId = parentAnswerId;
    }

    public String getParentAnswerId() {
        return parentAnswerId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSubAnswerList(List<String> subAnswerList) {
        this.subAnswerList = subAnswerList;
    }

    public List<String> getSubAnswerList() {
        return subAnswerList;
    }

}
