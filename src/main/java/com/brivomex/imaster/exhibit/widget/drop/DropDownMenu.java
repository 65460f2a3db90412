/*
 * Filter bar with one row of tabs and a panel below, where each tab owns one popup view. Tapping a
 * tab shows the shared container with the mask and that popup. Tapping the same tab again, tapping
 * the mask or calling closeMenu hides everything. The open tab is tracked by its index among the
 * tab bar's children, where tabs and dividers alternate, and every open and close is reported to
 * the DropListener with that index.
 */
package com.brivomex.imaster.exhibit.widget.drop;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉筛选菜单：顶部一行标签，点击标签展开对应的筛选视图，遮罩或再次点击时收起
 */
public class DropDownMenu extends LinearLayout {

    private static final int UNSELECTED_COLOR = 0xFF333333;

    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private final FrameLayout popupMenuViews;
    private final View maskView;
    /**
     * Default color of the open tab's text; setSelectedColor replaces it.
     */
    private int textSelectedColor = 0xFF890C85;
    /**
     * 当前打开的标签在标签栏中的位置，-1 表示没有打开
     */
    private int currentTabPosition = -1;
    private DropListener dropListener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        // Child order is tab bar, 1 px underline, then the container, so the panel always opens
        // just below the bar.
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        View underLine = new View(context);
        underLine.setBackgroundColor(0xFFE5E5E5);
        addView(underLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        // Stacks the mask and the popup frame; both stay hidden with the container until a tab
        // opens.
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The mask fills the container behind the wrap-content popup, so taps outside the popup
        // close the menu.
        maskView = new View(context);
        maskView.setBackgroundColor(0x88888888);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        popupMenuViews = new FrameLayout(context);
        popupMenuViews.setBackgroundColor(Color.WHITE);
        // Added after the mask, so the popup draws on top of it.
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        containerView.setVisibility(GONE);
    }

    public void setSelectedColor(int color) {
        textSelectedColor = color;
        // Recolors the open tab at once; closed tabs pick up the color the next time they open.
        if (currentTabPosition >= 0) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setTextColor(color);
        }
    }

    public void setOnDropListener(DropListener listener) {
        dropListener = listener;
    }

    /**
     * 设置标签文字和每个标签对应的筛选视图
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews) {
        // Tabs and popups pair by index, so unequal counts are rejected with
        // IllegalArgumentException before anything is cleared.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tab count must equal popup view count");
        }
        tabMenuView.removeAllViews();
        popupMenuViews.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts, i);
        }
        for (View popupView : popupViews) {
            // A view can have only one parent, so a popup still attached elsewhere is detached
            // first; otherwise addView would throw.
            if (popupView.getParent() instanceof ViewGroup) {
                ((ViewGroup) popupView.getParent()).removeView(popupView);
            }
            // Popups start hidden; switchMenu shows only the one for the tapped tab.
            popupView.setVisibility(GONE);
            popupMenuViews.addView(popupView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void addTab(List<String> tabTexts, int i) {
        final TextView tab = new TextView(getContext());
        tab.setSingleLine();
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(UNSELECTED_COLOR);
        tab.setText(tabTexts.get(i));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(tab);
            }
        });
        // Zero width with weight 1 splits the bar evenly among the tabs.
        tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        // Dividers go only between tabs, so tab i lands at child index 2i: three tabs give the
        // children tab, divider, tab, divider, tab.
        if (i < tabTexts.size() - 1) {
            View divider = new View(getContext());
            divider.setBackgroundColor(0xFFE5E5E5);
            LayoutParams lp = new LayoutParams(1, LayoutParams.MATCH_PARENT);
            lp.topMargin = dp(12);
            lp.bottomMargin = dp(12);
            tabMenuView.addView(divider, lp);
        }
    }

    private void switchMenu(View target) {
        // Steps by 2 so only tabs are visited; the popup index is half the tab position, e.g. the
        // second tab at position 2 maps to popup 1.
        for (int i = 0; i < tabMenuView.getChildCount(); i += 2) {
            TextView tab = (TextView) tabMenuView.getChildAt(i);
            View popup = popupMenuViews.getChildAt(i / 2);
            if (tab == target) {
                // Tapping the tab that is already open closes the menu instead of reopening it.
                if (currentTabPosition == i) {
                    closeMenu();
                    return;
                }
                // When switching tabs, the old tab's close is reported before the new tab's open.
                if (currentTabPosition >= 0) {
                    notifyDrop(currentTabPosition, false);
                }
                currentTabPosition = i;
                containerView.setVisibility(VISIBLE);
                popup.setVisibility(VISIBLE);
                tab.setTextColor(textSelectedColor);
                notifyDrop(i, true);
            } else {
                // The loop keeps going past the target, so every other tab is reset and its popup
                // hidden.
                tab.setTextColor(UNSELECTED_COLOR);
                if (popup != null) {
                    popup.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * 把当前打开的标签文字改为选中的项
     */
    public void setTabText(String text) {
        // Does nothing when no tab is open.
        if (currentTabPosition >= 0) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setText(text);
        }
    }

    public boolean isShowing() {
        return currentTabPosition != -1;
    }

    public void closeMenu() {
        // Closing a menu that is already closed sends no callback.
        if (currentTabPosition == -1) {
            return;
        }
        // The position is saved and cleared before notifying, so the listener sees isShowing() as
        // false and still learns which tab was open.
        int closed = currentTabPosition;
        ((TextView) tabMenuView.getChildAt(closed)).setTextColor(UNSELECTED_COLOR);
        for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
            popupMenuViews.getChildAt(i).setVisibility(GONE);
        }
        containerView.setVisibility(GONE);
        currentTabPosition = -1;
        notifyDrop(closed, false);
    }

    private void notifyDrop(int position, boolean open) {
        if (dropListener != null) {
            dropListener.onSelectDropChange(position, open);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
