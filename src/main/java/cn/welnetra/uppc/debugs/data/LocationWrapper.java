/*
 * Pairs a location result, which may be null, with the System.nanoTime value at wrapping time; a
 * null location or invalid coordinates count as a failure.
 */
package cn.welnetra.uppc.debugs.data;

import cn.welnetra.uppc.TACoordinates;
import cn.welnetra.uppc.TALocation;

public class LocationWrapper {
    private TALocation location;
    private long mTimeStamp;
    public LocationWrapper(TALocation location) {
        this.location = location;
        this.mTimeStamp = System.nanoTime();
    }

    public boolean isSuccess() {
        return (location != null && location.getCoords().isValid());
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public TACoordinates getCoords() {
        return location.getCoords();
    }
    public TALocation getLocation() {
        return location;
    }
}
