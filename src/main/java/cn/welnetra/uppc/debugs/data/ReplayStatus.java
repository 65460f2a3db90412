/*
 * Tracks what the replay view draws: recent successful positions, the latest accuracy, a plot
 * radius, and a tag position set separately. updateReplayStatus keeps at most distanceSize
 * entries, newest first, and reuses the oldest entry once the list is full. It also sets the
 * radius to twice the larger absolute coordinate so the point fits. The Path and Region on
 * TagPosition are transient and left out of serialization.
 */
package cn.welnetra.uppc.debugs.data;

import android.graphics.Path;
import android.graphics.Region;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReplayStatus implements Serializable {

    private final TagPosition tagPosition = new TagPosition();
    @Deprecated
    private final LocationDistance locationDistance = new LocationDistance();
    private final List<LocationDistance> locationDistanceList = new ArrayList<>();
    private float rangeAccuracy = 0f;//±m:精度
    private float maxRangeRadius = 10f;//最大范围半径
    /**
     * With a size of 1, only the latest position is kept.
     */
    private int distanceSize = 1;
    public void updateReplayStatus(LocationWrapper data) {
        if (data.isSuccess()) {
            LocationDistance locationDistance;
            if (locationDistanceList.size() < distanceSize) {
                locationDistance = new LocationDistance();
            } else {
                // Removing the oldest entry and reinserting it at index 0 keeps the list at
                // distanceSize without allocating.
                locationDistance = locationDistanceList.remove(locationDistanceList.size() - 1);
            }
            float x = (float) data.getCoords().getX();
            float y = (float) data.getCoords().getY();
            // Only successful samples overwrite accuracy; failures keep the previous value.
            rangeAccuracy = data.getCoords().getAccuracy();
            locationDistance.updateOf(
                    x, y
            );
            locationDistanceList.add(0, locationDistance);
            // For example, x=3 and y=-4 give a radius of 8, replacing the value set by
            // initReplayStatus.
            maxRangeRadius = Math.max(Math.abs(x * 2),Math.abs(y * 2));
        }
    }

    /**
     * The only way the tag position changes; neither updateReplayStatus nor clear touches it.
     */
    public void tagPosition(float x, float y) {
        tagPosition.updateOf(x,y);

    }

    public float[] getCurrentTagPositionXY() {
        // Builds a new array on each call, so callers can't change the stored position through it.
        return new float[] { tagPosition.getX(), tagPosition.getY() };
    }
    /**
     * 返回标签位置
     * @return 标签位置
     */
    public TagPosition getTagPosition() {
        return tagPosition;
    }

    public LocationDistance getLocation() {
        return locationDistance;
    }

    public List<LocationDistance> getLocationDistanceList() {
        return locationDistanceList;
    }

    public float getRangeAccuracy() {
        return rangeAccuracy;
    }

    public void setRangeAccuracy(float rangeAccuracy) {
        this.rangeAccuracy = rangeAccuracy;
    }

    public float getMaxRangeRadius() {
        return this.maxRangeRadius;
    }

    public void setMaxRangeRadius(float maxRangeRadius) {
        this.maxRangeRadius = maxRangeRadius;
    }

    public void clear() {
        // Accuracy, radius and tag position keep their values.
        locationDistanceList.clear();
    }
    /**
     * 点坐标
     */
    public static class TagPosition implements Serializable {
        private float x;
        private float y;
        private final transient Path mPath;
        private final transient Region mRegion;

        public TagPosition() {
            mPath = new Path();
            mRegion = new Region();
        }

        void updateOf(float x,float y){
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public Path getPath() {
            return mPath;
        }
        public Region getRegion() {
            return mRegion;
        }
    }

    /**
     * A single plotted position, reused in place through updateOf.
     */
    public static class LocationDistance implements Serializable {
        private float distanceX;
        private float distanceY;

        void updateOf(float distanceX, float distanceY) {
            this.distanceX = distanceX;
            this.distanceY = distanceY;
        }

        public float getDistanceX() {
            return distanceX;
        }

        public float getDistanceY() {
            return distanceY;
        }
    }
}
