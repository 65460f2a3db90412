/*
 * A full-area placeholder that shows one of several states over other content: loading, no
 * network, retry, no data or no search results. Each state method picks an icon, a text and a top
 * margin for the icon, then passes them to showContent. showContent makes the view and its content
 * layout visible, hides the spinner and replaces the icon's click listener. showLoading and hide
 * toggle the spinner instead, and the view starts hidden.
 */
package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivomex.imaster.baselib.AppResources;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 空白占位图控件
 */

public class EFEmptyView extends AutoFrameLayout {

    private ImageView iconView;  //logo
    private TextView tipView;    //提示文字
    private ProgressBar loadingBar;
    /**
     * Icon top margins in pixels, set in init from dp values; subTitleOffset is added to each when
     * hasSubTitle is true.
     */
    private int networkErrorTopMargin;
    private int noDataTopMargin;
    private int searchTopMargin;
    private AutoLinearLayout contentLayout;
    private String networkErrorText;
    private String noDataText;
    private String noSearchText;
    private OnRetryListener retryListener;
    private boolean hasSubTitle = false;
    private int subTitleOffset;
    private AutoLinearLayout.LayoutParams iconLayoutParams;
    private AutoLinearLayout.LayoutParams lastIconLayoutParams;

    public EFEmptyView(Context context) {
        this(context, null);
    }

    public EFEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EFEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {

        networkErrorText = context.getResources().getString(AppResources.StringRes.base_toast_network_error);
        noDataText = context.getResources().getString(AppResources.StringRes.base_none_data);
        noSearchText = context.getResources().getString(AppResources.StringRes.base_none_search_data);

        View rootView = LayoutInflater.from(context).inflate(AppResources.LayoutRes.base_view_none_data, this, true);

        iconView = (ImageView) rootView.findViewById(AppResources.IdRes.iv_none_data_logo);
        tipView = (TextView) rootView.findViewById(AppResources.IdRes.tv_none_data_tips);
        loadingBar = (ProgressBar) rootView.findViewById(AppResources.IdRes.pb_empty_loading);

        // Tints the indeterminate spinner with the theme color, keeping only the drawable's shape
        // through SRC_IN.
        loadingBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getThemeColor(),
                android.graphics.PorterDuff.Mode.SRC_IN);

        contentLayout = (AutoLinearLayout) rootView.findViewById(AppResources.IdRes.ll_none_data_root);
        // These are fixed at construction; with hasSubTitle on, a network error state uses the sum
        // of the values built from 98 and 56 here.
        networkErrorTopMargin = ClickUtils.dp2px(context, 98.0F);
        noDataTopMargin = ClickUtils.dp2px(context, 83.0F);
        searchTopMargin = ClickUtils.dp2px(context, 75.0F);

        subTitleOffset = ClickUtils.dp2px(context, 56.0F);
        // Hidden until a show method runs.
        setVisibility(GONE);

        //给EFEmptyView绑定一个空的点击事件，用于消费掉底部View的点击事件
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Affects only the margin computed by the next show call; a state already on screen keeps its
     * margin.
     */
    public void setHasSubTitle(boolean hasSubTitle) {
        this.hasSubTitle = hasSubTitle;
    }

    /**
     * state: 10 无搜索结果, 12 无网络, 13 重试, 14 加载中, 其余为数据为空
     */
    public void showState(int state) {
        // Any value other than 10, 12, 13 or 14, such as 0 or 11, falls through to showNoData.
        switch (state) {
            case 13:
                showRetryError();
                break;
            case 12:
                showNetworkError();
                break;
            case 10:
                showNoSearchData();
                break;
            case 14:
                showLoading();
                break;
            default:
                showNoData();
                break;
        }
    }

    /**
     * 无网络
     */
    public void showNetworkError() {
        showNetworkErrorWithListener(null);
    }

    public void showNetworkErrorWithListener(OnClickListener listener) {

        // Shows the toast_none_network text, while showRetryError and showNetworkErrorText use
        // base_toast_network_error; a null listener leaves the icon with no click action.
        int topMargin = hasSubTitle ? (networkErrorTopMargin + subTitleOffset) : networkErrorTopMargin;

        showContent(AppResources.DrawableRes.dqwwl_icon,
                topMargin,
                getContext().getString(AppResources.StringRes.toast_none_network),
                listener);
    }

