/*
 * Holds one position as three axes in metres, plus vendor, coordinate-type and accuracy tags, and
 * passes it between components either by Java serialization or through an Android Parcel. The
 * parcel constructor and writeToParcel must keep the same field order. CREATOR is the entry point
 * the platform uses to rebuild instances and arrays from a parcel.
 */
package cn.welnetra.uppc;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Locale;

/**
 * 坐标类
 */

public class TACoordinates implements Parcelable, Serializable {
    /** 坐标系类型，平面直角坐标系 */
    public static final String TYPE_PLANE = "plane";

    public static final Parcelable.Creator<TACoordinates> CREATOR = new Parcelable.Creator<TACoordinates>() {
        @Override
        public TACoordinates createFromParcel(Parcel in) {
            return new TACoordinates(in);
        }

        @Override
        public TACoordinates[] newArray(int size) {
            return new TACoordinates[size];
        }
    };

    /** 坐标所属的厂商名称 */
    private String vendor;

    /** 坐标类型 */
    private String type;

    /** X 轴坐标，单位（米） */
    private double x;

    /** Y 轴坐标，单位（米） */
    private double y;

    /** Z 轴坐标，单位（米） */
    private double z;

    /**
     * Stored and parcelled as a float; no unit is attached to it here.
     */
    private float accuracy;

    public TACoordinates() { }

    /**
     * Reads only indices 0, 1 and 2 as x, y and z, so the array needs at least three elements; any
     * extra elements are ignored and vendor and type stay null.
     */
    public TACoordinates(double[] coords) {
        x = coords[0];
        y = coords[1];
        z = coords[2];
    }

    /**
     * Same as the array constructor but also records provider as the vendor; type is still left
     * null.
     */
    public TACoordinates(String provider, double[] coords) {
        this.vendor = provider;
        x = coords[0];
        y = coords[1];
        z = coords[2];
    }

    /**
     * 返回 X 轴坐标，单位（米）
     * @return X 轴坐标
     */
    public double getX() {
        return x;
    }

    /**
     * 设置 X 轴坐标
     * @param x X 轴坐标
     */
    public void setX(double x) {
        this.x = x;
    }

    /**
     * 返回 Y 轴坐标，单位（米）
     * @return Y 轴坐标
     */
    public double getY() {
        return y;
    }

    /**
     * 设置 Y 轴坐标
     * @param y Y 轴坐标
     */
    public void setY(double y) {
        this.y = y;
    }

    /**
     * 返回 Z 轴坐标，单位（米）
     * @return Z 轴坐标
     */
    public double getZ() {
        return z;
    }

    /**
     * 设置 Z 轴坐标
     * @param z Z 轴坐标
     */
    public void setZ(double z) {
        this.z = z;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public boolean isValid() {
        //TODO 验证坐标是否有效
        return true;
    }

    @Override
    public String toString() {
        // Only x and y are formatted, each with %f in the default locale, so x=1.5 prints as
        // 1.500000 and some locales use a comma as the decimal separator.
        return String.format(Locale.getDefault(), "(x=%f m, y=%f m)", x, y);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (vendor, type, x, y, z,
     * accuracy); changing either side alone shifts every later value. TALocation also calls this
     * directly to read an embedded coordinate.
     */
    protected TACoordinates(Parcel in) {
        vendor = in.readString();
        type = in.readString();
        x = in.readDouble();
        y = in.readDouble();
        z = in.readDouble();
        accuracy = in.readFloat();
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vendor);
        dest.writeString(type);
        dest.writeDouble(x);
        dest.writeDouble(y);
        dest.writeDouble(z);
        dest.writeFloat(accuracy);
    }
}
