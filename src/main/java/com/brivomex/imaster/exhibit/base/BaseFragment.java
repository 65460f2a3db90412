/*
 * Base fragment that places each subclass layout inside a shared root with a subtitle bar, a
 * pull-to-refresh container and an empty-state view inflated on first use. onCreateView inflates
 * the root, finds its parts, adds the layoutResId content to the frame and then calls initView.
 * onActivityCreated wires the refresh colours and listener and then calls initNewLogic. The
 * show*View methods switch between the content and the empty-state view. Most helpers use the
 * views found in onCreateView, so they can only be called after it.
 */
package com.brivomex.imaster.exhibit.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivomex.imaster.baselib.base.LazyFragment;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoFrameLayout;

public abstract class BaseFragment extends LazyFragment {

    /**
     * Set in onAttach and used for inflation in onCreateView; it is null before attach.
     */
    public Context mContext;
    /**
     * mRootView is the inner view found by id, not the inflated layout root that onCreateView
     * returns.
     */
    private View mContentView, mRootView;
    private FrameLayout mFrameContent;
    private AutoFrameLayout mSubTitleRoot;
    private TextView mSubTitleName;
    private ViewStub mViewStub;
    /**
     * Null until ensureEmptyView inflates the stub; a ViewStub can be inflated only once, which is
     * why the null check guards it.
     */
    private EFEmptyView mEmptyView;
    private SwipeRefreshLayout mRefreshLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.base_fragment_root, container, false);
        initBaseView(rootView);
        // Inflated with a null parent, so the layout's own root layout params are dropped and the
        // MATCH_PARENT params below are used instead.
        mContentView = LayoutInflater.from(mContext).inflate(layoutResId(), null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mFrameContent.addView(mContentView, layoutParams);
        // initView gets the whole root, not only the content view, so subclass lookups by id also
        // search the shared parts.
        initView(rootView);
        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run after onCreateView, because it uses mRefreshLayout.
        initRefreshLayout();
        initNewLogic();
    }

    /**
     * 初始化下拉刷新数据
     */
    private void initRefreshLayout() {
        // The first colour comes from ThemeUtils, so the spinner follows the saved theme colours.
        mRefreshLayout.setColorSchemeColors(ThemeUtils.getThemeColor(), mContext.getResources().getColor(R.color.colorPrimaryDark));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull calls the subclass's refreshData; the spinner keeps running until
                // closeRefreshView is called.
                refreshData();
            }
        });
    }

    /**
     * 初始化手势下拉刷新
     */
    public void isShowRefreshLayout(boolean isShowRefreshLayout) {
        mRefreshLayout.setEnabled(isShowRefreshLayout);
    }

    public void showRefreshView() {
        // Hiding the empty view also makes the content visible again before the spinner starts.
        hiddenEmptyView();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    public void closeRefreshView() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    private void initBaseView(View mRootView) {
        this.mRootView = mRootView.findViewById(R.id.base_fragment_root_view);
        mFrameContent = (FrameLayout) mRootView.findViewById(R.id.base_fl_content);
        mViewStub = (ViewStub) mRootView.findViewById(R.id.base_fragment_empty);
        mSubTitleRoot = (AutoFrameLayout) mRootView.findViewById(R.id.base_subtitle_root);
        mSubTitleName = (TextView) mRootView.findViewById(R.id.base_subtitle_name);
        mRefreshLayout = mRootView.findViewById(R.id.base_fragment_refresh);
    }


    public abstract int layoutResId();

    public abstract void refreshData();

    public abstract void initView(View viewContent);

    public abstract void initNewLogic();

    /**
     * 设置是否需要给top space
     */
    public void setTopSpaceVisible(int visible) {
        // The layout must contain a view with this id, or the call fails with a null reference.
        View mSpace = mRootView.findViewById(R.id.space);
        mSpace.setVisibility(visible);
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * 初始化二级页面的头部
     */
    public void initSubTitleName(String subTitle) {
        // A null or empty title leaves the subtitle bar as it was; this overload never hides it.
        if (!TextUtils.isEmpty(subTitle)) {
            mSubTitleRoot.setVisibility(View.VISIBLE);
            mSubTitleName.setText(subTitle);
        }
    }

    /**
     * 初始化二级页面的头部
     */
    public void initSubTitleName(View subTitleView) {
        if (subTitleView == null) return;
        setSubTitleEnable(false);
        mSubTitleRoot.setVisibility(View.VISIBLE);
        // Any earlier custom header is removed first, and the new view is detached from its
        // current parent, because addView throws for a view that already has a parent.
        mSubTitleRoot.removeAllViews();
        if (null != subTitleView.getParent()) {
            ((ViewGroup) subTitleView.getParent()).removeView(subTitleView);
        }
        mSubTitleRoot.addView(subTitleView);
    }

    /**
     * 设置是否有二级页面的头部
     */
    public void setSubTitleEnable(boolean enable) {
        ensureEmptyView();
        mEmptyView.setHasSubTitle(false);
    }

    /**
     * Inflates the stub on first use; every empty-state method calls this first so mEmptyView is
     * never null when used.
     */
    private void ensureEmptyView() {
        if (mEmptyView == null) {
            mEmptyView = (EFEmptyView) mViewStub.inflate();
        }
    }

    public void showEmptyView(int state) {
        ensureEmptyView();
        mEmptyView.showState(state);
    }

    public void showLoadingView() {
        ensureEmptyView();
        mContentView.setVisibility(View.GONE);
        // Hides the content first, so only the empty-state view shows the given state code.
        showEmptyView(14);
    }

    public void showNoneDataView() {
        ensureEmptyView();
        mContentView.setVisibility(View.GONE);
        showEmptyView(11);
    }

    public void showNoneDataView(String showText) {
        ensureEmptyView();
        mContentView.setVisibility(View.GONE);
        mEmptyView.showNoDataText(showText);
    }

    public void showNetErrorView(View.OnClickListener listener) {
        ensureEmptyView();
        mContentView.setVisibility(View.GONE);
        // The listener is handed to the empty view's network-error state.
        mEmptyView.showNetworkErrorText(listener);
    }

    public void hiddenEmptyView() {
        ensureEmptyView();
        mEmptyView.hide();
        // Always makes the content visible, even if no empty state was showing.
        mContentView.setVisibility(View.VISIBLE);
    }
}
