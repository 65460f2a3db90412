/*
 * Holds the name and logo of the current exhibition as two read-only strings, both null unless set
 * from outside.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 当前展会信息
 */
public class GetExhibitionBean {
    /**
     * 展会名称
     */
    private String name;
    /**
     * 展会 Logo
     */
    private String exhibitionLogo;

    public String getName() {
        return name;
    }

    public String getExhibitionLogo() {
        return exhibitionLogo;
    }
}
