/*
 * Builds a horizontal row of tabs from a list of titles, each inflated from one item layout
 * holding a title, a line and an icon. setupTabs or setupTabsWithStyle store colours and
 * visibilities, then setTabData rebuilds the views and the parallel lists titleViews, lineViews
 * and iconViews, which share indices. A selection, by click or by setSelectTab, first resets every
 * tab to the unselected look and then styles the chosen index. Clicks are also passed to a
 * registered listener.
 */
package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivomex.imaster.baselib.AppResources;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.liu.languagelib.LanguageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class EFTab extends AutoLinearLayout {

    /**
     * Base sizes loaded in setTabData only when no select colour was set, then scaled into
     * selectTextSizePx and normalTextSizePx.
     */
    int selectTextSize = 0;
    int normalTextSize = 0;

    private AutoLinearLayout titleLayout;
    private TextView titleText;
    private View lineView;
    private ImageView iconView;

    /**
     * Defaults to GONE, so icons are toggled only after a caller passes VISIBLE through
     * setupTabsWithStyle.
     */
    private int iconVisibility = View.GONE;

    private List<TextView> titleViews;
    private List<View> lineViews;
    private List<ImageView> iconViews;
    private int selectTextSizePx = 0;
    private int normalTextSizePx = 0;

    private int lineColor;
    /**
     * Starts at 0, which equals View.VISIBLE, so the selected tab's line shows unless a caller
     * stored GONE or INVISIBLE.
     */
    private int lineVisibility;
    private int titleBgColor;

    private int unselectColor;
    private int selectColor;
    private EFTabItemClickListener listener;
    private Context context;

    public EFTab(Context context) {
        this(context, null);
    }

    public EFTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EFTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Gives the strip a default of match-parent width and wrap-content height. A parent that
        // adds it with its own params replaces these.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Stores the line styling and builds the tabs. Text colours fall back to defaults inside
     * setTabData while selectColor is still 0.
     */
    public void setupTabs(int lineVisibility, int lineColor, String... titles) {
        this.lineColor = lineColor;
        this.lineVisibility = lineVisibility;
        setTabData(titles);
    }

    /**
     * A selectColor of 0 makes setTabData replace both text colours with defaults and load the
     * text sizes. A titleBgColor of 0 leaves each tab's background as inflated.
     */
    public void setupTabsWithStyle(int lineVisibility, int lineColor, int unselectColor, int selectColor, int titleBgColor, int iconVisibility, String... titles) {
        this.lineColor = lineColor;
        this.lineVisibility = lineVisibility;
        this.selectColor = selectColor;
        this.unselectColor = unselectColor;
        this.titleBgColor = titleBgColor;
        this.iconVisibility = iconVisibility;
        setTabData(titles);
    }

    /**
     * A null or empty array returns at once and leaves any existing tabs and lists untouched.
     */
    public void setTabData(String... titles) {
        if (titles == null || titles.length <= 0) {
            return;
        }
        // Zero means no select colour was given. In that case unselectColor is replaced as well,
        // even if a caller supplied one, and the text sizes are loaded only here.
        if (selectColor == 0) {
            selectColor = ThemeUtils.getThemeColor();
            unselectColor = context.getResources().getColor(AppResources.ColorRes.base_bg_tvColor);
            selectTextSize = (int) context.getResources().getDimension(AppResources.DimenRes.base_message_tab_title_select_text_size);
            normalTextSize = (int) context.getResources().getDimension(AppResources.DimenRes.base_message_tab_title_normal_text_size);
        }
        // Scales the base sizes with AutoLayout's width-percent helper. When the branch above is
        // skipped, the base sizes keep whatever they held before, which is 0 on a fresh instance.
        selectTextSizePx= com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(selectTextSize);
        normalTextSizePx= com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(normalTextSize);

        // Lists and tab views are rebuilt on every call, so calling this again replaces the tabs.
        removeAllViews();
        titleViews = new ArrayList<>();
        lineViews = new ArrayList<>();
        iconViews = new ArrayList<>();

        LayoutInflater mInflater = LayoutInflater.from(context);
        // Each tab is inflated without attaching so that addView controls its order. The tab at
        // index i is stored at index i of all three lists, which setSelectText and
        // setLinesVisibility rely on.
        for (int i = 0; i < titles.length; i++) {
            View layoutView = mInflater.inflate(AppResources.LayoutRes.layout_root_ef_tab, this, false);
            // These fields are overwritten for each tab and end up referring to the last one, so
            // access to a single tab goes through the lists.
            titleLayout = layoutView.findViewById(AppResources.IdRes.tab_title_layout);
            titleText = layoutView.findViewById(AppResources.IdRes.tv_tab_title);
            lineView = layoutView.findViewById(AppResources.IdRes.view_en_tab_line);
            iconView = layoutView.findViewById(AppResources.IdRes.iv_tab_icon);
            lineView.setBackgroundColor(lineColor);
            titleText.setText(titles[i]);
            titleViews.add(titleText);
            lineViews.add(lineView);
            iconViews.add(iconView);
            if (titleBgColor != 0) {
                titleLayout.setBackgroundColor(titleBgColor);
            }
            addView(layoutView);
            // Copied into a final local so each click listener captures its own index.
            final int position = i;
            layoutView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the click to the applog Tracker before the selection changes.
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    // Unselects all tabs first so only the clicked tab stays highlighted, then
                    // notifies the listener with the same index.
                    resetTextStyles();
                    setSelectText(position);
                    if (listener != null) {
                        listener.onItemClick(view, position);
                    }
                }
            });
        }

        resetTextStyles(); //还原到未选择前的状态
        this.setSelectText(0); //选择第0个
    }

    /**
     * Applies the unselected look to every title. Since setUnSelectText hides all lines each time,
     * n titles run the line loop n times with the same result.
     */
    private void resetTextStyles() {
        for (TextView tv : titleViews) {
            this.setUnSelectText(tv);
        }
    }

    private void setUnSelectText(TextView titleView) {
        titleView.setTextColor(unselectColor);
        titleView.getPaint().setFakeBoldText(false); //加上这一行代码取消加粗
        hideLines(); //隐藏所有line
    }

    /**
     * Sets every line, and every icon when icons are enabled, to INVISIBLE. Unlike GONE, this
     * keeps their space, so the row does not change height when one becomes visible.
     */
    private void hideLines() {
        if (LanguageUtils.isChinese(context)) {
            setLinesVisibility(View.INVISIBLE);
        } else {
            setLinesVisibility(View.INVISIBLE);
        }
    }

    private void setLinesVisibility(int visibility) {
        for (int i = 0; i < lineViews.size(); i++) {
            lineViews.get(i).setVisibility(visibility); //这行代码是隐藏控制线的显示
            // Icons change only when icon display was enabled. With the default GONE they keep
            // their inflated visibility.
            if (iconVisibility == View.VISIBLE) {
                iconViews.get(i).setVisibility(visibility); //这行代码是隐藏icon的显示
            }
        }
    }

    /**
     * Returns if setTabData has not built the lists yet. A position outside 0..size-1 still makes
     * the get calls below throw IndexOutOfBoundsException.
     */
    private void setSelectText(int position) {
        if (titleViews == null || titleViews.size() <= 0) {
            return;
        }
        if (lineViews == null || lineViews.size() <= 0) {
            return;
        }
        TextView title = titleViews.get(position);
        View line = lineViews.get(position);
        if (iconVisibility == View.VISIBLE) {
            iconViews.get(position).setVisibility(View.VISIBLE); //这行代码是显示icon
        }
        // Outside Chinese locales the line is first made visible, and the check below can then
        // override it. Since the default 0 is VISIBLE, the line shows in both locales unless a
        // caller set GONE or INVISIBLE.
        if (!LanguageUtils.isChinese(context)) {
            line.setVisibility(View.VISIBLE); //这行代码是显示控制线
        }
        if (lineVisibility == View.GONE || lineVisibility == View.VISIBLE || lineVisibility == View.INVISIBLE) {
            line.setVisibility(lineVisibility);
        }
        title.setTextColor(selectColor);
        title.getPaint().setFakeBoldText(true); //加上这一行代码加粗
    }

    /**
     * Selects a tab from code without notifying the listener. pos must be a valid index of the
     * current tabs.
     */
    public void setSelectTab(int pos) {
        resetTextStyles();
        this.setSelectText(pos);
    }

    public void setOnItemClickListener(EFTabItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * position is the zero-based index of the tab within the titles last passed to setTabData.
     */
    public interface EFTabItemClickListener {
        void onItemClick(View view, int position);
    }

}
