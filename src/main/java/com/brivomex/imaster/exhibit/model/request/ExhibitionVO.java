/*
 * Read-only summary of one exhibition: id, name, start and end times, address, organizer and logo
 * image. There are no setters.
 */
package com.brivomex.imaster.exhibit.model.request;

/**
 * 展会摘要：名称、时间、地址、主办方、Logo
 */
public class ExhibitionVO {
    /**
     * 展会 id
     */
    private String id;
    /**
     * 展会名称
     */
    private String name;
    /**
     * 开始时间（毫秒），0 表示待定
     */
    private long startTime;
    /**
     * 结束时间（毫秒），0 表示待定
     */
    private long endTime;
    /**
     * 地址
     */
    private String address;
    /**
     * 主办方
     */
    private String organizer;
    /**
     * Logo 图片地址
     */
    private String logoImage;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Times are millisecond values in a primitive long, which is 0 when never assigned; the field
     * comments read 0 as a date still to be decided.
     */
    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getAddress() {
        return address;
    }

    public String getOrganizer() {
        return organizer;
    }

    public String getLogoImage() {
        return logoImage;
    }
}
