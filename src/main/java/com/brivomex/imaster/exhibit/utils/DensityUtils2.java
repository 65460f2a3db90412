package com.brivomex.imaster.exhibit.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtils2 {

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }
}
