/*
 * Result of a collect or uncollect call, carrying only the record id.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 收藏或取消收藏的结果
 */
public class CollectionResponse {
    /**
     * 收藏记录 id
     */
    private String id;

    public String getId() {
        return id;
    }
}
