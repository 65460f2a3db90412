/*
 * Carries a collected item's id and whether it was added or removed; both are set in the
 * constructor but can be changed later, and toString prints both.
 */
package com.brivomex.imaster.exhibit.model.response;

public class CollectEvent {
    private String mCollectId;
    private boolean mAdd;

    /**
     * The parameter order is (add, collectId), the reverse of the field order.
     */
    public CollectEvent(boolean add, String collectId) {
        mAdd = add;
        mCollectId = collectId;
    }

    public String getCollectId() {
        return mCollectId;
    }

    public void setCollectId(String collectId) {
        mCollectId = collectId;
    }

    public boolean isAdd() {
        return mAdd;
    }

    public void setAdd(boolean add) {
        mAdd = add;
    }

    @Override
    public String toString() {
        return "CollectEvent{" +
                "mCollectId='" + mCollectId + '\'' +
                ", mAdd=" + mAdd +
                '}';
    }
}
