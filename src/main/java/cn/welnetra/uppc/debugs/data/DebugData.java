/*
 * Holds one debug session's statistics: counters, start time, elapsed seconds, every sample
 * received, the last successful sample, and the CPS and replay statuses. TADebugDataManager owns a
 * single instance and updates it through these setters.
 */
package cn.welnetra.uppc.debugs.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DebugData implements Serializable {
    private int successCount;
    private int failedCount;
    private long startTime;
    private long duration;
    /**
     * The status and list fields are final, so clearData empties them in place and objects already
     * handed to views stay current.
     */
    private final CpsStatus cpsStatus;
    private final ReplayStatus replayStatus;
    private final List<LocationWrapper> locationList;
    /**
     * Null until the first successful sample.
     */
    private LocationWrapper lastSuccessLocation;

    public DebugData(int successCount,
                     int failedCount,
                     long startTime,
                     long duration,
                     CpsStatus cpsStatus,
                     ReplayStatus replayStatus,
                     List<LocationWrapper> locationList,
                     LocationWrapper lastSuccessLocation) {
        this.successCount = successCount;
        this.failedCount = failedCount;
        this.startTime = startTime;
        this.duration = duration;
        this.cpsStatus = cpsStatus;
        this.replayStatus = replayStatus;
        this.locationList = locationList;
        this.lastSuccessLocation = lastSuccessLocation;
    }

    public DebugData() {
        // A start time of 0 marks that no sample has arrived yet.
        this(0,0,0,0,new CpsStatus(),new ReplayStatus(),new ArrayList<>(),null);
    }


    /**
     * Resetting startTime to 0 makes the next updateDebugData call restart the clock; the statuses
     * clear themselves in place.
     */
    public void clearData() {
        this.successCount = 0;
        this.failedCount = 0;
        this.startTime = 0;
        this.cpsStatus.clearStatus();
        this.replayStatus.clear();
        this.locationList.clear();
        this.lastSuccessLocation = null;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public void setFailedCount(int failedCount) {
        this.failedCount = failedCount;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }


    public void setLastSuccessLocation(LocationWrapper lastSuccessLocation) {
        this.lastSuccessLocation = lastSuccessLocation;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public int getFailedCount() {
        return failedCount;
    }

    public CpsStatus getCpsStatus() {
        return cpsStatus;
    }

    public ReplayStatus getReplayStatus() {
        return replayStatus;
    }

    public LocationWrapper getLastSuccessLocation() {
        return lastSuccessLocation;
    }


    public long getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }
    public List<LocationWrapper> getLocationList() {
        return locationList;
    }
}
