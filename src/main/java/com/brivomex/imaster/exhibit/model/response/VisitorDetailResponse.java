/*
 * Wraps a visitor detail response: the basic record in personRes, a list of detail entries,
 * collection state and several flags. getDetails filters the stored entries so only those with
 * both a title and content reach the caller, and the flag getters read currentExhibition.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class VisitorDetailResponse {
    /**
     * 扩展属性
     */
    private boolean currentExhibition;
    private boolean disableIm;
    private boolean invite;
    private boolean disableCircle;

    /**
     * 收藏
     */
    private String collectionId;
    private boolean collected;

    /**
     * 详细信息
     */
    private List<VisitorDetailInfo> details;
    /**
     * 基本信息
     */
    private VisitorDetailBaseInfo personRes;

    public boolean isCurrentExhibition() {
        return currentExhibition;
    }

    public void setCurrentExhibition(boolean currentExhibition) {
        this.currentExhibition = currentExhibition;
    }

    public boolean isDisableIm() {
        return currentExhibition;
    }

    public void setDisableIm(boolean disableIm) {
        this.disableIm = disableIm;
    }

    /**
     * True when either invite or currentExhibition is true, so currentExhibition alone makes this
     * true.
     */
    public boolean isInvite() {
        return invite || currentExhibition;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    public boolean isDisableCircle() {
        return currentExhibition;
    }

    public void setDisableCircle(boolean disableCircle) {
        this.disableCircle = disableCircle;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    /**
     * When the stored list is empty, returns that same reference, so null stays null; otherwise
     * builds a new list leaving out null entries, entries without a show value, and those whose
     * content or title is empty. Example: [A(title "T", content "C"), B(title "T", content ""),
     * null] returns [A]. The stored list is not changed.
     */
    public List<VisitorDetailInfo> getDetails() {
        if (ListUtils.isEmpty(details)) {
            return details;
        }
        List<VisitorDetailInfo> data = new ArrayList<>();
        for (VisitorDetailInfo detail : details) {
            if (detail == null || detail.getShowValue() == null) {
                continue;
            }
            VisitorShowValueData detailInfo = detail.getShowValue();
            if (TextUtils.isEmpty(detailInfo.getContent()) || TextUtils.isEmpty(detailInfo.getTitle())) {
                continue;
            }
            data.add(detail);
        }
        return data;
    }

    public void setDetails(List<VisitorDetailInfo> details) {
        this.details = details;
    }

    public VisitorDetailBaseInfo getPersonRes() {
        return personRes;
    }

    public void setPersonRes(VisitorDetailBaseInfo personRes) {
        this.personRes = personRes;
    }
}
