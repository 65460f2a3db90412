/*
 * Describes one product shown with a live broadcast: a product ID, an actor ID, exhibition name,
 * icon, product name, type name and creation time. All of them are strings with plain accessors,
 * and nothing is parsed or checked here.
 */
package com.brivomex.imaster.exhibit.model.response;

public class LiveProductListData {
    private String id;//product的Id
    private String actorId; //商品唯一标识符id
    private String exhibitionName;
    private String icon;
    private String pdtName;
    private String typName;
    /**
     * createTime stays a string. Nothing in this class parses it, so its format is whatever the
     * response carries.
     */
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActorId() {
        return actorId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public String getExhibitionName() {
        return exhibitionName;
    }

    public void setExhibitionName(String exhibitionName) {
        this.exhibitionName = exhibitionName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPdtName() {
        return pdtName;
    }

    public void setPdtName(String pdtName) {
        this.pdtName = pdtName;
    }

    public String getTypName() {
        return typName;
    }

    public void setTypName(String typName) {
        this.typName = typName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
