package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivomex.imaster.baselib.AppResources;
import com.google.android.material.tabs.TabLayout;

/**
 * A subclass of {@link TabLayout} that supports autolayout
 */

public class AutoTabLayout extends TabLayout {

    /**
     * When true the tab text is scaled by com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize, otherwise by
     * com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize.
     */
    private boolean autoTextSize = false; //字体size是否按宽度缩放
    private int tabTextSize;              //tab字体size, -1表示未设置px值

    public AutoTabLayout(Context context) {
        this(context, null);
    }

    public AutoTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads the auto attributes before the text appearance, so both are set by the time
        // setUpTabTextSize can use them.
        readAutoAttrs(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.StyleableRes.TabLayout, defStyle,
                AppResources.StyleRes.Widget_Design_TabLayout);
        int resourceId = a.getResourceId(AppResources.StyleableRes.TabLayout_tabTextAppearance,
                AppResources.StyleRes.TextAppearance_Design_Tab);
        // Stays -1 when the appearance has no usable text size, and then the tab text is left
        // untouched.
        tabTextSize = resolveTabTextSize(resourceId);
        a.recycle();
    }

    private void readAutoAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.StyleableRes.AutoTabLayout);
        autoTextSize = a.getBoolean(AppResources.StyleableRes.AutoTabLayout_auto_textSize_base_width, false);

        a.recycle();
    }
    private int resolveTabTextSize(int tabTextAppearance) {
        int defTextSize = -1;
        TypedArray appear = getContext()
                .obtainStyledAttributes(tabTextAppearance, AppResources.StyleableRes.TextAppearance);
        try {
            TypedValue value = appear.peekValue(AppResources.StyleableRes.TextAppearance_android_textSize);
            // A pixel size is read only when com.zhy.autolayout.utils.DimenUtils.isPxVal accepts the value; otherwise
            // the -1 default is kept.
            if (com.zhy.autolayout.utils.DimenUtils.isPxVal(value)) {
                defTextSize = appear
                        .getDimensionPixelSize(AppResources.StyleableRes.TextAppearance_android_textSize, -1);
            }
        } finally {
            // Recycled in finally so the array is returned even if reading it throws.
            appear.recycle();
        }

        return defTextSize;
    }

    @Override
    public void addTab(final Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        // Runs after super has added the tab, so its view already exists at index tab.getPosition() in the
        // strip.
        setUpTabTextSize(tab);
    }

    @Override
    public void addTab(final Tab tab, boolean setSelected) {
        super.addTab(tab, setSelected);
        setUpTabTextSize(tab);
    }

    private void setUpTabTextSize(final Tab tab) {
        // Tabs for which tab.getCustomView() is not null are skipped; only tabs with a null tab.getCustomView() get the
        // size applied.
        if (tabTextSize != -1 && tab.getCustomView() == null) {
            final ViewGroup root = (ViewGroup) getChildAt(0);
            final ViewGroup rootTabView = (ViewGroup) root.getChildAt(tab.getPosition());

            // Assumes the text view is the second child of the tab view.
            TextView tabTextView = (TextView) rootTabView.getChildAt(1);
            // Leaves the size alone when com.zhy.autolayout.utils.AutoUtils.autoed returns true for this text view.
            if (com.zhy.autolayout.utils.AutoUtils.autoed(tabTextView)) return;

            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, autoTextSize ? com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize
                    (tabTextSize) : com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(tabTextSize));
        }
    }
}
