/*
 * Carries one location result between components via Java serialization or an Android Parcel:
 * scene, floor and room identifiers, a TACoordinates, a global flag, a block number and a device
 * id. The coordinate object is written inline inside this object's parcel, so the parcel code of
 * both classes must stay in step.
 */
package cn.welnetra.uppc;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Locale;

/**
 * 定位信息类
 */
public class TALocation implements Parcelable, Serializable {
    public static final Parcelable.Creator<TALocation> CREATOR = new Parcelable.Creator<TALocation>() {
        @Override
        public TALocation createFromParcel(Parcel in) {
            return new TALocation(in);
        }

        @Override
        public TALocation[] newArray(int size) {
            return new TALocation[size];
        }
    };

    private String mSceneId;

    private int mFloorId;

    private int mRoomId;

    private TACoordinates mCoords;

    /**
     * Exposed through isGlobalized and setGlobalized, and parcelled as a single byte.
     */
    private boolean global;

    private int blockNumber;

    private String deviceId;

    public TALocation() { }

    public TACoordinates getCoords() {
        return mCoords;
    }

    public void setCoords(TACoordinates coords) {
        mCoords = coords;
    }

    public String getSceneId() {
        return mSceneId;
    }

    public void setSceneId(String sceneId) {
        mSceneId = sceneId;
    }

    public int getFloorId() {
        return mFloorId;
    }

    public void setFloorId(int floorId) {
        mFloorId = floorId;
    }

    public int getRoomId() {
        return mRoomId;
    }

    public void setRoomId(int roomId) {
        mRoomId = roomId;
    }

    public boolean isGlobalized() {
        return global;
    }

    public void setGlobalized(boolean global) {
        this.global = global;
    }

    public int getBlockNumber() {
        return blockNumber;
    }

    public void setBlockNumber(int blockNumber) {
        this.blockNumber = blockNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "Id:%s, number:%d.\ncoords:%s", deviceId, blockNumber, mCoords);
    }

    /**
     * Mirrors writeToParcel field for field. The coordinates are read in place through the
     * TACoordinates parcel constructor, so no class marker or null flag comes before them.
     */
    protected TALocation(Parcel in) {
        mSceneId = in.readString();
        mFloorId = in.readInt();
        mRoomId = in.readInt();
        mCoords = new TACoordinates(in);
        // Any non-zero byte reads back as true; writeToParcel writes only 1 or 0.
        global = in.readByte() != 0;
        blockNumber = in.readInt();
        deviceId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSceneId);
        dest.writeInt(mFloorId);
        dest.writeInt(mRoomId);
        // Writes the coordinate fields inline with no null marker, so mCoords must be set before
        // this object is parcelled.
        mCoords.writeToParcel(dest, flags);
        dest.writeByte((byte) (global ? 1 : 0));
        dest.writeInt(blockNumber);
        dest.writeString(deviceId);
    }
}
