/*
 * Banner whose indicator dots are restyled after every page change. Once a selected drawable is
 * set, the current dot becomes a bar three dots wide drawn with a copy of that drawable. The other
 * dots become translucent white circles. Without a selected drawable, the parent class's indicator
 * is left as it is.
 */
package com.brivomex.imaster.exhibit.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.youth.banner.Banner;

/**
 * 首页轮播：选中的指示器使用指定的图形（长条），未选中为半透明圆点
 */
public class EFBanner extends Banner {

    private Drawable selectedDrawable;
    /**
     * When true, each newly selected bar grows from half to full width over 200 ms.
     */
    private boolean indicatorAnimate = true;

    public EFBanner(Context context) {
        super(context);
    }

    public EFBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EFBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIndicatorSelectedDrawable(Drawable drawable) {
        this.selectedDrawable = drawable;
    }

    /**
     * 切换页面时指示器不做宽度渐变
     */
    public void disableIndicatorAnimate() {
        this.indicatorAnimate = false;
    }

    @Override
    protected void updateIndicator(int realPosition) {
        super.updateIndicator(realPosition);
        if (selectedDrawable == null) {
            return;
        }
        // dp rounds to the nearest pixel: 6 dp at density 1.5 gives 9 px, so the selected bar is
        // 27 px wide.
        int dot = dp(6);
        for (int i = 0; i < indicatorViews.size(); i++) {
            View view = indicatorViews.get(i);
            boolean selected = i == realPosition;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int width = selected ? dot * 3 : dot;
            // Layout params are reassigned only when they differ, which avoids a layout request on
            // every page change.
            if (lp.width != width || lp.height != dot) {
                lp.width = width;
                lp.height = dot;
                view.setLayoutParams(lp);
            }
            if (selected) {
                // The corner radius goes on a mutated copy from the constant state, so the
                // caller's drawable keeps its own shape; without a constant state, the original
                // drawable itself is used.
                Drawable drawable = selectedDrawable.getConstantState() != null
                        ? selectedDrawable.getConstantState().newDrawable().mutate() : selectedDrawable;
                if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setCornerRadius(dot / 2f);
                }
                view.setBackground(drawable);
                if (indicatorAnimate) {
                    view.setScaleX(0.5f);
                    view.animate().scaleX(1f).setDuration(200).start();
                }
            } else {
                // A new half-transparent white oval per unselected dot replaces whatever
                // background the parent class set.
                GradientDrawable normal = new GradientDrawable();
                normal.setShape(GradientDrawable.OVAL);
                normal.setColor(Color.parseColor("#80FFFFFF"));
                view.setBackground(normal);
            }
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
