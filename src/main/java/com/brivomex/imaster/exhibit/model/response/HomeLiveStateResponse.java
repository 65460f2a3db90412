/*
 * Holds a live-stream push URL, stream name, live id and numeric live state as a plain bean with a
 * getter and setter for each field.
 */
package com.brivomex.imaster.exhibit.model.response;

public class HomeLiveStateResponse {

    private String pushUrl;
    /**
     * An int state code that is not interpreted here; like liveId, it reads 0 when never set.
     */
    private int liveState;
    private String streamName;
    private int liveId;

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }
}
