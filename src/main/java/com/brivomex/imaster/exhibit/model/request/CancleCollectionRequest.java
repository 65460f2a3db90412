/*
 * Builds the body that adds or removes a collection entry through the collection/update endpoint,
 * on top of the inherited user and exhibition fields. Callers normally use
 * createCollectionRequest, which fills all four fields in one call, and pass one of the
 * SUBJECT_TYPE constants as the type.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class CancleCollectionRequest extends ExhIdRequest {

    /**
     * 收藏类型
     */
    @Expose
    public String collectionSubjectType;
    /**
     * 收藏对象ID
     */
    @Expose
    public String collectionSubjectId;
    /**
     * 是否删除(收藏为false,取消为true)
     */
    @Expose
    public boolean deleted;
    /**
     * 收藏ID
     */
    @Expose
    public String id;

    public String getCollectionSubjectType() {
        return collectionSubjectType;
    }

    public void setCollectionSubjectType(String collectionSubjectType) {
        this.collectionSubjectType = collectionSubjectType;
    }

    public String getCollectionSubjectId() {
        return collectionSubjectId;
    }

    public void setCollectionSubjectId(String collectionSubjectId) {
        this.collectionSubjectId = collectionSubjectId;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 收藏以产品
     */
    public static final String SUBJECT_TYPE_PRODUCT = "PRODUCT";
    /**
     * 收藏以人
     */
    public static final String SUBJECT_TYPE_ACTOR = "ACTOR";


    /**
     * Copies each argument into its field through the setters. For example, (true,
     * SUBJECT_TYPE_PRODUCT, "p1", "c9") asks to remove entry c9 for product p1. Nothing is
     * checked, so null arguments are sent as they are.
     */
    public static CancleCollectionRequest createCollectionRequest(boolean isDelete, String collectionType, String collectionSubjectId, String id) {
        CancleCollectionRequest collectionRequest = new CancleCollectionRequest();
        collectionRequest.setCollectionSubjectId(collectionSubjectId);
        collectionRequest.setCollectionSubjectType(collectionType);
        collectionRequest.setDeleted(isDelete);
        collectionRequest.setId(id);
        return collectionRequest;
    }


    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/collection/update";
    }
}