    /**
     * 重试
     */
    public void showRetryError() {

        int topMargin = hasSubTitle ? (networkErrorTopMargin + subTitleOffset) : networkErrorTopMargin;

        showContent(AppResources.DrawableRes.dqwwl_icon,
                topMargin,
                networkErrorText,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        // retryListener is read at click time, so a listener set after the state
                        // is shown still receives the click, and a null one makes the click a
                        // no-op after tracking.
                        if (retryListener != null) {
                            retryListener.onRetryClick(v);
                        }
                    }
                });

    }


    public void showNetworkErrorText(View.OnClickListener onClickListener) {
        int topMargin = hasSubTitle ? (networkErrorTopMargin + subTitleOffset) : networkErrorTopMargin;
        showContent(AppResources.DrawableRes.dqwwl_icon, topMargin, networkErrorText, onClickListener);
    }

    public void showMessage(String message, View.OnClickListener onClickListener) {
        int topMargin = hasSubTitle ? (networkErrorTopMargin + subTitleOffset) : networkErrorTopMargin;
        showContent(AppResources.DrawableRes.dqwwl_icon, topMargin, message, onClickListener);
    }

    /**
     * 显示进度加载图，当进行请求时
     */
    public void showLoading() {
        // The content layout is hidden but not reset; the next showContent call makes it visible
        // again.
        setVisibility(VISIBLE);
        contentLayout.setVisibility(GONE);
        loadingBar.setVisibility(VISIBLE);
    }

    /**
     * 隐藏progress和整个控件
     */
    public void hide() {
        // Only the spinner and the view itself are hidden; contentLayout keeps its visibility for
        // the next show.
        loadingBar.setVisibility(GONE);
        setVisibility(GONE);
    }

    /**
     * 暂无搜索结果
     */
    public void showNoSearchData() {
        int topMargin = searchTopMargin;

        // With a subtitle, the no-search margin is searchTopMargin + subTitleOffset, built from 75
        // and 56.
        topMargin = hasSubTitle ? (topMargin + subTitleOffset) : topMargin;
        showContent(AppResources.DrawableRes.none_data, topMargin, noSearchText, null);
    }

    /**
     * 数据为空
     */
    public void showNoData() {
        int topMargin = noDataTopMargin;

        topMargin = hasSubTitle ? (topMargin + subTitleOffset) : topMargin;
        showContent(AppResources.DrawableRes.none_data, topMargin, noDataText, null);
    }


    public void showNoDataText(String text) {
        int topMargin = noDataTopMargin;

        topMargin = hasSubTitle ? (topMargin + subTitleOffset) : topMargin;
        showContent(AppResources.DrawableRes.none_data, topMargin, text, null);
    }

    private void hideLoadingBar() {
        if (loadingBar.getVisibility() != GONE) {
            loadingBar.setVisibility(GONE);
        }
    }

    public interface OnRetryListener {
        void onRetryClick(View view);
    }

    /**
     * 展示view
     * iconView提示的图片
     * 下面的文字
     */
    private void showContent(int logoResource, int topMargin, String tipResource, View.OnClickListener icon_listener) {

        // Order matters: the container is shown and the spinner hidden first, so a state shown
        // after showLoading replaces the spinner.
        showContainer();
        hideLoadingBar();
        // Both fields hold the same params object the icon already uses, so setting topMargin
        // changes it in place; setLayoutParams then requests the new layout.
        iconLayoutParams = (AutoLinearLayout.LayoutParams) iconView.getLayoutParams();
        lastIconLayoutParams = (AutoLinearLayout.LayoutParams) iconView.getLayoutParams();

        iconLayoutParams.topMargin = topMargin;
        iconView.setLayoutParams(iconLayoutParams);


        // A resource of 0 keeps the previous image. The click listener below is always replaced,
        // so a null one clears the click set by an earlier state.
        if (logoResource != 0)
            iconView.setImageResource(logoResource);
        //文字这块暂时不做响应
        iconView.setOnClickListener(icon_listener);
        tipView.setText(tipResource);
    }


    /**
     * 展示视图内容
     * 展示的是整个AutoLinearLayout
     */
    private void showContainer() {
        setVisibility(VISIBLE);
        contentLayout.setVisibility(VISIBLE);
    }

    /**
     * Used by the retry state's click handler; showNetworkError and the other states ignore it.
     */
    public void setOnRetryClickListener(OnRetryListener onRetryListener) {
        this.retryListener = onRetryListener;
    }
}
