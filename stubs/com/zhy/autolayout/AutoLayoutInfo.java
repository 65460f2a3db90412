// Stand-in for AutoLayout's AutoLayoutInfo: which of a child's XML attributes were given in px (design px, to be scaled).
package com.zhy.autolayout;

import android.view.View;

import com.zhy.autolayout.utils.AutoUtils;

/**
 * 记录子View在XML里以px写的属性，布局时按设计稿比例缩放一次
 */
public class AutoLayoutInfo {

    public static final int WIDTH = 1;
    public static final int HEIGHT = 1 << 1;
    public static final int TEXT_SIZE = 1 << 2;
    public static final int PADDING = 1 << 3;
    public static final int MARGIN = 1 << 4;

    private final int pxAttrs;

    public AutoLayoutInfo(int pxAttrs) {
        this.pxAttrs = pxAttrs;
    }

    public void fillAttrs(View view) {
        AutoUtils.scale(view, pxAttrs);
    }
}
