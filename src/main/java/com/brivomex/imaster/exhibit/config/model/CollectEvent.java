/*
 * Carries one collect change: a type string naming which item or filter list it concerns, a flag
 * read through isAdd, and the id of the item. The six TYPE_ constants are the expected type
 * values; the single constructor sets all three fields, and the setters let a receiver change them
 * afterwards.
 */
package com.brivomex.imaster.exhibit.config.model;

public class CollectEvent {

    /**
     * The value of each constant is the same text as its own name.
     */
    public static final String TYPE_VISTOR = "TYPE_VISTOR";
    public static final String TYPE_EXHIBITOR = "TYPE_EXHIBITOR";
    public static final String TYPE_PRODUCT = "TYPE_PRODUCT";
    public static final String TYPE_VISTOR_FILTER = "TYPE_VISTOR_FILTER";
    public static final String TYPE_EXHIBITOR_FILTER = "TYPE_EXHIBITOR_FILTER";
    public static final String TYPE_PRODUCT_FILTER = "TYPE_PRODUCT_FILTER";

    /**
     * The empty-string defaults are always overwritten by the only constructor, so a null can
     * still end up here if a caller passes one.
     */
    private String mCollectId = "";
    private String mType = "";
    private boolean mAdd;

    public CollectEvent(String type, boolean add, String collectId) {
        this.mType = type;
        this.mAdd = add;
        this.mCollectId = collectId;

    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getCollectId() {
        return mCollectId;
    }

    public void setCollectId(String collectId) {
        this.mCollectId = collectId;
    }

    public boolean isAdd() {
        return mAdd;
    }

    public void setAdd(boolean add) {
        this.mAdd = add;
    }

    @Override
    public String toString() {
        return "CollectEvent{" +
                "mCollectId='" + mCollectId + '\'' +
                ", mType='" + mType + '\'' +
                ", mAdd=" + mAdd +
                '}';
    }
}
