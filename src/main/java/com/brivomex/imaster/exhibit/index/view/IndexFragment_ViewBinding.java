/*
 * Connects IndexFragment to the views under its root view. The constructor looks up every required
 * view by id, casts it to the field's declared type and stores it. Eleven views also get debounced
 * listeners that call the fragment's handlers. Four of them are bound only for their handler and
 * get no fragment field. The constructor also copies three strings from resources into the
 * fragment. unbind may run once: it nulls every view field and detaches each listener, and a
 * second call throws IllegalStateException.
 */
package com.brivomex.imaster.exhibit.index.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.main.widget.ViewPagerForScrollView;
import com.brivomex.imaster.exhibit.widget.AutoScrollTextView;
import com.brivomex.imaster.exhibit.widget.HomeLiveButton;
import com.brivomex.imaster.exhibit.widget.LooperTextView;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;
import com.brivomex.imaster.exhibit.widget.banner.EFBanner;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds IndexFragment's views, click handlers and strings.
 */
public class IndexFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private IndexFragment target;

    /**
     * One reference per view that has a listener. unbind uses these to remove the listeners,
     * including on the four views the fragment holds no field for.
     */
    private View rlAstView;
    private View tvExhibitionNameView;
    private View ivExhibitionNameView;
    private View rvMainToolSearchView;
    private View rlScanView;
    private View tvToMeetingdetailView;
    private View ivAdsView;
    private View btnPublishView;
    private View btnShowAllNewsView;
    private View btnShowAllExhibitorNewsView;
    private View ivLiveCircleView;

    public IndexFragment_ViewBinding(final IndexFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if rl_ast is absent from source, naming the field and handler in
        // the error, so binding fails at once on a layout without it.
        view = Utils.findRequiredView(source, R.id.rl_ast, "field 'mRLNotice' and method 'onClickNotice'");
        // castView checks the view against AutoRelativeLayout and stores in mRLNotice the same
        // view that rlAstView keeps for unbind.
        target.mRLNotice = Utils.castView(view, R.id.rl_ast, "field 'mRLNotice'", AutoRelativeLayout.class);
        rlAstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNotice(v);
            }
        });
        // Plain field bindings find and cast in one call and attach no listener.
        target.flMainIndexRoot = Utils.findRequiredViewAsType(source, R.id.fl_main_index_root, "field 'flMainIndexRoot'", AutoFrameLayout.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_index_root, "field 'mRootView'", AutoLinearLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mToolbar'", RelativeLayout.class);
        target.mSearchRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_search, "field 'mSearchRootView'", AutoRelativeLayout.class);
        // The exhibition name text and the image next to it both call onToolbarTitleClick, so
        // either tap triggers the same action.
        view = Utils.findRequiredView(source, R.id.tv_exhibition_name, "field 'mExhibitionName' and method 'onToolbarTitleClick'");
        target.mExhibitionName = Utils.castView(view, R.id.tv_exhibition_name, "field 'mExhibitionName'", AppCompatTextView.class);
        tvExhibitionNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarTitleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_exhibition_name, "field 'mImageViewTitle' and method 'onToolbarTitleClick'");
        target.mImageViewTitle = Utils.castView(view, R.id.iv_exhibition_name, "field 'mImageViewTitle'", AppCompatImageView.class);
        ivExhibitionNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarTitleClick(v);
            }
        });
        // The search bar gets onSearchClick; mSearchHint, bound next, has no listener of its own.
        view = Utils.findRequiredView(source, R.id.rv_main_tool_search, "field 'mSearchLayout' and method 'onSearchClick'");
        target.mSearchLayout = Utils.castView(view, R.id.rv_main_tool_search, "field 'mSearchLayout'", AutoRelativeLayout.class);
        rvMainToolSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClick(v);
            }
        });
        target.mSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'mSearchHint'", TextView.class);
        // Only the scan area gets onScanClick; mTvScan, bound after it, is a plain field.
        view = Utils.findRequiredView(source, R.id.rl_scan, "field 'arll_scan' and method 'onScanClick'");
        target.arll_scan = Utils.castView(view, R.id.rl_scan, "field 'arll_scan'", AutoRelativeLayout.class);
        rlScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onScanClick(v);
            }
        });
        target.mTvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'mTvScan'", AppCompatTextView.class);
        // The refresh layout, scroll view, lists and text views in this run are plain fields with
        // no listeners.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_main_index_refresh, "field 'mRefreshLayout'", ViewPagerSwipeRefreshLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_main_index_root, "field 'mScrollView'", NestedScrollView.class);
        target.mRvMeeting = Utils.findRequiredViewAsType(source, R.id.rv_meeting, "field 'mRvMeeting'", RecyclerView.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
        target.mAutoScrollTv = Utils.findRequiredViewAsType(source, R.id.autoscroll_textview, "field 'mAutoScrollTv'", AutoScrollTextView.class);
        target.mLayoutPavilionContainer = Utils.findRequiredViewAsType(source, R.id.pavilion_rootview, "field 'mLayoutPavilionContainer'", ConstraintLayout.class);
        target.mLinearFullContent = Utils.findRequiredViewAsType(source, R.id.ll_main_full_content, "field 'mLinearFullContent'", AutoLinearLayout.class);
        target.mRecyclerFunc = Utils.findRequiredViewAsType(source, R.id.rv_main_func, "field 'mRecyclerFunc'", RecyclerView.class);
        // Tapping the meeting detail link passes the tapped view to onClickGo2MeetingDetail.
        view = Utils.findRequiredView(source, R.id.tv_to_meetingdetail, "field 'mToMeetingDetail' and method 'onClickGo2MeetingDetail'");
        target.mToMeetingDetail = Utils.castView(view, R.id.tv_to_meetingdetail, "field 'mToMeetingDetail'", TextView.class);
        tvToMeetingdetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGo2MeetingDetail(v);
            }
        });
        target.mTextNewsListTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_news_list_title, "field 'mTextNewsListTitle'", TextView.class);
        target.mRecyclerNews = Utils.findRequiredViewAsType(source, R.id.rv_main_news, "field 'mRecyclerNews'", RecyclerView.class);
        target.mTextSingleNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_single_news_title, "field 'mTextSingleNewsTitle'", TextView.class);
        target.mLinearNewsContent = Utils.findRequiredViewAsType(source, R.id.ll_main_demand_content, "field 'mLinearNewsContent'", AutoLinearLayout.class);
        target.mLinearSimpleNewsRoot = Utils.findRequiredViewAsType(source, R.id.ll_main_index_news_simple, "field 'mLinearSimpleNewsRoot'", AutoLinearLayout.class);
        // mTextSingleNews must be a LooperTextView in the layout, or castView throws with this
        // description.
        target.mTextSingleNews = Utils.findRequiredViewAsType(source, R.id.tv_single_news_content, "field 'mTextSingleNews'", LooperTextView.class);
        target.mTextNewsContent = Utils.findRequiredViewAsType(source, R.id.tv_main_index_news_content, "field 'mTextNewsContent'", TextView.class);
        // mBanner is bound as EFBanner, so the view with this id must be that class.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.bn_main_header, "field 'mBanner'", EFBanner.class);
        target.mRvOutputButtons = Utils.findRequiredViewAsType(source, R.id.rv_output_buttons, "field 'mRvOutputButtons'", RecyclerView.class);
        target.mLiveButton = Utils.findRequiredViewAsType(source, R.id.live_btn, "field 'mLiveButton'", HomeLiveButton.class);
        // Only the ad image gets a listener here; mIvSpace, bound after it, has none.
        view = Utils.findRequiredView(source, R.id.iv_ads, "field 'mIvAds' and method 'onClickAds'");
        target.mIvAds = Utils.castView(view, R.id.iv_ads, "field 'mIvAds'", AppCompatImageView.class);
        ivAdsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAds(v);
            }
        });
        target.mIvSpace = Utils.findRequiredViewAsType(source, R.id.iv_space2, "field 'mIvSpace'", AppCompatImageView.class);
        target.mMeetingContainer = Utils.findRequiredViewAsType(source, R.id.ll_meeting_root, "field 'mMeetingContainer'", ViewGroup.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_func, "field 'mViewPager'", ViewPagerForScrollView.class);
        target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.ll_viewpager_indicator, "field 'mViewPagerIndicator'", AutoLinearLayout.class);
        target.mLayoutViewPagerContainer = Utils.findRequiredViewAsType(source, R.id.ll_viewpager, "field 'mLayoutViewPagerContainer'", LinearLayout.class);
        target.mRootPavilionContainer = Utils.findRequiredViewAsType(source, R.id.ll_pavilion_map, "field 'mRootPavilionContainer'", ViewGroup.class);
        // From here on, views are bound only for their handler. The description names a method but
        // no field, so only this binding keeps a reference to each view for unbind.
        view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onPublishRequire'");
        btnPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPublishRequire(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_show_all_news, "method 'onShowAllNews'");
        btnShowAllNewsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowAllNews(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_show_all_exhibitor_news, "method 'toNewsPage'");
        btnShowAllExhibitorNewsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toNewsPage(v);
            }
        });
        // Unlike the other handlers, onViewClicked takes no argument, so the tapped view is not
        // passed on.
        view = Utils.findRequiredView(source, R.id.iv_live_circle, "method 'onViewClicked'");
        ivLiveCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        // Three strings are copied into fragment fields once, from the resources of the source
        // view's context, when the binding is built.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
        target.mLabelFuncAll = res.getString(R.string.index_func_all);
        target.mNetWorkUnused = res.getString(R.string.toast_none_netword_has_cache);
    }

    @Override
    public void unbind() {
        IndexFragment target = this.target;
        // A second call finds target already null and throws, so unbind must be called only once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding no longer holds the fragment and a repeated call is caught
        // by the check above.
        this.target = null;

        // Only view fields are nulled; the three string fields keep their values.
        target.mRLNotice = null;
        target.flMainIndexRoot = null;
        target.mRootView = null;
        target.mToolbar = null;
        target.mSearchRootView = null;
        target.mExhibitionName = null;
        target.mImageViewTitle = null;
        target.mSearchLayout = null;
        target.mSearchHint = null;
        target.arll_scan = null;
        target.mTvScan = null;
        target.mRefreshLayout = null;
        target.mScrollView = null;
        target.mRvMeeting = null;
        target.mTvNotice = null;
        target.mAutoScrollTv = null;
        target.mLayoutPavilionContainer = null;
        target.mLinearFullContent = null;
        target.mRecyclerFunc = null;
        target.mToMeetingDetail = null;
        target.mTextNewsListTitle = null;
        target.mRecyclerNews = null;
        target.mTextSingleNewsTitle = null;
        target.mLinearNewsContent = null;
        target.mLinearSimpleNewsRoot = null;
        target.mTextSingleNews = null;
        target.mTextNewsContent = null;
        target.mBanner = null;
        target.mRvOutputButtons = null;
        target.mLiveButton = null;
        target.mIvAds = null;
        target.mIvSpace = null;
        target.mMeetingContainer = null;
        target.mViewPager = null;
        target.mViewPagerIndicator = null;
        target.mLayoutViewPagerContainer = null;
        target.mRootPavilionContainer = null;

        // Each listener is removed before its reference is dropped, so a tap on a view still on
        // screen no longer calls into the fragment.
        rlAstView.setOnClickListener(null);
        rlAstView = null;
        tvExhibitionNameView.setOnClickListener(null);
        tvExhibitionNameView = null;
        ivExhibitionNameView.setOnClickListener(null);
        ivExhibitionNameView = null;
        rvMainToolSearchView.setOnClickListener(null);
        rvMainToolSearchView = null;
        rlScanView.setOnClickListener(null);
        rlScanView = null;
        tvToMeetingdetailView.setOnClickListener(null);
        tvToMeetingdetailView = null;
        ivAdsView.setOnClickListener(null);
        ivAdsView = null;
        btnPublishView.setOnClickListener(null);
        btnPublishView = null;
        btnShowAllNewsView.setOnClickListener(null);
        btnShowAllNewsView = null;
        btnShowAllExhibitorNewsView.setOnClickListener(null);
        btnShowAllExhibitorNewsView = null;
        // ivLiveCircleView is the last of the eleven listener views; all eleven end up null.
        ivLiveCircleView.setOnClickListener(null);
        ivLiveCircleView = null;
    }
}
