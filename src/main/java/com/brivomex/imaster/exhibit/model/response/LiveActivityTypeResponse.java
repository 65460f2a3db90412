/*
 * Describes one live activity type entry with its own ID, the exhibition it belongs to, a use type
 * and an activity type. All four are strings with plain accessors.
 */
package com.brivomex.imaster.exhibit.model.response;

public class LiveActivityTypeResponse {

    private String id;
    private String exhibitionId;
    private String useType; //类型
    private String activityType; //活动类型

    public void setId(String id) {
        this.id = id;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public String getId() {
        return id;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public String getUseType() {
        return useType;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    /**
     * This is the only constructor, so no implicit no-argument one exists and every instance is
     * created with all four values. The setters can still change those values afterwards.
     */
    public LiveActivityTypeResponse(String id, String exhibitionId, String useType, String activityType) {
        this.id = id;
        this.exhibitionId = exhibitionId;
        this.useType = useType;
        this.activityType = activityType;
    }
}
