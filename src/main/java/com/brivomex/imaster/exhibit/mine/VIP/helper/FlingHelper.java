/*
 * Converts between a fling's start velocity and the distance it travels, using a spline model
 * scaled by screen density and the platform scroll friction; the two public methods are algebraic
 * inverses of each other. Screen density reaches the formulas only through a static coefficient
 * that the constructor sets, so an instance must be built before either method gives a useful
 * result.
 */
package com.brivomex.imaster.exhibit.mine.VIP.helper;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * Fling计算，获取Fling的距离或速度
 */

public class FlingHelper {
    private static float physicalCoeff;
    /**
     * With these constants this is about 2.358, so the exponent deceleration / (deceleration - 1)
     * used below is about 1.736.
     */
    private static float deceleration = (float) (Math.log(0.78) / Math.log(0.9));
    private static float friction = ViewConfiguration.getScrollFriction();

    public FlingHelper(Context context) {
        float mPhysicalCoeff =
                context.getResources().getDisplayMetrics().density * 160.0f * 386.0878f
                        * 0.84f;
        physicalCoeff = mPhysicalCoeff;
    }

    private double getSplineDeceleration(int velocity) {
        return Math.log(0.35f * Math.abs(velocity) / (friction * physicalCoeff));
    }

    private double getSplineFlingDuration(double distance) {
        double decelMinusOne = deceleration - 1.0;
        return decelMinusOne * Math.log(distance / (friction * physicalCoeff)) / deceleration;
    }

    //获取fling距离
    public double getSplineFlingDistance(int velocity) {
        double l = getSplineDeceleration(velocity);
        double decelMinusOne = deceleration - 1.0;
        return friction * physicalCoeff * Math.exp(deceleration / decelMinusOne * l);
    }

    /**
     * @param distance 距离
     * @return 距离（fling）转换为速度
     */
    public int getVelocityFromDistance(double distance) {
        double duration = getSplineFlingDuration(distance);
        //noinspection UnnecessaryLocalVariable
        int velocity = (int) (Math.exp(duration) * friction * physicalCoeff / 0.35f);
        return Math.abs(velocity);
    }
}
