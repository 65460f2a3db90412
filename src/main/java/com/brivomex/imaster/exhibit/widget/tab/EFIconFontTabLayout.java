/*
 * Builds a row of equal-width tabs from EFTabEntity data and tracks which one is selected.
 * setTabData creates one child per entity, each holding an icon at index 0 and a title at index 1,
 * and setCurrentTab restyles every child by those indexes. Taps go through setCurrentTab and then
 * notify the listener, while calling setCurrentTab directly, including the first selection made by
 * setTabData, notifies nobody.
 */
package com.brivomex.imaster.exhibit.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单栏: 每个菜单项是图标(有地址时加载)和标题, 选中项使用主题色
 */
public class EFIconFontTabLayout extends LinearLayout {

    private static final int COLOR_UNSELECTED = Color.parseColor("#999999");

    /**
     * Copy of the entities passed to setTabData; later changes to the caller's list are not seen.
     */
    private final List<EFTabEntity> mTabs = new ArrayList<>();
    /**
     * -1 means nothing is selected, which stays so when setTabData receives an empty list.
     */
    private int mCurrentTab = -1;
    private OnTabSelectListener mListener;

    public EFIconFontTabLayout(Context context) {
        this(context, null);
    }

    public EFIconFontTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(List<EFTabEntity> tabs) {
        mTabs.clear();
        mTabs.addAll(tabs);
        removeAllViews();
        for (int i = 0; i < mTabs.size(); i++) {
            final int position = i;
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            item.addView(icon, new LayoutParams(dp(22), dp(22)));
            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setGravity(Gravity.CENTER);
            // Titles are read only here, so an entity retitled later shows only after setTabData
            // runs again.
            title.setText(mTabs.get(i).getTabTitle());
            item.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            item.setOnClickListener(v -> {
                // Tapping the selected tab reports a reselect and leaves styling untouched.
                if (position == mCurrentTab) {
                    if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                    return;
                }
                setCurrentTab(position);
                if (mListener != null) {
                    mListener.onTabSelect(position);
                }
            });
            // Zero width with weight 1 splits the row evenly among tabs.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        mCurrentTab = -1;
        setCurrentTab(0);
    }

    public void setCurrentTab(int position) {
        // Out-of-range positions, including any position on an empty tab list, are ignored and
        // keep the old selection.
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        mCurrentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout item = (LinearLayout) getChildAt(i);
            boolean selected = i == position;
            ImageView icon = (ImageView) item.getChildAt(0);
            TextView title = (TextView) item.getChildAt(1);
            title.setTextColor(selected ? ThemeUtils.getThemeColor() : COLOR_UNSELECTED);
            String path = selected ? mTabs.get(i).getTabSelectedIcon() : mTabs.get(i).getTabUnselectedIcon();
            // A missing icon path hides the ImageView, leaving the title alone in the centred
            // item.
            if (TextUtils.isEmpty(path)) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setVisibility(View.VISIBLE);
                // The icon is loaded again on every call, for every tab.
                Glide.with(getContext()).load(path).into(icon);
            }
            item.setSelected(selected);
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private int dp(int value) {
        // Truncates: at density 2.75, 22dp gives 60 pixels.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }
}
