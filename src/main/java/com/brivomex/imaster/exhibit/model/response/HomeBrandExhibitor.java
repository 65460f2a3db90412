/*
 * Describes one brand exhibitor shown on the home page: its name, booth and hall codes, logo and
 * whether the user has collected it. The class has getters only and no code here assigns the
 * fields.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 首页品牌展商
 */
public class HomeBrandExhibitor {
    /**
     * 展商名称
     */
    private String actorName;
    /**
     * 展位号
     */
    private String bthCode;
    /**
     * 展馆
     */
    private String pavilionCode;
    /**
     * Logo
     */
    private String icon;
    /**
     * 是否已收藏
     */
    private boolean collected;

    public String getActorName() {
        return actorName;
    }

    /**
     * The booth code and the hall code are separate strings, so a full location has to be built
     * from both.
     */
    public String getBthCode() {
        return bthCode;
    }

    public String getPavilionCode() {
        return pavilionCode;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * The field is a primitive boolean, so it reads as false when it was never set, and "not
     * collected" looks the same as "unknown".
     */
    public boolean isCollected() {
        return collected;
    }
}
