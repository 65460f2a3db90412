/*
 * Shows a paged list of business-circle posts, either the public list or one actor's list, with
 * pull-to-refresh and load-more. onCreate reads the intent extras first, because the title, the
 * publish button and the presenter choice depend on them. It then builds the adapter and requests
 * page 1. The presenter's results come back through the CircleListView callbacks, which stop the
 * spinner, fill or extend the list and advance pageIndex. A broadcast of the circle update action
 * triggers a fresh reload, and the receiver is unregistered in onDestroy.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.model.ButtonItem;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.FeatureFlags;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.demand.model.DemandModel;
import com.brivomex.imaster.exhibit.demand.view.DemandPublishActivity;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.CircleListContract;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.presenter.ActorCircleListPresenter;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.presenter.PublicCircleListPresenter;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.adapter.BusinessCircleAdapter;
import com.brivomex.imaster.exhibit.model.request.TagData;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.phone.TranslucentActivity;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.utils.LoginGuard;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BusinessCircleActivity extends EFBaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        CircleListContract.CircleListView {

    @BindView(R.id.rv_business_circle)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_business_circle)
    SwipeRefreshLayout mRefreshLayout;
    @BindString(R.string.mine_movement_management_title)
    String mTitleNameSelf;
    @BindString(R.string.message_title_movement)
    String mTitleNameByOther;
    @BindString(R.string.mine_movement_management_publish)
    String mTitleNamePublish;

    private Unbinder unbinder;

    private BusinessCircleAdapter adapter;

    private CircleListContract.CircleListPresenter presenter;

    /**
     * List passed to the adapter when it is built; first-page results replace its contents before
     * notifyDataSetChanged, while later pages go through adapter.addData.
     */
    private List<BusinessCircleData> circleList = new ArrayList<>();

    /**
     * Next page to request: refreshData resets it to 1 and each successful load adds one, so after
     * the first page succeeds it is 2 and onLoadMoreRequested asks for page 2.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    private Boolean audience = UserHelper.getInstance().isAudience();

    private String exhibitorId;

    /**
     * Empty or absent selects the public-list presenter, otherwise the actor presenter; the value
     * is also passed to every loadPage call.
     */
    private String actorId;

    /**
     * When equal to "detail", the title switches to the other-party string and no publish button
     * is added; the value is also given to the adapter and forwarded to the detail screen.
     */
    private String pageTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_business_circle);

        // Binding has to come before the calls below, since they use mRefreshLayout, mRecyclerView
        // and the bound title strings.
        unbinder = ButterKnife.bind(this);
        // Runs first so that pageTag and actorId are set before setupToolbar and initPresenter
        // read them.
        initData();
        initRefreshLayout();
        setupToolbar();
        // The presenter must exist before refreshData, which calls presenter.loadPage.
        initPresenter();
        initRecyclerView();
        initAdapter();
        refreshData();
    }

    private void initData() {
        exhibitorId = getIntent().getStringExtra("exhibitorId");
        actorId = getIntent().getStringExtra("actorId");
        pageTag = getIntent().getStringExtra("page_tag");
        // Registers refreshReceiver for the update action; onDestroy unregisters it.
        BroadcastSender.getInstance().register(this, refreshReceiver, "com.exhibitor.circle.update");
    }

    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeColors(ThemeUtils.getThemeColor(),
                getResources().getColor(R.color.colorPrimaryDark));
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void setupToolbar() {
        AnalyticsTracker.getInstance().onEvent("momentManagePage_view");
        initToolbar(R.drawable.back_navigate,
                (TextUtils.equals(pageTag, "detail") ? mTitleNameByOther : mTitleNameSelf), true)
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        setSubTitleEnable(true);
        if (!TextUtils.equals(pageTag, "detail")) {
            ButtonItem rightIcon = new ButtonItem();
            rightIcon.setTitle(mTitleNamePublish);
            rightIcon.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.getInstance().onEvent("momentManagePage_edit");
                    // When the login/registration check returns true, the publish action stops
                    // here.
                    if (LoginGuard.checkLoginAndRegistration(BusinessCircleActivity.this)) {
                        return;
                    }
                    ActivityNavigator.recordPublishClick(BusinessCircleActivity.this);
                    // With this flag on, a limit message is shown in TranslucentActivity instead
                    // of the publish screen. Otherwise DemandPublishActivity opens with empty tag
                    // and exhibitor lists and a new DemandModel.
                    if (FeatureFlags.LOG_ENABLED) {
                        TranslucentActivity.Companion.startWithMessage((Context) BusinessCircleActivity.this, 8,
                                (CharSequence) App.getInstance().getString(R.string.shangmaiquan_limit_msg));
                    } else {
                        ArrayList<FilterExhibitorData> mtmExhibitorList = new ArrayList<>();
                        ArrayList<TagData> tagList = new ArrayList<>();
                        DemandModel demandModel = new DemandModel();
                        DemandPublishActivity.start(BusinessCircleActivity.this, tagList, mtmExhibitorList, demandModel);
                    }
                }
            });
            addRightIcon(new ButtonItem[]{rightIcon});
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring itself on updates.
        mRecyclerView.setHasFixedSize(true);
    }

    /**
     * Shows the spinner, resets to page 1 and requests it; the load callbacks below turn the
     * spinner off again.
     */
    private void refreshData() {
        mRefreshLayout.setRefreshing(true);
        pageIndex = 1;
        presenter.loadPage(pageIndex, pageSize, actorId);
    }

    private void initPresenter() {
        if (TextUtils.isEmpty(actorId)) {
            presenter = new PublicCircleListPresenter(this);
        } else {
            presenter = new ActorCircleListPresenter(this);
        }
    }

    private void initAdapter() {
        adapter = new BusinessCircleAdapter(this, circleList);
        adapter.openLoadAnimation();
        // Lets the adapter call onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onAdapterItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapterinner, viewinner, positioninner) ->
                onAdapterChildClick(adapterinner, viewinner, positioninner)
        );
        // The same pageTag that picks the toolbar title is handed to the adapter as its mode.
        adapter.setMode(pageTag);
    }

    private void onAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the adapter's current data, and the size check against position means an index
        // past the end opens nothing.
        List<BusinessCircleData> circleList = this.adapter.getData();
        if (CollectionUtils.isEmpty(circleList)) {
            return;
        }
        if (circleList.size() > position) {
            String id = circleList.get(position).getCommercialDistrictId();
            Intent intent = new Intent(this, BusinessCircleDetailActivity.class);
            // The detail screen reads the id under DISTRICT_ID and gets pageTag unchanged.
            intent.putExtra("DISTRICT_ID", id);
            intent.putExtra("page_tag", pageTag);
            startActivity(intent);
        }
    }

    private void onAdapterChildClick(BaseQuickAdapter adapterinner, View viewinner, int position) {
        String reason = ((BusinessCircleData) adapter.getData().get(position)).getVerifyContent();
        final View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_online_reason, null);
        ((TextView) (view.findViewById(R.id.content))).setText(reason);
        // Only the three look-reason child views open the dialog with the post's verify content,
        // and its OK button just dismisses it; other child clicks do nothing.
        switch (viewinner.getId()) {
            case R.id.look_text_reason:
            case R.id.look_image_text_reason:
            case R.id.look_video_reason:
                DialogHelper.showViewOkDialog(this, view, (dialogInterface, i) -> dialogInterface.dismiss());
                break;
            default:
                break;
        }
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores intents with a null action or any action other than the update one.
            if (intent.getAction() != null && intent.getAction().equals("com.exhibitor.circle.update")) {//更新数据
                refreshData();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadFirstDataEmpty(boolean refresh) {
        // The null checks let a callback that arrives after the views are unbound return without a
        // crash.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        View contentView = getContentView();
        if (contentView != null) contentView.setVisibility(View.VISIBLE);
        // An empty first page shows the empty-state view in place of the list.
        showNoneDataView();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean refresh, boolean more, Collection data) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        hiddenEmptyView();
        // Replaces the whole list with the first page, so a refresh drops any pages loaded
        // earlier.
        circleList.clear();
        circleList.addAll(data);
        adapter.notifyDataSetChanged();
        // Load-more ends when the presenter reports no more pages, and is re-armed otherwise;
        // pageIndex then moves from 1 to 2.
        if (!more) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        pageIndex++;
    }

    @Override
    public void onLoadMoreDataSuccess(int page, boolean more, Collection data) {
        // An empty later page ends load-more without moving pageIndex; a non-empty one appends its
        // items and advances, so loading page 2 moves pageIndex to 3.
        if (CollectionUtils.isEmpty(data)) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            adapter.addData(data);
            pageIndex++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean refresh, int page, boolean firstPage, String message) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        // Refresh failures only stop the spinner. Other failures depend on the page: a failed
        // first page shows a retry view when nothing is listed yet, or a toast when old items
        // remain. A failed later page marks load-more as failed in the adapter.
        if (!refresh) {
            if (firstPage) {
                if (CollectionUtils.isEmpty(circleList)) {
                    showNetErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            refreshData();
                        }
                    });
                } else {
                    showToast("刷新数据失败");
                }
            } else {
                adapter.loadMoreFail();
            }
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Requests whatever page pageIndex points to, and the success callbacks advance it.
        presenter.loadPage(pageIndex, pageSize, actorId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in initData and releases the ButterKnife bindings.
        BroadcastSender.getInstance().unregister(refreshReceiver);
        unbinder.unbind();
    }
}
