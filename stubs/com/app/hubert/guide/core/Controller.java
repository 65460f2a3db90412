// Stand-in for NewbieGuide's Controller: adds the guide pages over the activity's window one after another.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.List;

/**
 * 引导控制：在DecorView上逐页显示，点击后进入下一页，最后一页关闭后回调onRemoved。
 * 显示过的label记在SharedPreferences里，不再显示
 */
public class Controller {

    private static final String SP_NAME = "NewbieGuide";

    private final Activity activity;
    private final String label;
    private final List<GuidePage> guidePages;
    private final OnGuideChangedListener onGuideChangedListener;
    private final SharedPreferences sp;
    private FrameLayout mParentView;
    private GuideLayout currentLayout;
    private int current;

    Controller(Builder builder) {
        this.activity = builder.activity;
        this.label = builder.label;
        this.guidePages = builder.guidePages;
        this.onGuideChangedListener = builder.onGuideChangedListener;
        this.sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    void show() {
        // Each label is shown at most once here, while the library lets the Builder's alwaysShow
        // and setShowCounts change that limit.
        if (sp.getInt(label, 0) >= 1 || guidePages.isEmpty()) {
            return;
        }
        mParentView = (FrameLayout) activity.getWindow().getDecorView();
        // 等高亮的View布局完成后再显示
        mParentView.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || sp.getInt(label, 0) >= 1) {
                    return;
                }
                sp.edit().putInt(label, sp.getInt(label, 0) + 1).apply();
                if (onGuideChangedListener != null) {
                    onGuideChangedListener.onShowed(Controller.this);
                }
                current = 0;
                showPage();
            }
        });
    }

    private void showPage() {
        currentLayout = new GuideLayout(activity, guidePages.get(current), this);
        mParentView.addView(currentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void onPageDismissed() {
        if (currentLayout != null) {
            mParentView.removeView(currentLayout);
            currentLayout = null;
        }
        current++;
        if (current < guidePages.size()) {
            showPage();
        } else if (onGuideChangedListener != null) {
            onGuideChangedListener.onRemoved(this);
        }
    }

    /**
     * 直接关闭整个引导
     */
    public void remove() {
        if (currentLayout == null) {
            return;
        }
        mParentView.removeView(currentLayout);
        currentLayout = null;
        current = guidePages.size();
        if (onGuideChangedListener != null) {
            onGuideChangedListener.onRemoved(this);
        }
    }
}
