/*
 * Lists the user's own meetings. onCreate binds the views, creates the presenter and requests the
 * list; the presenter answers through showMineMeetings or showMineError. Tapping a row opens
 * MeetingDetailActivity with from = 1 and all of the user's meetings grouped by day, so the detail
 * screen shows them directly, without fetching and without a category grid.
 */
package com.brivomex.imaster.exhibit.meeting.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.baselib.utils.NetworkCheck;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.index.meeting.MeetingTimeAdapter;
import com.brivomex.imaster.exhibit.meeting.MeetingGrouper;
import com.brivomex.imaster.exhibit.meeting.mvp.MineMeetingContract;
import com.brivomex.imaster.exhibit.meeting.mvp.MineMeetingPresenterImpl;
import com.brivomex.imaster.exhibit.model.response.MeetingMineResponse;

/**
 * 功能描述: 我的会议
 */
public class MeetingMineActivity extends EFBaseActivity implements MineMeetingContract.MineMeetingView {

    @BindView(R.id.rv_meeting_list)
    RecyclerView mRvList;
    @BindView(R.id.ev_state_view)
    EFEmptyView mEmptyView;

    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;

    private Unbinder unbinder;
    /**
     * Created in onCreate after the views are bound, before the first reload.
     */
    private MineMeetingPresenterImpl presenter;
    /**
     * Replaced by a fresh adapter on each non-empty answer.
     */
    private MeetingTimeAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MeetingMineActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_meeting_mine);
        unbinder = ButterKnife.bind(this);
        setupToolbar(getString(R.string.text_meeting_mine));
        setupList();

        presenter = new MineMeetingPresenterImpl(this);
        mEmptyView.showLoading();
        reload();
    }


    private void setupList() {
        mRvList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // Retry reloads only when a network is available; otherwise it shows the no-network text
        // as a toast.
        mEmptyView.setOnRetryClickListener(view -> {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                reload();
            } else {
                showToast(mNoneNetWorkStr);
            }
        });
    }

    /**
     * 设置头部 ToolBar
     */
    private void setupToolbar(String title) {

        initToolbar(R.drawable.back_navigate, title, true).setNavigationOnClickListener(v -> finish());
    }

    /**
     * Shows the loading state and asks again; the answer comes back in showMineMeetings or
     * showMineError.
     */
    public void reload() {
        mEmptyView.showLoading();
        presenter.loadMineMeetings();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views; the binding throws if this happens twice.
        unbinder.unbind();
    }



    @Override
    public void showMineMeetings(MeetingMineResponse response) {
        mEmptyView.hide();
        // An empty list shows the no-data state instead of an adapter.
        if (response.getDataList().size() > 0) {
            adapter = new MeetingTimeAdapter(response.getDataList(), true);
            adapter.setOnItemClickListener((adapter, view, position) -> {
                // Rapid repeated taps are ignored, so one tap starts one detail screen.
                if(ClickUtils.isFastClick()){
                    return;
                }
                // The tapped position is not used: the whole list is grouped by day and sent with
                // from = 1, so every row opens the same data.
                MeetingDetailActivity.start(MeetingMineActivity.this,MeetingGrouper.buildResponse(MeetingGrouper.groupByDay(response.getDataList())),1);
            });
            mRvList.setAdapter(adapter);
        } else {
            mEmptyView.showNoData();
        }
    }

    @Override
    public void showMineError(String showMessage) {
        // An error replaces the list with the network-error view; its retry shows loading again
        // and reloads.
        mEmptyView.showNetworkErrorText(view -> {
            // Retry from the error view only shows the no-network toast while offline.
            if (!NetworkCheck.checkNetwork(getApplicationContext())) {
                return;
            }
            mEmptyView.showLoading();
            reload();
        });
    }
}
