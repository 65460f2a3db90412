/*
 * Holds what is needed to share one item: a subject and id set by every constructor, plus either a
 * liveParty value or an image and title, depending on which constructor is used. Fields are
 * public, and image and title have no accessors, so they are read and written only as fields.
 */
package com.brivomex.imaster.exhibit.entity;

public class H5ShareBean {
    public String subject;
    public String id;
    public String image;
    public String title;
    public String liveParty;

    /**
     * Leaves image, title and liveParty null.
     */
    public H5ShareBean(String subject, String id) {
        this.subject = subject;
        this.id = id;
    }

    public H5ShareBean(String subject, String id, String liveParty) {
        this.subject = subject;
        this.id = id;
        this.liveParty = liveParty;
    }

    public H5ShareBean(String subject, String id, String image, String title) {
        this.subject = subject;
        this.id = id;
        this.image = image;
        this.title = title;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLiveParty() {
        return liveParty;
    }

    public void setLiveParty(String liveParty) {
        this.liveParty = liveParty;
    }
}
