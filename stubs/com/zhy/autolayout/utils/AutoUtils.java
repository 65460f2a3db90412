// Stand-in for AutoLayout's AutoUtils: scales design px to the screen (identity unless design_width/design_height meta-data is set).
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.AutoLayoutInfo;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 设计稿px -> 屏幕px。设计稿尺寸取自manifest的meta-data design_width / design_height，
 * 没有配置时按1:1（不缩放）
 */
public class AutoUtils {

    private static final Set<View> AUTOED = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private static boolean initialized;
    private static int screenWidth;
    private static int screenHeight;
    private static int designWidth;
    private static int designHeight;

    /**
     * 由Auto*布局和AutoLayoutActivity在创建时调用，只读一次
     */
    public static void init(Context context) {
        if (initialized || context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        int[] size = ScreenUtils.getScreenSize(app, false);
        screenWidth = size[0];
        screenHeight = size[1];
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // AutoLayout's own config throws a RuntimeException during init when design_width or
            // design_height is missing from the manifest. This stub instead marks itself
            // initialized and leaves every size unscaled (1:1).
            if (meta != null) {
                designWidth = meta.getInt("design_width", 0);
                designHeight = meta.getInt("design_height", 0);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        initialized = true;
    }

    public static int getPercentWidthSize(int val) {
        if (designWidth <= 0 || screenWidth <= 0) {
            return val;
        }
        // AutoLayout computes this in float (val * 1.0f / design * screen) and then truncates. The
        // long integer division here can come out one px higher when that float result lands just
        // below a whole number.
        return (int) ((long) val * screenWidth / designWidth);
    }

    public static int getPercentHeightSize(int val) {
        if (designHeight <= 0 || screenHeight <= 0) {
            return val;
        }
        return (int) ((long) val * screenHeight / designHeight);
    }

    /**
     * 把view当前的宽高、边距、内边距、字号当作设计稿px缩放（每个view只做一次）
     */
    public static void auto(View view) {
        scale(view, AutoLayoutInfo.WIDTH | AutoLayoutInfo.HEIGHT | AutoLayoutInfo.TEXT_SIZE
                | AutoLayoutInfo.PADDING | AutoLayoutInfo.MARGIN);
    }

    public static boolean autoed(View view) {
        return AUTOED.contains(view);
    }

    public static void scale(View view, int attrs) {
        if (view == null || !AUTOED.add(view)) {
            return;
        }
        init(view.getContext());
        if (designWidth <= 0 && designHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if ((attrs & AutoLayoutInfo.WIDTH) != 0 && lp.width > 0) {
                lp.width = getPercentWidthSize(lp.width);
            }
            if ((attrs & AutoLayoutInfo.HEIGHT) != 0 && lp.height > 0) {
                lp.height = getPercentHeightSize(lp.height);
            }
            if ((attrs & AutoLayoutInfo.MARGIN) != 0 && lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = getPercentWidthSize(mlp.leftMargin);
                mlp.rightMargin = getPercentWidthSize(mlp.rightMargin);
                mlp.topMargin = getPercentHeightSize(mlp.topMargin);
                mlp.bottomMargin = getPercentHeightSize(mlp.bottomMargin);
            }
        }
        if ((attrs & AutoLayoutInfo.PADDING) != 0) {
            view.setPadding(getPercentWidthSize(view.getPaddingLeft()), getPercentHeightSize(view.getPaddingTop()),
                    getPercentWidthSize(view.getPaddingRight()), getPercentHeightSize(view.getPaddingBottom()));
        }
        if ((attrs & AutoLayoutInfo.TEXT_SIZE) != 0 && view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPercentWidthSize((int) textView.getTextSize()));
        }
    }
}
