/*
 * Holds three integer counts (collection, friend, trail) for a "mine" summary, each 0 until set.
 */
package com.brivomex.imaster.exhibit.model.response;

public class MineCountResponse {
    private int collection;
    private int friend;
    private int trail;

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public int getFriend() {
        return friend;
    }

    public void setFriend(int friend) {
        this.friend = friend;
    }

    public int getTrail() {
        return trail;
    }

    public void setTrail(int trail) {
        this.trail = trail;
    }
}
