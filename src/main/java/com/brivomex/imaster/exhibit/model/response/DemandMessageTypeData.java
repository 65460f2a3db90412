/*
 * Describes one demand message type as Gson reads it, with the JSON keys "enabled" and "deleted"
 * mapped onto differently named fields. toString prints every field, including the two timestamps
 * that have no accessors.
 */
package com.brivomex.imaster.exhibit.model.response;

import com.google.gson.annotations.SerializedName;

public class DemandMessageTypeData {

    /**
     * For id and name, the serialized name matches the field name, so renaming these Java fields
     * would keep the JSON keys unchanged.
     */
    @SerializedName("id")
    private String id;
    private String exhibitionId;
    @SerializedName("name")
    private String name;
    private String subjectType;
    /**
     * The flags are boxed Booleans, so a key missing from the JSON leaves them null rather than
     * false, and unboxing null into a boolean throws.
     */
    @SerializedName("enabled")
    private Boolean demandEnabled;
    @SerializedName("deleted")
    private Boolean demanDeleted;
    /**
     * createTime and updateTime have no getters or setters; this class reads them only in
     * toString.
     */
    private String createTime;
    private String updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public Boolean getDemandEnabled() {
        return demandEnabled;
    }

    public void setDemandEnabled(Boolean demandEnabled) {
        this.demandEnabled = demandEnabled;
    }

    public Boolean getDemanDeleted() {
        return demanDeleted;
    }

    public void setDemanDeleted(Boolean demanDeleted) {
        this.demanDeleted = demanDeleted;
    }

    @Override
    public String toString() {
        return "DemandMessageTypeData{" +
                "id='" + id + '\'' +
                ", exhibitionId='" + exhibitionId + '\'' +
                ", name='" + name + '\'' +
                ", subjectType='" + subjectType + '\'' +
                ", demandEnabled=" + demandEnabled +
                ", demanDeleted=" + demanDeleted +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
