/*
 * Describes one themed hall tile on the home page: ids and bilingual titles, an icon, a colour and
 * a size measured in grid units. It has getters only, so every value comes from outside.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 首页主题展馆
 */
public class PavilionBean {
    /**
     * 展馆（楼层）id
     */
    private String id;
    /**
     * 名称
     */
    private String name;
    /**
     * 英文名称
     */
    private String enName;
    /**
     * 副标题
     */
    private String subName;
    /**
     * 英文副标题
     */
    private String subEnName;
    /**
     * 图标
     */
    private String icon;
    /**
     * 背景色，如 #1E5BD8
     */
    private String color;
    /**
     * 所占宽度（每行共 6 份）
     */
    private int width;
    /**
     * 高度（单位 80dp）
     */
    private int height;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
    }

    public String getSubName() {
        return subName;
    }

    public String getSubEnName() {
        return subEnName;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * The colour is a hex string such as "#1E5BD8", so it must be parsed to a colour value before
     * use.
     */
    public String getColor() {
        return color;
    }

    /**
     * Width is a share of a six-part row; for example, a width of 2 fills one third of the row and
     * a width of 3 fills half of it.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Height counts 80dp units, so a height of 2 gives a 160dp tile; a 0 from an unset field gives
     * no height.
     */
    public int getHeight() {
        return height;
    }
}
