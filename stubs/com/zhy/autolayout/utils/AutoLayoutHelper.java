// Stand-in for AutoLayout's AutoLayoutHelper: reads which child attributes are in px and scales them before measuring.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.autolayout.AutoLayoutInfo;

/**
 * Auto*布局的辅助类：generateLayoutParams时记下子View以px写的属性，onMeasure前缩放
 */
public class AutoLayoutHelper {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final ViewGroup host;

    public AutoLayoutHelper(ViewGroup host) {
        this.host = host;
        AutoUtils.init(host.getContext());
    }

    public void adjustChildren() {
        for (int i = 0, n = host.getChildCount(); i < n; i++) {
            View view = host.getChildAt(i);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof AutoLayoutParams) {
                AutoLayoutInfo info = ((AutoLayoutParams) params).getAutoLayoutInfo();
                if (info != null) {
                    info.fillAttrs(view);
                }
            }
        }
    }

    public static AutoLayoutInfo getAutoLayoutInfo(Context context, AttributeSet attrs) {
        int pxAttrs = 0;
        if (attrs != null) {
            if (isPx(attrs, "layout_width")) {
                pxAttrs |= AutoLayoutInfo.WIDTH;
            }
            if (isPx(attrs, "layout_height")) {
                pxAttrs |= AutoLayoutInfo.HEIGHT;
            }
            if (isPx(attrs, "textSize")) {
                pxAttrs |= AutoLayoutInfo.TEXT_SIZE;
            }
            if (isPx(attrs, "padding") || isPx(attrs, "paddingLeft") || isPx(attrs, "paddingTop")
                    || isPx(attrs, "paddingRight") || isPx(attrs, "paddingBottom")) {
                pxAttrs |= AutoLayoutInfo.PADDING;
            }
            if (isPx(attrs, "layout_margin") || isPx(attrs, "layout_marginLeft") || isPx(attrs, "layout_marginTop")
                    || isPx(attrs, "layout_marginRight") || isPx(attrs, "layout_marginBottom")) {
                pxAttrs |= AutoLayoutInfo.MARGIN;
            }
        }
        return new AutoLayoutInfo(pxAttrs);
    }

    private static boolean isPx(AttributeSet attrs, String name) {
        String value = attrs.getAttributeValue(ANDROID_NS, name);
        return value != null && value.endsWith("px");
    }

    public interface AutoLayoutParams {
        AutoLayoutInfo getAutoLayoutInfo();
    }
}
