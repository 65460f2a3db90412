/*
 * Serializable node of a label tree: each node has an id, a display name, an optional list of
 * child nodes of the same type, a leaf flag and a parent id, and several getter/setter pairs under
 * different names read and write the same fields.
 */
package com.brivomex.imaster.exhibit.filter.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 标签实体类
 */

public class LabelListResultBean implements Serializable {

    private String id;
    private String aliasName;
    private List<LabelListResultBean> subAnswerList;

    private boolean leaf;
    private String parentAnswerId;
    private String parentTagId;

    public String getAliasName() {
        return aliasName;
    }

    public String getId() {
        return id;
    }

    public void setTagId(String tagId) {
        this.id = tagId;
    }

    public List<LabelListResultBean> getSubAnswerList() {
        return subAnswerList;
    }

    public String getTagName() {
        return aliasName;
    }

    public void setTagName(String tagName) {
        this.aliasName = tagName;
    }

    public String getTagId() {
        return id;
    }

    public List<LabelListResultBean> getChildTagItem() {
        return subAnswerList;
    }

    /**
     * Keeps the given list by reference; it is the same list that getSubAnswerList returns.
     */
    public void setChildTagItem(List<LabelListResultBean> children) {
        this.subAnswerList = children;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setLeaf(boolean status) {
        this.leaf = status;
    }

    public String getParentTagId() {
        return parentAnswerId;
    }

    /**
     * Writes parentAnswerId, the field that getParentTagId reads and toString prints.
     */
    public void setParentTagId(String parentTagId) {

        this.parentAnswerId = parentTagId;
    }

    @Override
    public String toString() {
        // Nested nodes print through their own toString, so the text grows with the whole subtree.
        return "LabelListResultBean{" +
                "id='" + id + '\'' +
                ", aliasName='" + aliasName + '\'' +
                ", subAnswerList=" + subAnswerList +
                ", leaf=" + leaf +
                ", parentAnswerId='" + parentAnswerId + '\'' +
                '}';
    }
}
