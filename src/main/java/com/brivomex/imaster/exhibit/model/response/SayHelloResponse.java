/*
 * Holds one stored greeting message record with its owner, project and audit fields. Every setter
 * assigns one field and every getter returns it, with no checks or derived values. The setters are
 * grouped first and the getters follow in the same field order.
 */
package com.brivomex.imaster.exhibit.model.response;

public class SayHelloResponse {
    private  String  exhibitorId;
    private  String languageType;
    private  String updateUser;
    private  String exhibitionId;
    /**
     * updateTime and createTime are kept as raw long values with no unit or formatting applied in
     * this class, and both start at 0 until set.
     */
    private  long updateTime;
    /**
     * The message text, which is null until set; nothing here checks its length or matches it
     * against languageType.
     */
    private  String content;
    /**
     * enabled and deleted are separate flags that nothing here ties together, and their getters
     * use the is prefix.
     */
    private boolean  enabled;
    /**
     * An int ordering value that starts at 0 when it is never set; this class does not sort by it.
     */
    private  int sequence;
    private  boolean deleted;
    private  long createTime;
    private  String createUser;
    private String id;
    private  String projectId;
    private  String exhibitorEmployeeId;

    public void setExhibitorId(String exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setExhibitorEmployeeId(String exhibitorEmployeeId) {
        this.exhibitorEmployeeId = exhibitorEmployeeId;
    }

    public String getExhibitorId() {
        return exhibitorId;
    }

    public String getLanguageType() {
        return languageType;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getContent() {
        return content;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getSequence() {
        return sequence;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getId() {
        return id;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getExhibitorEmployeeId() {
        return exhibitorEmployeeId;
    }
}
