// Stand-in for AutoLayout's DimenUtils: tells whether a dimension value is written in px.
package com.zhy.autolayout.utils;

import android.util.TypedValue;

/**
 * 尺寸单位判断
 */
public class DimenUtils {

    public static boolean isPxVal(TypedValue val) {
        return val != null && val.type == TypedValue.TYPE_DIMENSION
                && ((val.data >> TypedValue.COMPLEX_UNIT_SHIFT) & TypedValue.COMPLEX_UNIT_MASK) == TypedValue.COMPLEX_UNIT_PX;
    }
}
