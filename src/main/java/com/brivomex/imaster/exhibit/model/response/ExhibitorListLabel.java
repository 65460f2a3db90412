/*
 * Holds one question from an exhibitor or visitor profile, with its Chinese and English names and
 * the labels chosen for it. Nothing in the class assigns its fields, so they keep their defaults
 * unless they are set from outside.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 展商 / 观众的一个问题及所选标签
 */
public class ExhibitorListLabel {
    /**
     * 问题名称
     */
    private String qusName;
    /**
     * 问题英文名称
     */
    private String qusEnName;
    /**
     * 所选标签
     */
    private List<ActorLabelListBean> qusActorTagRes;

    public String getQusName() {
        return qusName;
    }

    public String getQusEnName() {
        return qusEnName;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this object;
     * it is null if no list was set.
     */
    public List<ActorLabelListBean> getQusActorTagRes() {
        return qusActorTagRes;
    }
}
