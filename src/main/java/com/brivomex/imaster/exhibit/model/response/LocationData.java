/*
 * Holds one selectable country, province or city as an id and a name; both can be read and
 * replaced.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 国家 / 省份 / 城市选项
 */
public class LocationData {
    /**
     * 地区 id
     */
    private String id;
    /**
     * 地区名称
     */
    private String name;

    public String getId() {
        return id;
    }

    /**
     * The id is a String here, while other classes in this package keep region ids as int.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
