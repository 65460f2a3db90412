/*
 * Builds the body for the collection addCollection endpoint from a subject type, a subject id, a
 * collection id and a deleted flag. All four fields are public and also reachable through setters.
 * createCollectionRequest fills all four in a single call. toString prints only these four fields
 * and none of the inherited state.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class AddCollectionRequest extends ExhIdRequest{
    /**
     * Constants for collectionSubjectType. Nothing in this class checks that the stored type is
     * one of these three.
     */
    public static final String SUBJECT_TYPE_ACTOR = "ACTOR";

    public static final String SUBJECT_TYPE_PRODUCT = "PRODUCT";

    public static final String SUBJECT_TYPE_VISITOR = "VISITOR";

    @Expose
    public String collectionSubjectType; //收藏类别

    @Expose
    public String collectionSubjectId;//收藏目标ID

    @Expose
    public boolean deleted;//是否删除

    @Expose
    public String id;//收藏ID

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/collection/addCollection";
    }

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
     * Copies each argument into its field through the setters and returns the new request, passing
     * SUBJECT_TYPE through unvalidated. For example, (true, SUBJECT_TYPE_PRODUCT, p1, c9) yields
     * subject type PRODUCT, subject id p1, deleted true and id c9. A null collectionId leaves id
     * null.
     */
    public static AddCollectionRequest createCollectionRequest(boolean deleted, String SUBJECT_TYPE, String collectionSubjectId, String collectionId) {
        AddCollectionRequest addCollectionRequest = new AddCollectionRequest();
        addCollectionRequest.setCollectionSubjectId(collectionSubjectId);
        addCollectionRequest.setCollectionSubjectType(SUBJECT_TYPE);
        addCollectionRequest.setDeleted(deleted);
        addCollectionRequest.setId(collectionId);
        return addCollectionRequest;
    }

    @Override
    public String toString() {
        return "AddCollectionRequest{" +
                "collectionSubjectType='" + collectionSubjectType + '\'' +
                ", collectionSubjectId='" + collectionSubjectId + '\'' +
                ", deleted=" + deleted +
                ", id='" + id + '\'' +
                '}';
    }
}
