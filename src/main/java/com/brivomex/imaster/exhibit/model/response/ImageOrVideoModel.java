/*
 * Holds one media item: a preview image URL, an image URL, a video URL and a boolean set through
 * setVideo that tells which of the two applies. Nothing here checks that the flag matches the URL
 * that is filled in.
 */
package com.brivomex.imaster.exhibit.model.response;

public class ImageOrVideoModel {

    private String previewImageUrl;
    private String atrImageUrl;       //image
    private String atrVideoUrl;      //video
    private boolean isVideo;

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public String getAtrImageUrl() {
        return atrImageUrl;
    }

    public void setAtrImageUrl(String atrImageUrl) {
        this.atrImageUrl = atrImageUrl;
    }

    public String getAtrVideoUrl() {
        return atrVideoUrl;
    }

    public void setAtrVideoUrl(String atrVideoUrl) {
        this.atrVideoUrl = atrVideoUrl;
    }

    /**
     * The boolean's accessors are named isVideo and setVideo, so JavaBeans introspection sees a
     * property called video, while a field-based mapper would use the field name isVideo.
     */
    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }
}
