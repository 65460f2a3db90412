/*
 * Thin wrappers over the NewbieGuide builder that show a labelled first-use guide on an Activity.
 * One overload takes ready-made GuidePage objects; the others build a single page around one view.
 */
package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;
import android.view.View;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

/**
 * Description:引导页
 */
public class GuideHelper {

    /**
     * 引导页
     *
     * @param label      引导页label
     * @param activity   当前Activity
     * @param pages      引导页需要的GuidePage
     */
    public static void showGuide(String label, Activity activity, GuidePage... pages) {
        // The label is handed to the guide library along with the pages, which are added in the
        // order given.
        Builder builder = NewbieGuide.with(activity).setLabel(label);
        for (GuidePage page : pages) {
            builder.addGuidePage(page);
        }
        builder.show();
    }

    /**
     * 具体某个view显示引导
     *
     * @param label   引导页label
     * @param padding 边界
     */
    public static void showGuide(String label, Activity activity, int padding, View view, int layoutId) {
        // Highlights the view with a rounded rectangle of corner radius 10, enlarged by padding,
        // and inflates layoutId as the page content.
        NewbieGuide.with(activity)
                .setLabel(label)
                .addGuidePage(GuidePage.newInstance().addHighLight(view, HighLight.Shape.ROUND_RECTANGLE, 10, padding, null).setLayoutRes(layoutId))
                .show();
    }

    /**
     * 具体某个view显示引导
     *
     * @param label    引导页label
     * @param padding  边界
     * @param listener 引导页监听
     */
    public static void showGuide(String label, Activity activity, int padding, View view, int layoutId, OnGuideChangedListener listener) {
        // Same page as the overload above, with the listener also passed to the builder.
        NewbieGuide.with(activity)
                .setLabel(label)
                .addGuidePage(GuidePage.newInstance().addHighLight(view, HighLight.Shape.ROUND_RECTANGLE, 10, padding, null).setLayoutRes(layoutId))
                .setOnGuideChangedListener(listener)
                .show();
    }
}
