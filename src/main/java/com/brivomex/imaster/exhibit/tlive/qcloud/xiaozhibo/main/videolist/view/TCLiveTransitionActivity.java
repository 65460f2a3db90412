/*
 * Shows the detail page of one live stream chosen by an intent id. From it the user can mark "want
 * to see", share, open product or exhibitor detail, or enter the stream as anchor or audience.
 * onCreate binds views, builds the presenter and both adapters, and requests the detail;
 * getLiveDetailSuccess stores the response in mLiveDate and fills the views through updateUI.
 * While the live state is 1, an RxJava interval polls getCanLiveState every 10 seconds. A playable
 * result either switches the anchor's view to "enter" and stops polling, or refetches the detail.
 * mLiveDate, mCurrentLiveState and mDisposable are the state the presenter callbacks and click
 * handlers share.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.contract.ValidationResult;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity;
import com.brivomex.imaster.exhibit.model.response.LiveDetailResponse;
import com.brivomex.imaster.exhibit.model.response.LiveProductListData;
import com.brivomex.imaster.exhibit.model.response.LiveWantSeeListData;
import com.brivomex.imaster.exhibit.push.PushManager;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.anchor.TCCameraAnchorActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.audience.TCAudienceActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.widget.wanttosee.TCWSLayout;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.login.TCUserMgr;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.TCLiveTransitionContract;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.adapter.LiveExhibitImageAdapter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.adapter.WantSeeUserAdapter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.presenter.TCLiveTransitionPresenter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils.TCLiveShareUtils;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.widget.SpacesItemDecoration;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.ClipboardUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.ShareImageHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.brivomex.imaster.exhibit.widget.LiveStateButton;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class TCLiveTransitionActivity extends EFBaseActivity implements TCLiveTransitionContract.TCLiveTransitionView {
    /**
     * Intent extra key read by obtainIntentData; callers put the live id under it as an int.
     */
    public static final String INTENT_PUT_LIVEID_DATA_KEY = "liveId";
    /**
     * Falls back to 0 when the extra is absent, and that 0 is still sent to the presenter.
     */
    private int mLiveId;
    /**
     * Copied from the detail response, then raised by one locally after a successful want-see
     * update.
     */
    private int mWantSeeCount;
    private TCLiveTransitionPresenter mPresenter;
    private boolean mWantLive;
    /**
     * Null until the first successful detail response; most click handlers return early while it
     * is null.
     */
    private LiveDetailResponse mLiveDate;
    @BindView(R.id.iv_live_image)
    ImageView ivLiveImage;
    @BindView(R.id.iv_live_button)
    LiveStateButton ivLiveButton;
    @BindView(R.id.tv_live_user_rank)
    TextView mUserRankView;
    @BindView(R.id.tv_live_user_name)
    TextView mUserNameView;
    @BindView(R.id.iv_live_user_icon)
    ImageView mUserIconView;
    @BindView(R.id.tv_live_introduction)
    TextView mIntroductionView;
    @BindView(R.id.tv_live_want_count)
    TextView mWantCountView;
    @BindView(R.id.tv_live_want_count_image)
    TextView mWantCountImageView;
    @BindView(R.id.ll_live_want)
    AutoLinearLayout mWantLayout;
    @BindView(R.id.tchl_heart_layout)
    TCWSLayout mTCHeartLayout;
    @BindView(R.id.tv_sponsor_live_title)
    TextView mTitleView;
    @BindView(R.id.tv_live_start_date)
    TextView mStartDateView;
    @BindView(R.id.tv_live_start_time)
    TextView mStartTimeView;
    @BindView(R.id.rv_live_want_see_user_list)
    RecyclerView mWantSeeUserListRecyclerView;
    @BindView(R.id.layout_enter_live_root)
    AutoRelativeLayout mEnterLiveRootView;
    @BindView(R.id.rl_tclive_video_layout)
    AutoLinearLayout rl_live_video_layout;
    @BindView(R.id.rl_live_exhibitor_info)
    AutoRelativeLayout mExhibitorInfoLayout;
    @BindView(R.id.live_exhibitor_name)
    TextView mLiveExhibitorName;
    @BindView(R.id.recycler_live_exhibit_image)
    RecyclerView mExhibitImageRecyclerView;

    private List<LiveWantSeeListData> mWantSeeListData = new ArrayList<>();
    private List<LiveProductListData> mExhibitImageList = new ArrayList<>();
    private WantSeeUserAdapter mWantSeeUserAdapter;
    private LiveExhibitImageAdapter mImageAdapter;
    /**
     * Polling subscription; once assigned it is never set back to null, so initTiming runs the
     * interval at most once per activity.
     */
    private Disposable mDisposable;
    /**
     * Starts at -1 so the first response always passes the same-state check at the top of
     * updateUI; the states handled there are 1, 2 and 3.
     */
    private int mCurrentLiveState = -1;
    /**
     * Passed to the share URL builder together with the live id.
     */
    private int mLiveParty;
    /**
     * An empty value makes the exhibitor-detail tap do nothing.
     */
    private String liveSponsorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tclive_transition);
        // Binding must come before the init methods below, which all use the bound views.
        ButterKnife.bind(this);
        initToolbar();
        initPresenter();
        obtainIntentData();
        initWantSeeView();
        initProductImageView();
        showLoadingView();
        // Runs last, after obtainIntentData has set mLiveId and the loading view is up; its result
        // arrives through getLiveDetailSuccess or getLiveDetailFailed.
        mPresenter.getLiveDetail(mLiveId);
    }

    /**
     * 开启轮询
     */
    private void initTiming() {
        // Keeps repeated state-1 responses from starting a second interval.
        if (mDisposable != null) {
            return;
        }
        // The first tick fires at once and then every 10 seconds; with no scheduler given,
        // interval emits on RxJava's computation scheduler, so each getCanLiveState request starts
        // off the main thread.
        mDisposable = Observable.interval(0, 10, TimeUnit.SECONDS)
                .doOnNext(aLong -> netWorkingObtainData())
                .subscribe();
    }

    /**
     * 设置商品图片
     */
    private void initProductImageView() {
        mImageAdapter = new LiveExhibitImageAdapter(mExhibitImageList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
        mExhibitImageRecyclerView.setLayoutManager(layoutManager);
        mExhibitImageRecyclerView.addItemDecoration(new SpacesItemDecoration());
        mExhibitImageRecyclerView.setAdapter(mImageAdapter);
        // The click position indexes mLiveDate's product list rather than the adapter's own list;
        // both come from the same getProductList call in updateUI.
        mImageAdapter.setOnClickListener((view, position) -> {
            if (ClickUtils.isFastClick()) return;
            if (mLiveDate == null){
                return;
            }
            List<LiveProductListData> productListData = mLiveDate.getProductList();
            if (CollectionUtils.isEmpty(productListData)){
                return;
            }
            LiveProductListData productListBean = productListData.get(position);
            if (productListBean == null){
                return;
            }
            // The product id is passed for both id arguments.
            ExhibitDetailActivity.start(TCLiveTransitionActivity.this,productListBean.getId(),productListBean.getId());
        });
    }

    /**
     * 设置想看用户列表信息
     */
    private void initWantSeeView() {
        mWantSeeUserAdapter = new WantSeeUserAdapter(mWantSeeListData);
        // Horizontal scrolling is disabled, so only the entries that fit on screen are visible;
        // updateUI keeps the list at or under the want-see count.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

        };
        mWantSeeUserListRecyclerView.setLayoutManager(layoutManager);
        mWantSeeUserListRecyclerView.addItemDecoration(new SpacesItemDecoration());
        mWantSeeUserListRecyclerView.setAdapter(mWantSeeUserAdapter);
    }

    private void initPresenter() {
        mPresenter = new TCLiveTransitionPresenter(this);
    }

    /**
     * 请求直播状态
     */
    private void netWorkingObtainData() {
        mPresenter.getCanLiveState(mLiveId);
    }

    /**
     * 提取意图传递数据
     */
    private void obtainIntentData() {
        mLiveId = getIntent().getIntExtra(INTENT_PUT_LIVEID_DATA_KEY,0);
    }

    /**
     * 设置 toolbar
     */
    private void initToolbar() {
        initToolbar(R.drawable.back_navigate, getString(R.string.Live_Information),true)
                .setNavigationOnClickListener(v -> finish());
    }
    @OnClick({R.id.ll_live_want, R.id.rl_to_go_live_layout,R.id.tl_live_share_bg,R.id.tv_live_exhibitor_detail,
            R.id.iv_live_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_live_want:
                // A tap before the detail response arrives does nothing.
                if (ClickUtils.isFastClick() || mLiveDate == null) return;
                // A value of 1 means the user has already marked this live.
                if (mLiveDate.getWantLive() == 1){
                    showToast(getString(R.string.item_live_Already_Clicked));
                    return;
                }
                // Set locally before the server answers, so a second tap meanwhile shows the
                // already-clicked toast instead of sending a second request.
                mLiveDate.setWantLive(1);
                // Event code 14 carries the live id as a string for other subscribers.
                EventBus.getDefault().post(new MessageEvent(14, 0, mLiveId+""));
                // Together with the call below this adds eight heart animations.
                for (int i = 0; i < 7; i++) {
                    mTCHeartLayout.addFavor();
                }
                mTCHeartLayout.addFavor();
                mPresenter.updateUserWantSee(mLiveId);
                break;
            case R.id.rl_to_go_live_layout:
                // The enter layout is visible only after state 2 or a playable poll result, so
                // taps on a hidden entry are ignored.
                if (mEnterLiveRootView.getVisibility() != View.VISIBLE) return;
                // After the access check passes, the current anchor who is not flagged as audience
                // starts publishing; everyone else opens the player, and the anchor flagged as
                // audience gets nothing; a failed check is ignored.
                AppConfigManager.checkLiveAccess(this, mLiveDate, new ValidationResult() {
                    @Override
                    public Boolean Success() {
                        if(UserHelper.getInstance().getUserInfo().getUserAccountId().equals(mLiveDate.getAnchorId())){
                            // 判断是否是主播
                            if (!UserHelper.getInstance().isAudience()){
                                startPublish();
                            }
                        }else {
                            toSeeLive();
                        }
                        return null;
                    }

                    @Override
                    public Boolean Error(String message) {
                        return null;
                    }
                });
                break;
            case R.id.tl_live_share_bg: //分享
                if (ClickUtils.isFastClick() || mLiveDate == null) return;
                // Built once per tap from the live id and mLiveParty, then reused by the popup's
                // listener.
                final String shareUrl = TCLiveShareUtils.createShareUrl(this, String.valueOf(mLiveDate.getId()), mLiveParty);
                SharePopWindow popWindow = new SharePopWindow(this, 1);
                popWindow.show(rl_live_video_layout);
                popWindow.setOnItemClickListener((view1, position) -> {
                    // Positions 0 and 1 share the image with the live name, description and URL,
                    // position 3 copies the URL, and any other position does nothing.
                    if (position == 0 || position == 1){
                        ShareImageHelper.shareFromUrl(TCLiveTransitionActivity.this, mLiveDate.getShareImgUrl(), position, mLiveDate.getLiveName(), mLiveDate.getLiveDesc(), shareUrl,
                                3, mLiveId+"");
                    }else if (position == 3){
                        ClipboardUtils.copyText(TCLiveTransitionActivity.this,shareUrl);
                    }
                });
                break;
            case R.id.tv_live_exhibitor_detail:
                if (ClickUtils.isFastClick()) return;
                if (TextUtils.isEmpty(liveSponsorId)){
                    return;
                }
                ExhibitorDetailActivity.start(this,liveSponsorId);
                break;
            default:
                break;
        }
    }

    /**
     * 进行推流
     */
    private void startPublish() {
        Intent intent = new Intent(TCLiveTransitionActivity.this, TCCameraAnchorActivity.class);
        // The push URL is handed over through a static field, not the intent, so it has to be set
        // before the anchor screen starts.
        AppConstants.LiveInfo.pushUrl = mLiveDate.getPushUrl();
        intent.putExtra("room_title", mLiveDate.getLiveName());
        intent.putExtra("user_id", TCUserMgr.getInstance().getUserId());
        intent.putExtra("user_nick", mLiveDate.getAnchorName());
        intent.putExtra("user_headpic", mLiveDate.getAnchorImgUrl());
        intent.putExtra("cover_pic", mLiveDate.getLiveImgUrl());
        intent.putExtra("user_group_id", mLiveDate.getStreamName());
        intent.putExtra("user_location", "");
        intent.putExtra("ShareImgUrl",mLiveDate.getShareImgUrl());
        intent.putExtra("LiveDesc",mLiveDate.getLiveDesc());
        intent.putExtra("LIVE_ID",String.valueOf(mLiveDate.getId()));
        intent.putExtra("LiveDetail",mLiveDate.getLiveParty());
        startActivity(intent);
        // The transition page closes after starting the publisher, so Back does not return to it.
        finish();
    }

    /**
     * 进入观众页面观看直播
     */
    private void toSeeLive() {
        // Pull URL and anchor id are also stored statically for the audience screen, alongside the
        // intent extras.
        AppConstants.LiveInfo.pullUrl = mLiveDate.getPullUrl();
        AppConstants.LiveInfo.anchorId = mLiveDate.getAnchorId();
        Intent intent = new Intent(this, TCAudienceActivity.class);
        intent.putExtra("LIVE_ID",String.valueOf(mLiveDate.getId()));
        intent.putExtra("play_url", mLiveDate.getPullUrl());
        intent.putExtra("pusher_id", mLiveDate.getAnchorId());
        intent.putExtra("pusher_name", mLiveDate.getAnchorName());
        intent.putExtra("pusher_avatar", mLiveDate.getAnchorImgUrl());
        // Counts are passed as strings.
        intent.putExtra("heart_count", String.valueOf(mLiveDate.getLiveLikeCount() + ""));
        intent.putExtra("member_count", String.valueOf(mLiveDate.getLiveWatchCount() + ""));
        intent.putExtra("group_id", String.valueOf(mLiveDate.getStreamName() + ""));
        intent.putExtra("play_type", "null");
        intent.putExtra("file_id", "");
        intent.putExtra("cover_pic", mLiveDate.getLiveImgUrl());
        intent.putExtra("timestamp", "null");
        intent.putExtra("room_title", mLiveDate.getLiveName());
        intent.putExtra("LiveDetail",mLiveDate.getLiveParty());
        intent.getExtras();
        // This page is not finished here, so Back returns to it and any running poll keeps going.
        startActivity(intent);
    }

    @Override
    public void getLiveDetailSuccess(LiveDetailResponse data) {
        // A null response shows the empty view and keeps any earlier mLiveDate and polling
        // unchanged.
        if (data == null){
            showNoneDataView();
            return;
        }else {
            hiddenEmptyView();
        }
        this.mLiveDate = data;
        updateUI(data);
        // Only the not-yet-started state (1) polls; any other state stops a running poll.
        if (data.getLiveState() == 1){
            initTiming();
        }else {
            if (mDisposable != null && !mDisposable.isDisposed()){
                mDisposable.dispose();
            }
        }
    }

    /**
     * 更新 UI
     * @param data
     */
    private void updateUI(LiveDetailResponse data) {
        // A response whose live state equals the last one applied returns here, leaving every view
        // unchanged, including counts, want-see users and product images.
        if (mCurrentLiveState == data.getLiveState()) return;
        mLiveParty = data.getLiveParty();
        liveSponsorId = data.getLiveSponsorId();
        mWantLive = data.getWantLive()==1;
        // Party 2 shows the exhibitor block, whose detail link uses liveSponsorId.
        if (data.getLiveParty()==2){
            mExhibitorInfoLayout.setVisibility(View.VISIBLE);
        }else {
            mExhibitorInfoLayout.setVisibility(View.GONE);
        }
        mIntroductionView.setText(data.getLiveDesc());
        List<LiveWantSeeListData> wantSeeListDatas = data.getWantSeeList();
        mWantSeeCount = data.getLiveWantCount();
        // 按想看人数截取或补齐用户列表
        if (mWantSeeCount >= 20){
            if (wantSeeListDatas.size() >= 20){
                wantSeeListDatas = wantSeeListDatas.subList(0,19);
            }else{
                int subValue = mWantSeeCount - wantSeeListDatas.size();
                for (int i = 0; i < subValue; i++) {
                    // Blank entries are added straight into the list held by the response object.
                    wantSeeListDatas.add(new LiveWantSeeListData("",""));
                }
            }
        }else {
            if (wantSeeListDatas.size() >= mWantSeeCount){
                wantSeeListDatas = wantSeeListDatas.subList(0,mWantSeeCount);
            }else{
                int subValue = mWantSeeCount - wantSeeListDatas.size();
                for (int i = 0; i < subValue; i++) {
                    wantSeeListDatas.add(new LiveWantSeeListData("",""));
                }
            }
        }
        mWantCountImageView.setText(String.valueOf(mWantSeeCount));
        mWantCountView.setText(String.valueOf(mWantSeeCount));
        mWantSeeUserAdapter.setNewData(wantSeeListDatas);
        mUserNameView.setText(data.getAnchorName());
        mUserRankView.setText(data.getAnchorPost());
        Glide.with(this).load(data.getAnchorImgUrl()).placeholder(R.drawable.default_user_icon)
                .error(R.drawable.default_user_icon).dontAnimate().transform(new GlideCircleTransform(this)).into(mUserIconView);
        mTitleView.setText(data.getLiveName());
        mStartDateView.setText(data.getMonthDay());
        mStartTimeView.setText(data.getDayTime());
        mLiveExhibitorName.setText(data.getLiveSponsorName());
        Glide.with(this)
                .load(data.getLiveImgUrl())
                .placeholder(R.drawable.none_data)
                .error(R.drawable.none_data)
                .dontAnimate()
                .into(ivLiveImage);
        // Recorded only after the views are filled, so the guard at the top compares against the
        // state already shown.
        mCurrentLiveState = data.getLiveState();
        // State 1 shows the not-started label with entry hidden, state 2 the live label with entry
        // shown, and state 3 hides entry but keeps the previous label.
        if (data.getLiveState() == 1){
            ivLiveButton.setContent(getString(R.string.live_unplay_));
            mEnterLiveRootView.setVisibility(View.GONE);
        }else if (data.getLiveState() == 2){
            ivLiveButton.setContent(getString(R.string.live_living_));
            mEnterLiveRootView.setVisibility(View.VISIBLE);
        }else if (data.getLiveState() == 3){
            mEnterLiveRootView.setVisibility(View.GONE);
        }
        mImageAdapter.setNewData(data.getProductList());
    }

    @Override
    public void getLiveDetailFailed(String exception) {
        showToast(exception);
        // The retry button requests the detail again.
        showNetErrorView(exception,view -> mPresenter.getLiveDetail(mLiveId));
    }

    @Override
    public void updateUserWantSeeSuccess(Boolean ignore) {
        // True means the server accepted the mark; the push tags subscribe this device to the live
        // and its activity.
        if (ignore){
            PushManager.addTag(this, "live" + mLiveDate.getId());
            PushManager.addTag(this, "" + mLiveDate.getActivityId());
            mWantSeeCount++;
            mWantCountImageView.setText(String.valueOf(mWantSeeCount));
            mWantCountView.setText(String.valueOf(mWantSeeCount));
            // Further taps are blocked only after the server accepts; false re-enables them.
            mWantLayout.setClickable(false);
            // Refetches the detail, but updateUI ignores it unless the live state has changed.
            mPresenter.getLiveDetail(mLiveId);//更新想看列表
        }else {
            mWantLayout.setClickable(true);
        }
    }

    @Override
    public void updateUserWantSeeFailed(String exception) {
        showToast(exception);
        mWantLayout.setClickable(true);
        // Removes the same two tags the success path adds.
        PushManager.deleteTag(this, "live" + mLiveDate.getId());
        PushManager.deleteTag(this, "" + mLiveDate.getActivityId());
    }

    @Override
    public void getCanLiveStateSuccess(Boolean canPlay) {
        // False results change nothing, and polling continues.
        if (canPlay){
            if(UserHelper.getInstance().getUserInfo().getUserAccountId().equals(mLiveDate.getAnchorId())){
                // 判断是否是主播
                if (UserHelper.getInstance().isAudience()){
                    return;
                }
                ivLiveButton.setContent(getString(R.string.live_living_));
                mEnterLiveRootView.setVisibility(View.VISIBLE);
                // The anchor's entry is now shown, so polling stops here without another detail
                // request.
                if (mDisposable != null && !mDisposable.isDisposed()){
                    mDisposable.dispose();
                }
            }else {
                // Other viewers refetch the detail; a new state reaches updateUI, and
                // getLiveDetailSuccess stops polling once the state is no longer 1.
                mPresenter.getLiveDetail(mLiveId);
            }
        }
    }

    @Override
    public void getCanLiveStateFailed(String exception) {
        // 轮询失败不提示
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the interval from calling the presenter after the activity is gone.
        if (mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }
}
