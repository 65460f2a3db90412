/*
 * Mutable pair of a country or region name and its dialing prefix, with a getter and setter for
 * each; both are null until set.
 */
package com.brivomex.imaster.exhibit.model.request;

/**
 * 国家或地区的电话区号
 */
public class AreaCodeBean {
    /**
     * 国家或地区名称
     */
    private String areaName;
    /**
     * 区号
     */
    private String prefix;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
