/*
 * Holds one static helper that maps a view's position and size to a screen-coordinate rectangle.
 */
package com.brivomex.imaster.exhibit.widget.nestedscroll;

import android.graphics.RectF;
import android.view.View;

public class Util {

    /**
     * 计算 View 在屏幕上的区域
     */
    public static RectF calcViewScreenLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Width and height are zero until the view is laid out.
        return new RectF(location[0], location[1], location[0] + view.getWidth(),
                location[1] + view.getHeight());
    }
}
