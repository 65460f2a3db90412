/*
 * Fragment that shows the exhibitor circle feed as a paged RecyclerView, with pull-to-refresh,
 * load-more, likes and comments. It is the view side of ExhibitorsCirclePresenter: it asks for
 * pages with loadExhibitorCircle, and the presenter calls back the on* methods with results. The
 * shared pageIndex counter is reset by refresh actions and advanced by successful loads.
 * Commenting runs through the host activity's shared EFCommentBox. onCommentClick stores the
 * anchor and row in commentHelper, the keyboard listener scrolls around that anchor, and a send
 * goes to the presenter, whose success callback adds the new comment to the row. Views are bound
 * in onCreateView before onActivityCreated wires the content and listeners.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseFragment;
import com.brivomex.imaster.exhibit.db.gen.UserInfoNewDao;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.ExhibitorsCircleContract;
import com.brivomex.imaster.exhibit.message.exhibitors.adapter.ExhibitorsCircleAdapter;
import com.brivomex.imaster.exhibit.message.exhibitors.helper.CommentPositionHelper;
import com.brivomex.imaster.exhibit.message.exhibitors.presenter.ExhibitorsCirclePresenter;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.ExhibitorsActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.PreTouchRecyclerView;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentBox;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.translate.EFCommentWidgetRootView;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleData;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.KeyboardUtils2;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ExhibitorsFragment extends EFBaseFragment implements ExhibitorsCircleContract.CircleView,
        PreTouchRecyclerView.OnPreTouchListener, EFCommentBox.OnCommentSendClickListener {

    /**
     * Inflated root kept across view recreation so onCreateView can return the same view instead
     * of inflating again.
     */
    private View contentView;

    private Unbinder unbinder;
    /**
     * Next page to request; reset to 1 on refresh and increased after each successful page load.
     */
    private int pageIndex = 1;
    /**
     * Holds the anchor view and adapter position of the comment being written. It is set in
     * onCommentClick and read by the send and keyboard handlers.
     */
    private CommentPositionHelper commentHelper;
    private int lastCommentIndex;

    @BindView(R.id.ev_exhibitor_circle_empty)
    EFEmptyView mEmptyView;
    @BindView(R.id.refresh_message_exhibitor_circle)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.rv_message_exhibitors_content)
    PreTouchRecyclerView mRecyclerView;

    @BindString(R.string.base_toast_input_content)
    String mTipCommentEmpty;
    @BindString(R.string.network_err)
    String mTipNetWorkError;
    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;

    //无网络但有缓存数据
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;

    private UserInfoNew currentUser;

    EFCommentBox commentBox;
    private ExhibitorsCirclePresenter circlePresenter;
    /**
     * Dismisses the comment box when the message arrives, which is one loop pass after onPreTouch
     * posts it rather than inside the touch dispatch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            commentBox.dismiss(false);
        }
    };
    //刷新广播
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A refresh broadcast resets paging to page 1 and reloads as a non-first load; when
            // offline, pageIndex is still reset but nothing is requested.
            if (intent != null && TextUtils.equals("com.exhibitor.circle.update", intent.getAction())) {
                pageIndex = 1;
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    circlePresenter.loadExhibitorCircle(pageIndex, false);
                }
            }
        }
    };
    private NetworkUtils networkHelper = new NetworkUtils();
    private ExhibitorsCircleAdapter circleAdapter;
    private UserInfoNewDao userInfoDao;
    /**
     * Initial backing list given to the adapter; setNewData replaces the adapter's data later, so
     * reads go through circleAdapter.getData().
     */
    private List<ExhibitorCircleData> circleList = new ArrayList<ExhibitorCircleData>();
    /**
     * Copy of the latest first page, filled only when a first-page load reports isPullToRefresh.
     */
    private List<ExhibitorCircleData> circleDataList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A previously inflated view that is still attached gets detached and reused, and is
        // rebound only if onDestroyView cleared the unbinder. A cached view with no parent falls
        // through and a fresh view is inflated.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
                if (unbinder == null) {
                    unbinder = ButterKnife.bind(this, contentView);
                }
                return contentView;
            }
        }
        contentView = inflater.inflate(R.layout.fragment_message_exhibitors, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupContent();
        bindListeners();
    }

    /**
     * Order matters here: the comment box must be fetched before the presenter and keyboard
     * listener use it, and the loading view is shown before the first request.
     */
    private void setupContent() {
        // Requires the host activity to be ExhibitorsActivity, or the cast throws.
        commentBox = ((ExhibitorsActivity) getActivity()).getCommentBox();
        mRecyclerView.setOnPreTouchListener(this);
        commentBox.setOnCommentSendClickListener(this);
        if (this.commentHelper == null) {
            this.commentHelper = new CommentPositionHelper(getActivity());
        }

        circlePresenter = new ExhibitorsCirclePresenter(this, commentBox);
        initKeyboardListener();

        circleAdapter = new ExhibitorsCircleAdapter(mContext, circleList, circlePresenter);
        circleAdapter.enableLoadMoreEndClick(true);
        circleAdapter.setEnableLoadMore(true);
        circleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page in pageIndex, which each successful load has already advanced.
                circlePresenter.loadExhibitorCircle(pageIndex, false);
            }
        }, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(circleAdapter);
        mRefreshView.setColorSchemeColors(ThemeUtils.getThemeColor(), mContext.getResources().getColor(R.color.colorPrimaryDark));

        circleDataList = new ArrayList<>();
        userInfoDao = GreenDaoManager.getInstance().getSession().getUserInfoNewDao();
        // unique() expects at most one stored user; buildComment reads this user's name and id.
        currentUser = userInfoDao.queryBuilder().build().unique();
        showEmptyState();
        // The initial request passes true as the first-load flag; failures and empty results for
        // it leave the loading view in place.
        circlePresenter.loadExhibitorCircle(1, true);
        BroadcastSender.getInstance().registerReceiver(mContext, refreshReceiver, "com.exhibitor.circle.update");
        circleAdapter.setOnHeadClickListener(new ExhibitorsCircleAdapter.OnHeadClickListener() {
            @Override
            public void onHeadClick(View view, int position) {
                ExhibitorCircleData data = circleAdapter.getData().get(position);
                if (data == null) {
                    return;
                }
                // Re-queries the stored user on each click, and clicks on the user's own posts
                // open nothing.
                UserInfoNew userInfo = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();
                if (TextUtils.equals(userInfo.getId(), data.getOperateSubjectId())) {
                    return;
                }
                ExhibitorDetailActivity.start(getActivity(), data.getOperateSubjectId());
            }
        });
    }

    /**
     * Hides the list and shows the empty view in its no-data mode; used when a non-first load
     * returns nothing.
     */
    private void showLoadingState() {
        mEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.showNoData();
    }

    /**
     * Hides the list and shows the empty view's loading indicator; used before the first request
     * and before a retry.
     */
    private void showEmptyState() {
        mEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.showLoading();
    }

    private void showContentState() {
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The null checks cover calls that arrive after onDestroyView has unbound the views. With no
     * message the network-error text is shown; otherwise the given message is shown. Both retry
     * buttons reload page 1 when online, or show a toast when offline.
     */
    private void showErrorState(String message) {
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(message)) {
                mEmptyView.showNetworkErrorText(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            showEmptyState();
                            circlePresenter.loadExhibitorCircle(1, false);
                        } else {
                            showToast(mNoneNetWorkStr);
                        }
                    }
                });
            } else {
                //有其它错误提示语时,不要设置成网络错误
                mEmptyView.showMessage(message, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            showEmptyState();
                            circlePresenter.loadExhibitorCircle(1, false);
                        } else {
                            showToast(mNoneNetWorkStr);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void initData() {
    }

    private void bindListeners() {

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide loads are paused while the list moves and resumed once it settles, so
                // images are fetched only when the list is still.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getActivity()).resumeRequests();
                } else {
                    Glide.with(getActivity()).pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        //下拉刷新
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging at page 1; when offline the spinner is stopped at once,
                // because no callback will stop it.
                pageIndex = 1;
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    circlePresenter.loadExhibitorCircle(pageIndex, false);
                } else {
                    mRefreshView.setRefreshing(false);
                    showToast(getResources().getString(R.string.network_err));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Pairs with the registration in setupContent, which runs again each time
        // onActivityCreated is called.
        BroadcastSender.getInstance().unregisterReceiver(refreshReceiver);
    }

    @Override
    public boolean onPreTouch() {
        // While the comment box is open, a touch on the list only schedules its dismissal and
        // returns false to PreTouchRecyclerView; otherwise it returns true.
        if (commentBox != null && commentBox.isShowing()) {
            handler.sendEmptyMessage(0);
            return false;
        }
        return true;
    }


    private void initKeyboardListener() {
        KeyboardUtils2.addKeyboardListener(getActivity(), new KeyboardUtils2.KeyboardListener() {
            // Row view returned by scrollToAnchor when the keyboard opens, kept so restoreAnchor
            // can undo the scroll when the keyboard closes.
            View commentView;

            @Override
            public void onKeyboardChanged(int height, boolean isShow) {
                int type = commentBox.getCommentType();
                if (isShow) {
                    //软键盘弹出
                    commentView = commentHelper.scrollToAnchor(mRecyclerView, commentBox, type);
                } else {
                    //软键盘收起
                    int commentIndex = lastCommentIndex;
                    commentBox.dismiss(false);
                    commentHelper.restoreAnchor(mRecyclerView, commentBox, type, commentView);
                }
            }
        });
    }

    /**
     * 评论圈子
     */
    @Override
    public void onCommentSendClick(View v, ExhibitorCircleComment comment, String content) {

        // Empty input keeps the box open and shows a toast.
        if (TextUtils.isEmpty(content)) {
            //评论内容不能为空
            showToast(this.mTipCommentEmpty);
            return;
        }

        commentBox.dismiss(true);

        // The row index comes from onCommentClick. If the list has since shrunk (for example 5
        // rows and a stored position of 7), the comment is dropped without a request.
        int position = this.commentHelper.getPosition();
        if (position < 0 || position >= circleAdapter.getItemCount()) {
            return;
        }

        ExhibitorCircleData data = circleAdapter.getData().get(position);
        // The replied-to comment may be null for a top-level comment; the presenter reports back
        // through onCommentSuccess or onCommentFailed with the same position.
        circlePresenter.commentExhibitorCircle(data.getCommercialDistrictId(), comment, content, position);
        commentBox.clearInput();
        commentBox.dismiss(true);
    }

    /**
     * Builds the local copy of a sent comment from currentUser. Reply fields are filled only when
     * the replied-to comment has a subject id, so a null or id-less target gives a top-level
     * comment.
     */
    private ExhibitorCircleComment buildComment(ExhibitorCircleComment receiveComment, String commentContent) {
        ExhibitorCircleComment comment = new ExhibitorCircleComment();
        comment.setCommentContent(commentContent);
        comment.setCommentName(currentUser.getName());
        comment.setCommentSubjectId(currentUser.getId());
        comment.setCommentSubjectType("VISITOR");
        if (receiveComment == null || TextUtils.isEmpty(receiveComment.getCommentSubjectId())) {
            return comment;
        }
        comment.setReceiveCommentSubjectId(receiveComment.getCommentSubjectId());
        comment.setReceiveCommentName(receiveComment.getCommentName());
        comment.setReceiveCommentSubjectType(receiveComment.getCommentSubjectType());
        return comment;
    }

    @Override
    public void onCommentClick(View v, int position, String hintStr, EFCommentWidgetRootView view) {
        // The clicked view is preferred as the scroll anchor, with the comment widget as the
        // fallback; the widget's data, if any, becomes the reply target passed to the box.
        if (v != null) {
            commentHelper.setAnchorView(v);
        } else if (view != null) {
            commentHelper.setAnchorView(view);
        }
        commentHelper.setPosition(position);
        commentBox.show(hintStr, view == null ? null : view.getData(), false);
    }

    @Override
    public void onNetworkError() {
        showToast(mTipNetWorkError);
    }

    @Override
    public void onItemTextClick(int position, ExhibitorsCircleAdapter.BaseTextViewHolder viewHolder) {
        // 点赞成功（已赞过时为取消）：更新这一条的点赞状态和数量
        if (position < 0 || position >= circleAdapter.getData().size()) {
            return;
        }
        ExhibitorCircleData data = circleAdapter.getData().get(position);
        // Toggles locally: a liked post with 10 likes becomes unliked with 9, and an unliked one
        // with 10 becomes liked with 11.
        data.setLikeTotal(data.getLikeTotal() + (data.isLiked() ? -1 : 1));
        data.setLiked(data.isLiked() ? 0 : 1);
        circleAdapter.notifyItemChanged(position);
    }

    @Override
    public void onCommentSuccess(ExhibitorCircleComment receiveComment, String commentContent, int position) {
        // The new comment is inserted at index 0 of that post's comment list, and setData redraws
        // the row. The position must still index the same post.
        ExhibitorCircleData data = circleAdapter.getData().get(position);
        List<ExhibitorCircleComment> commentDataList = data.getData();
        ExhibitorCircleComment comment = buildComment(receiveComment, commentContent);
        commentDataList.add(0, comment);
        data.setData(commentDataList);
        circleAdapter.setData(position, data);
    }

    @Override
    public void onCommentFailed(String msg) {
        showToast(TextUtils.isEmpty(msg) ? mTipNetWorkError : msg);
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isFirst) {
        LogUtils.debug("onLoadFirstDataEmpty   " + isFirst);
        hideRefreshing();
        if (!isFirst) {
            showLoadingState();
        }
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isPullToRefresh, boolean hasNext, Collection dataList) {
        LogUtils.debug("onLoadFirstDataSuccess   " + dataList.toString());
        if (isPullToRefresh) {
            circleDataList.clear();
            circleDataList.addAll((List<ExhibitorCircleData>) dataList);
        }
        hideRefreshing();
        circleAdapter.setNewData((List<ExhibitorCircleData>) dataList);
        circleAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        pageIndex++;
        showContentState();
        if (hasNext) {
            circleAdapter.setEnableLoadMore(true);
        } else {
            circleAdapter.setEnableLoadMore(false);
        }
        scrollToPosition(mRecyclerView, 0);
    }

    @Override
    public void onLoadMoreDataSuccess(int n, boolean hasNext, Collection dataList) {
        LogUtils.debug("onLoadMoreDataSuccess   " + dataList.toString());
        if (dataList == null || dataList.isEmpty()) {
            circleAdapter.setEnableLoadMore(false);
            circleAdapter.loadMoreEnd(true);
            return;
        }
        circleAdapter.addData(dataList);
        pageIndex++;
        if (hasNext) {
            circleAdapter.setEnableLoadMore(true);
            circleAdapter.loadMoreComplete();
        } else {
            circleAdapter.setEnableLoadMore(false);
            circleAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onLoadDataFailed(boolean isFirst, int errorCode, boolean isShowCacheError, String msg) {
        //失败或错误时：
        //1)如果是下拉刷新则停止刷新
        //2)如果是上啦加载则显示加载更多错误
        //3)如果无数据，显示错误提示
        //4)如果有数据，提示网络不可用使用本地数据浏览
        hideRefreshing();
        // A first-load failure only stops the spinner and leaves the current view as it is.
        if (isFirst) {
            return;
        }
        if (isShowCacheError) {
            if (circleAdapter == null || CollectionUtils.isEmpty(circleAdapter.getData())) {
                //无数据时显示错误提示
                showErrorState(msg);
            } else {
                //当前有数据，提示用户网络不可用
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    showToast(TextUtils.isEmpty(msg) ? mTipNetWorkError : msg);
                } else {
                    showToast(TextUtils.isEmpty(msg) ? mNetWorkUnused : msg);
                }
            }
        } else {
            // Without the cache-error flag the failure is treated as a load-more failure and shown
            // in the footer.
            circleAdapter.loadMoreFail();
        }
    }

    private void hideRefreshing() {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
    }

    /**
     * Uses the layout positions of the first and last attached children to pick the scroll method.
     * With children showing positions 3 to 8, a target of 0 uses smoothScrollToPosition, while a
     * target of 5 is child index 2 and is scrolled by that child's top offset.
     */
    private void scrollToPosition(RecyclerView recyclerView, int position) {
        int firstView = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastView = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstView) {
            //第一种可能:跳转位置在第一个可见项之前，使用smoothScrollToPosition
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastView) {
            //第二种可能:跳转位置在第一个可见项之后，且已经显示在当前屏幕
            //smoothScrollBy来滑动到指定位置
            int movePosition = position - firstView;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            //第三种可能:跳转位置在最后可见项之后，使用smoothScrollToPosition
            recyclerView.smoothScrollToPosition(position);
        }
    }
}
