/*
 * Holds one position sample from the Uppc library, with device id, block number and accuracy fixed
 * at construction and x, y and z replaceable through xyzOf. Equality and hashing cover all six
 * fields, while ordering uses only planar distance from the origin.
 */
package cn.welnetra.uppc.inner;

import cn.welnetra.uppc.utils.Objects;

import java.util.Locale;

/**
 * 通过 Uppc 库计算出来的坐标结果
 */
public final class UppcCoords implements Comparable<UppcCoords>
{
    private final int blockNumber;
    private final float accuracy;
    /**
     * Mutable through xyzOf, which changes hashCode and equals, so an instance should not be
     * changed while it sits in a hash-based collection.
     */
    private double x, y, z;
    private final String deviceId;
    private int borderCount = 0;

    /**
     * xyz needs at least three entries; the values are copied out, so later changes to the array
     * do not affect this sample.
     */
    public UppcCoords(double[] xyz, int blockNumber, String identifier, float acc)
    {
        this.x = xyz[0];
        this.y = xyz[1];
        this.z = xyz[2];
        this.deviceId = identifier;
        this.blockNumber = blockNumber;
        this.accuracy = acc;
    }

    public UppcCoords(double[] xyz, int blockNumber, String identifier)
    {
        this(xyz, blockNumber, identifier, 0.0f);
    }

    public double getX()
    {
        return x;
    }

    public double getY()
    {
        return y;
    }

    public double getZ()
    {
        return z;
    }

    public int getBlockNumber()
    {
        return blockNumber;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public float getAccuracy()
    {
        return accuracy;
    }

    public int getBorderCount()
    {
        return borderCount;
    }

    public double[] toXYZ()
    {
        return new double[]{x, y, z};
    }

    public void xyzOf(double[] xyz)
    {
        this.x = xyz[0];
        this.y = xyz[1];
        this.z = xyz[2];
    }

    /**
     * Planar distance only, with z ignored: (0,0) to (3,4) gives 5.
     */
    public double distanceOf(UppcCoords coords)
    {
        return Math.hypot(x - coords.x, y - coords.y);
    }

	/**
	 * True only when x and y lie strictly inside their bounds and the linear expression in x and y
	 * is not positive.
	 */
	public boolean isDependable(){
		final double x = this.x;
		final double y = this.y;
		if (x > 0.0 && x < 103.0){
			if (y > 0.0 && y < 324.0){
				double a = 52*x-51.428*y-2681.744 > 0? 0.0:1.0;
				if (a > 0) return true;
			}
		}

		return false;
	}

	/**
	 * False for a zero planar length, as for a sample at exactly (0,0), and for a NaN length.
	 */
	public boolean isVliad(){
		return Math.hypot(x,y) > 0.0;
	}

    @Override
    public int hashCode()
    {
        return Objects.hash(deviceId, blockNumber, accuracy, x, y, z);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof UppcCoords))
        {
            return false;
        }
        else
        {
            UppcCoords target = (UppcCoords) o;
            return !(!Objects.equals(blockNumber, target.blockNumber)
                    || !Objects.equals(deviceId, target.deviceId)
                    || !Objects.equals(accuracy, target.accuracy)
                    || !Objects.equals(x, target.x)
                    || !Objects.equals(y, target.y)
                    || !Objects.equals(z, target.z));
        }
    }

    @Override
    public String toString()
    {
        return String.format(Locale.getDefault(),
                "id=%s, number=%d\nx=%.3f, y=%.3f, z=%.3f",
                deviceId, blockNumber, x, y ,z);
    }

    /**
     * Compares distances from the origin, so two different points on the same circle compare as 0
     * even though equals is false.
     */
    @Override
    public int compareTo(UppcCoords target)
    {
        double length = Math.hypot(x, y);
        double targetLen = Math.hypot(target.x, target.y);

        return Double.compare(length, targetLen);
    }
}
