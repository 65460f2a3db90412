/*
 * Plays a recorded video from the intent's play URL in a full-screen screen with a seek bar, a
 * play/pause toggle and an orientation flip, and shows a pull-to-refresh, paged product list in a
 * panel that slides over the video. onCreate reads the extras, builds the views, starts playback
 * and then registers a call-state listener that mutes the player during calls; onDestroy undoes
 * these steps and reports how long the screen was open. Player events drive the progress display,
 * the cover image and the error exit, while presenter callbacks fill the product list and confirm
 * collection toggles. mPlaying and mVideoPause decide what the play button and onResume do,
 * mCurPageIndex holds the next page to request, and mWaitSyncCollectionPosition allows only one
 * collection request at a time.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.playback;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.baselib.utils.NetworkCheck;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.exhibit.adapter.ExhibitLinearV2Adapter;
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.mine.manageexhibit.weight.SwipeRecyclerView;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.audience.TCAudienceActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.report.TCELKReportMgr;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.ui.ErrorDialogFragment;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.utils.TCUtils;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.widget.TCUserAvatarListAdapter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.login.TCUserMgr;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.TCPlayOrAnchorContract;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.presenter.TCPlayOrAnchorPresenter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils.TCLiveShareUtils;
import com.brivomex.imaster.exhibit.utils.ScreenOrientationListener;
import com.brivomex.imaster.exhibit.utils.ShareImageHelper;
import com.brivomex.imaster.exhibit.utils.ClipboardUtils;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.utils.LoginGuard;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.liu.languagelib.LanguageHelper;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * 点播回放页面
 */
public class TCPlaybackActivity extends Activity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener , TCPlayOrAnchorContract.TCAudienceView, ITXVodPlayListener {
    private static final String TAG = TCAudienceActivity.class.getSimpleName();


    /**
     * Created once; startPlay sets its cache folder and item limit again before every start and
     * hands it to the player.
     */
    private TXVodPlayConfig mTXConfig = new TXVodPlayConfig();
    private TXVodPlayer mTXVodPlayer;
    /**
     * Filled from intent extras in onCreate, so the "" defaults are replaced and a field is null
     * when its extra is absent.
     */
    private String mActorid = "";
    private String mPlayUrl = "";
    private String mPusherId;
    private String mPusherNickname;
    private String mPusherAvatar;
    private String mFileId = "";
    private String mTimeStamp = "";
    private String mLiveid = "";
    private String mCoverUrl = "";
    private String mTitle = "";
    /**
     * Falls back to 1 when the "LiveDetail" extra is missing, and is passed to the share URL
     * builder.
     */
    private int mLiveParty;

    private long mViewedCount;      // 观看人数
    /**
     * True from a successful startPlay until stopPlay; while false, the play button starts
     * playback again instead of toggling pause.
     */
    private boolean mPlaying;
    /**
     * Pause chosen by the user. onResume resumes only when this is false, so a user pause survives
     * a trip to the background.
     */
    private boolean mVideoPause;

    private TXCloudVideoView mTXCloudVideoView;         // 视频显示
    private RecyclerView mRvAvatarList;                 // 主播头像列表
    private RelativeLayout mLiveVodPaly;
    private TextView mTvPusherName;                     // 主播昵称
    private TextView mTvViewed;                         // 观众人数
    private ImageView mIvAvatar, tvSendCard, mLvVodShare, mIvPlay, mIvCover;  // 主播头像
    private RelativeLayout mUserInfoView, mBottomView;
    private Button mBtVodBack;
    private AutoRelativeLayout mBagView; // 购物车
    private AutoLinearLayout mLlShopBag, mEvShowEmptyView;

    private SwipeRecyclerView mRecyclerView;
    private ExhibitLinearV2Adapter mAdapter;
    private SwipeRefreshLayout mRefreshView;
    private TextView mTvProgress;
    private SeekBar mSbProgress;

    private TCUserAvatarListAdapter mAvatarListAdapter;
    private TCPlayOrAnchorContract.Presenter mPresenter;

    /**
     * First page number sent to the presenter when the list is opened or refreshed.
     */
    public static final int PAGE_START_INDEX = 1;
    /**
     * Marks that no collection request is waiting for its callback.
     */
    public static final int DEFAULT_POSITION = -1;
    private String mShareImgUrl;
    private String mLiveDesc;
    private ErrorDialogFragment mErrDlgFragment = new ErrorDialogFragment();
    /**
     * Taken in onCreate; onDestroy turns the elapsed milliseconds into whole seconds, e.g. 95,400
     * ms becomes 95.
     */
    private long mStartPlayPts;          // 开始播放的时间戳，用于统计观看时长
    /**
     * Next page to request; it moves forward only after a successful network load, never after a
     * cached one.
     */
    private int mCurPageIndex = PAGE_START_INDEX;
    /**
     * Adapter position whose collection change is waiting for the presenter callback, or
     * DEFAULT_POSITION when none is pending.
     */
    private int mWaitSyncCollectionPosition = DEFAULT_POSITION;
    private boolean mShowLog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The stored language is applied before the context is wrapped, so resources load in the
        // chosen language.
        LanguageHelper.applyLanguage(newBase);
        super.attachBaseContext(LanguageHelper.wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken first so the duration reported in onDestroy covers the whole time the screen was
        // open.
        mStartPlayPts = System.currentTimeMillis();
        // Listens only for the forced-offline action; onDestroy unregisters the same receiver.
        BroadcastSender.getInstance().register(TCPlaybackActivity.this, mReceiver,
                "com.brivomex.fashionshow.live.FORCE_OFFLINE");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature has to run before setContentView, which Android enforces with an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vod_play);

        // Created before startPlay because a successful start immediately calls watchLog on it.
        mPresenter = new TCPlayOrAnchorPresenter(this);
        Intent intent = getIntent();
        mPusherId = intent.getStringExtra("pusher_id");
        mPlayUrl = intent.getStringExtra("play_url");
        mPusherNickname = intent.getStringExtra("pusher_name");
        mPusherAvatar = intent.getStringExtra("pusher_avatar");
        // The extra must be present and be a number string in a form Long.decode accepts; a
        // leading 0 is read as octal, so "010" becomes 8.
        mViewedCount = Long.decode(intent.getStringExtra("member_count"));
        mFileId = intent.getStringExtra("file_id");
        mTimeStamp = intent.getStringExtra("timestamp");
        mTitle = intent.getStringExtra("room_title");
        mCoverUrl = getIntent().getStringExtra("cover_pic");
        mLiveid = intent.getStringExtra("LIVE_ID");
        mLiveParty = intent.getIntExtra("LiveDetail", 1);
        mShareImgUrl = intent.getStringExtra("ShareImgUrl");
        mLiveDesc = intent.getStringExtra("LiveDesc");
        mActorid = intent.getStringExtra("play_actorid");
        // Created before initView and initPhoneListener: the seek listener calls this player, and
        // the phone listener captures this instance.
        mTXVodPlayer = new TXVodPlayer(this);
        // initView has to run before startPlay, which uses the cover image and the video view it
        // looks up.
        initView();
        startPlay();// 开始播放视频流
        initPhoneListener();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mLiveVodPaly = (RelativeLayout) findViewById(R.id.audience_play_root);
        mTvPusherName = (TextView) findViewById(R.id.anchor_tv_broadcasting_time);
        // Nickname is shortened by TCUtils.getLimitString with a limit of 10.
        mTvPusherName.setText(TCUtils.getLimitString(mPusherNickname, 10));
        findViewById(R.id.anchor_iv_record_ball).setVisibility(View.GONE);
        mIvAvatar = (ImageView) findViewById(R.id.anchor_iv_head_icon);
        TCUtils.showPicWithUrl(this, mIvAvatar, mPusherAvatar, R.drawable.default_user_icon);
        mTvViewed = (TextView) findViewById(R.id.anchor_tv_member_counts);
        tvSendCard = (ImageView) findViewById(R.id.tv_back_live_card);
        mBottomView = (RelativeLayout) findViewById(R.id.play_layout_progress_bar);
        mUserInfoView = (RelativeLayout) findViewById(R.id.layout_live_pusher_info);
        mBagView = (AutoRelativeLayout) findViewById(R.id.rl_vod_shop_bag);
        mLvVodShare = (ImageView) findViewById(R.id.btn_vod_share);
        mBtVodBack = (Button) findViewById(R.id.btn_vod_back);
        mRvAvatarList = (RecyclerView) findViewById(R.id.anchor_rv_avatar);
        mRvAvatarList.setVisibility(View.VISIBLE);
        mAvatarListAdapter = new TCUserAvatarListAdapter(this, mPusherId);
        mRvAvatarList.setAdapter(mAvatarListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvAvatarList.setLayoutManager(linearLayoutManager);
        // Viewer count is shown as a plain decimal number taken from the extra.
        mTvViewed.setText(String.format(Locale.CHINA, "%d",mViewedCount));

        // 购物车列表
        mLlShopBag = (AutoLinearLayout) findViewById(R.id.ll_live_shopping_bag);
        mRefreshView = (SwipeRefreshLayout) findViewById(R.id.srl_live_shopping_bag);
        mRecyclerView = (SwipeRecyclerView) findViewById(R.id.rv_live_shopping_bag);
        mEvShowEmptyView = (AutoLinearLayout) findViewById(R.id.ll_live_shopping_bag_none_data_root);

        mTXCloudVideoView = (TXCloudVideoView) findViewById(R.id.anchor_video_view);          // 播放控件
        mTXCloudVideoView.setLogMargin(10, 10, 45, 55);
        mTvProgress = (TextView)findViewById(R.id.progress_time);
        mIvPlay = (ImageView)findViewById(R.id.play_btn);
        mSbProgress = (SeekBar)findViewById(R.id.seekbar);
        mSbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mTvProgress != null) {
                    // Progress and max are whole seconds split into hours, minutes and seconds;
                    // 3725 shows as 01:02:05 and a max of 5400 as 01:30:00.
                    mTvProgress.setText(String.format(Locale.CHINA, "%02d:%02d:%02d/%02d:%02d:%02d", progress / 3600, (progress % 3600) / 60, (progress % 60),
                                                                                            seekBar.getMax() / 3600,  (seekBar.getMax() % 3600) / 60, (seekBar.getMax() % 3600) % 60));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Set while the finger is on the bar, so progress events from the player do not
                // move the thumb during a drag.
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks to the released position in seconds; the timestamp then makes onPlayEvent
                // skip progress updates for 500 ms, so the bar does not jump back before the seek
                // takes effect.
                mTXVodPlayer.seek(seekBar.getProgress());
                mTrackingTouchTS = System.currentTimeMillis();
                mStartSeek = false;
            }
        });
        mIvCover = (ImageView) findViewById(R.id.background);
        // Blurred cover is shown behind the video until the first frame arrives and again when
        // playback ends.
        TCUtils.blurBgPic(this, mIvCover, mCoverUrl, R.drawable.bg);
        mRefreshView.setOnRefreshListener(this);
        // Language type 1 selects the _cn drawable for the card button; any other value selects
        // the _en drawable.
        if (LanguageHelper.getLanguageType(this) == 1) {
            ((RequestBuilder) Glide.with(this).load(Integer.valueOf(R.drawable.live_invite_submit_bg_cn)).dontAnimate()).into(tvSendCard);//设置图片
        } else {
            ((RequestBuilder) Glide.with(this).load(Integer.valueOf(R.drawable.live_invite_submit_bg_en)).dontAnimate()).into(tvSendCard);//设置图片
        }
        // The adapter has to exist before initRecyclerView, which attaches it to the list.
        initAdapter();
        initRecyclerView();

    }


    /**
     * 开始播放
     */
    private void startPlay() {
        // The cache goes under the app's external files folder; when that folder is null, no cache
        // path is set.
        File cacheDir = getExternalFilesDir(null);
        if(cacheDir != null)
            mTXConfig.setCacheFolderPath(cacheDir.getAbsolutePath() + "/xzbcache");
        mTXConfig.setMaxCacheItems(3);
        mIvCover.setVisibility(View.VISIBLE);
        mTXVodPlayer.setPlayerView(mTXCloudVideoView);
        mTXVodPlayer.setRenderMode(0);
        mTXVodPlayer.setVodListener(this);
        mTXVodPlayer.setConfig(mTXConfig);
        // Autoplay makes startPlay begin playback without a separate resume call.
        mTXVodPlayer.setAutoPlay(true);
        // A nonzero result means the start failed: -1 gets its own message and any other code is
        // added to a generic message. The activity then stops, returns result code 100 with the
        // text under "activity_result" and finishes.
        int result = mTXVodPlayer.startPlay(mPlayUrl);
        if (result != 0) {
            Intent rstData = new Intent();
            if (-1 == result) {
                Log.d(TAG, "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
                rstData.putExtra("activity_result", "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
            } else {
                Log.d(TAG, "视频流播放失败，Error:" + result);
                rstData.putExtra("activity_result", "视频流播放失败，Error:" + result);
            }
            stopPlay(true);
            setResult(100, rstData);
            finish();
        } else { //成功
            // On success a watch log is sent with "1"; stopPlay sends the same call with "2".
            mPlaying = true;
            mPresenter.watchLog(mLiveid, "", "1", "0");
        }
    }

    private void stopPlay(boolean clearLastFrame) {
        if (mTXVodPlayer != null) {
            // The listener is detached before stopping, so no events arrive afterwards. stopPlay
            // runs at the playback end, on errors and in onDestroy, and each run that finds a
            // player sends a "2" watch log.
            mTXVodPlayer.setVodListener(null);
            // clearLastFrame true clears the view; playback end passes false so the last frame
            // stays until the cover is shown.
            mTXVodPlayer.stopPlay(clearLastFrame);
            mPlaying = false;
            mPresenter.watchLog(mLiveid, "", "2", "0");
        }
    }

    /**
     * 获取播放事件
     *
     * @param player 播放
     * @param event  事件id
     * @param param  参数
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Every event goes to report first, including those the branches below ignore.
        report(event);
        if (event == 2005) { // 播放进度
            // While the user is dragging, progress events are dropped.
            if (mStartSeek) {
                return;
            }
            int progress = param.getInt("EVT_PLAY_PROGRESS");
            int duration = param.getInt("EVT_PLAY_DURATION");
            long curTS = System.currentTimeMillis();
            // Keeps progress updates at least 500 ms apart; because onStopTrackingTouch writes the
            // same timestamp, events just after a seek release are skipped too.
            if (Math.abs(curTS - mTrackingTouchTS) < 500) {
                return;
            }
            mTrackingTouchTS = curTS;
            if (mSbProgress != null) {
                mSbProgress.setProgress(progress);
            }
            if (mTvProgress != null) {
                mTvProgress.setText(String.format(Locale.CHINA, "%02d:%02d:%02d/%02d:%02d:%02d", progress / 3600, (progress % 3600) / 60, (progress % 60),
                                duration / 3600,  (duration % 3600) / 60, (duration % 60)));
            }
            if(mSbProgress != null) {
                mSbProgress.setMax(duration);
            }
        }
        else if (event == -2301) { // 网络断连
            // Stops playback, sets the error result and shows the error dialog.
            showErrorAndQuit("网络异常，请检查网络");
        } else if (event == 2006) { // 播放结束
            // At the end, playback is stopped and mPlaying is cleared. Resetting mVideoPause means
            // the next play-button press calls startPlay again instead of resume.
            stopPlay(false);
            mVideoPause = false;
            if(mTvProgress != null) {
                mTvProgress.setText(String.format(Locale.CHINA, "%s", "00:00:00/00:00:00"));
            }
            if (mSbProgress != null) {
                mSbProgress.setProgress(0);
            }
            if (mIvPlay != null) {
                mIvPlay.setBackgroundResource(R.drawable.play_start);
            }
            mIvCover.setVisibility(View.VISIBLE);
        } else if (event == 2003) { // 收到首帧
            // Hides the cover once the first frame has been decoded.
            mIvCover.setVisibility(View.GONE);
        }
    }

    /**
     * 显示错误信息并退出
     */
    private void showErrorAndQuit(String errorMsg) {
        // The result is set before the dialog so the message is returned whenever the activity
        // finishes. The dialog is added only if it is not already shown and the activity is not
        // finishing, and commitAllowingStateLoss avoids an exception after state has been saved.
        stopPlay(true);
        Intent rstData = new Intent();
        rstData.putExtra("activity_result", errorMsg);
        setResult(100, rstData);
        if (!(mErrDlgFragment.isAdded() || this.isFinishing())) {
            Bundle args = new Bundle();
            args.putString("errorMsg", errorMsg);
            mErrDlgFragment.setArguments(args);
            mErrDlgFragment.setCancelable(false);
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.add(mErrDlgFragment, "loading");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Shared by the seek listener and onPlayEvent: the time of the last seek release or progress
     * update, and whether a drag is in progress.
     */
    private long mTrackingTouchTS;
    private boolean mStartSeek;

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
    }

    /**
     * 处理点击事件
     * @param v View
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.anchor_iv_head_icon:
                // Avatar clicks do nothing without an actor id from the intent.
                if (TextUtils.isEmpty(mActorid)) {
                    return;
                }
                FuncNavigator.openExhibitorDetailById(this, mActorid);
                break;
            case R.id.btn_vod_back:// 模拟返回键
                finish();
                break;
            case R.id.tv_back_live_card:
                // The result arrives in addVisitingCardSuccess or addVisitingCardError.
                mPresenter.addVisitingCard(mPusherId, "");
                break;
            case R.id.btn_vod_share:// 彈出分享對話框
                // Repeated taps are ignored so share windows do not stack.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The share URL is built once per tap and captured by the item listener below.
                String liveShareUrl = TCLiveShareUtils.createShareUrl(this, String.valueOf(mLiveid), mLiveParty);
                SharePopWindow popWindow = new SharePopWindow(this, 1);
                popWindow.show(mLiveVodPaly);
                popWindow.setOnItemClickListener((view, position) -> {
                    // Positions 0 and 1 share an image from mShareImgUrl, position 3 copies the
                    // link, and any other position does nothing here.
                    if (position == 0 || position == 1) {
                        ShareImageHelper.shareFromUrl(this, mShareImgUrl,
                                position, mTitle, mLiveDesc, liveShareUrl, 3, mLiveid + "");
                    } else if (position == 3){
                        ClipboardUtils.copyText(TCPlaybackActivity.this, liveShareUrl);
                    }
                });
                break;
            case R.id.btn_vod_shop_bag:// 购物车打开
                mLlShopBag.setVisibility(View.VISIBLE);
                // Opening the bag shows the spinner and reloads from the first page; results
                // arrive in onLoadFirstDataSuccess, onLoadFirstDataEmpty or onLoadDataFailed.
                showRefreshView();
                mCurPageIndex = PAGE_START_INDEX;
                mPresenter.getRecommendProductList(mLiveid, mCurPageIndex);
                break;
            case R.id.play_btn://暂停播放
                // Playing and not paused pauses; paused resumes; not playing (after the end or a
                // failed start) starts over through startPlay, which sends a new watch log.
                if (mPlaying) {
                    if (mVideoPause) {
                        mTXVodPlayer.resume();
                        if (mIvPlay != null) {
                            mIvPlay.setBackgroundResource(R.drawable.play_pause);
                        }
                    } else {
                        mTXVodPlayer.pause();
                        if (mIvPlay != null) {
                            mIvPlay.setBackgroundResource(R.drawable.play_start);
                        }
                    }
                    mVideoPause = !mVideoPause;
                } else {
                    if (mIvPlay != null) {
                        mIvPlay.setBackgroundResource(R.drawable.play_pause);
                    }
                    startPlay();
                }
                break;
            case R.id.v_live_shopping_bag_none://购物车关闭
                mLlShopBag.setVisibility(View.GONE);
                break;
            case R.id.btn_vod_flip:
                ScreenOrientationListener orientationListener = new ScreenOrientationListener(this);
                // From landscape the screen returns to portrait and shows the overlay controls;
                // any other orientation switches to landscape and hides them.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    orientationListener.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    showViewStatus(View.VISIBLE);
                } else {
                    orientationListener.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    showViewStatus(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示或隐藏界面
     * @param visibility  是否显示
     */
    private void showViewStatus(int visibility) {
        // The overlay controls change together. The video view and the product panel are left as
        // they are.
        mBottomView.setVisibility(visibility);
        mBagView.setVisibility(visibility);
        tvSendCard.setVisibility(visibility);
        mLvVodShare.setVisibility(visibility);
        mBtVodBack.setVisibility(visibility);
        mUserInfoView.setVisibility(visibility);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause always pauses, so resuming here only when the user had not paused restores the
        // state from before leaving.
        if (!mVideoPause){
            mTXVodPlayer.resume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mTXVodPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastSender.getInstance().unregister(mReceiver);
        stopPlay(true);
        // Cleared after stopPlay; the phone listener holds only a weak reference, so it does not
        // keep the player alive.
        mTXVodPlayer = null;
        unInitPhoneListener();
        // Measured from onCreate, so it includes paused and buffering time, not only playback.
        long playDuration = (System.currentTimeMillis() - mStartPlayPts) / 1000;//单位秒
        TCELKReportMgr.getInstance().reportELK("vod_play_duration", TCUserMgr.getInstance().getUserId(),
                playDuration, "点播播放时长", null);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again because the receiver is shared through BroadcastSender.
            if (TextUtils.equals("com.brivomex.fashionshow.live.FORCE_OFFLINE", intent.getAction())) {//处理被踢事件
                TCUtils.showKickOut(TCPlaybackActivity.this);
                finish();
            }
        }
    };

    /**
     * The presenter is created directly in onCreate, so this hook stores nothing.
     */
    public void setPresenter(Object o) {

    }

    @Override
    public void watchLogSuccess(Boolean aBoolean) {
    }

    @Override
    public void watchLogError(String msg) {
    }

    @Override
    public void addVisitingCardSuccess(Boolean aBoolean) {
        // A toast appears only on a true result; false is silent.
        if (aBoolean) {
            ToastUtils.showShortToast(this, getString(R.string.live_exchange_cards_has_send));
        }
    }

    @Override
    public void addVisitingCardError(String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void thumbUpError(String msg) {
    }

    @Override
    public void thumbUpSuccess(Boolean aBoolean) {
    }

    private PhoneStateListener mPhoneListener = null;

    /**
     * Mutes the player while a call rings or is active and unmutes it when the line goes idle. The
     * weak reference lets the player be collected while the system still holds this listener;
     * after that, call changes do nothing.
     */
    private static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXVodPlayer> mPlayer;

        public TXPhoneStateListener(TXVodPlayer player) {
            mPlayer = new WeakReference<>(player);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXVodPlayer player = mPlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        player.setMute(false);
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
            }
        }
    }

    /**
     * Has to run after mTXVodPlayer is created, since the listener captures that instance.
     */
    private void initPhoneListener() {
        mPhoneListener = new TXPhoneStateListener(mTXVodPlayer);
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void unInitPhoneListener() {
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // LISTEN_NONE with the same listener object stops its callbacks; mPhoneListener is cleared
        // only afterwards.
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        mPhoneListener = null;
    }

    /**
     * Sends a "vod_play" report for the first frame (code 0) and for each listed error event
     * (codes -1 to -6); all other events are not reported.
     */
    private void report(int nEvtID) {
        switch (nEvtID) {
            case 2003:
                TCELKReportMgr.getInstance().reportELK("vod_play", TCUserMgr.getInstance().getUserId(),
                        0, "视频播放成功", null);
                break;
            case -2301:
                TCELKReportMgr.getInstance().reportELK("vod_play", TCUserMgr.getInstance().getUserId(),
                        -1, "网络断连,且经多次重连抢救无效,可以放弃治疗,更多重试请自行重启播放", null);
                break;
            case -2302:
                TCELKReportMgr.getInstance().reportELK("vod_play", TCUserMgr.getInstance().getUserId(),
                        -2, "获取加速拉流地址失败", null);
                break;
            case -2303:
                TCELKReportMgr.getInstance().reportELK("vod_play", TCUserMgr.getInstance().getUserId(),
                        -3, "播放文件不存在", null);
                break;
            case -2304:
                TCELKReportMgr.getInstance().reportELK("vod_play", TCUserMgr.getInstance().getUserId(),
                        -4, "H265解码失败", null);
                break;
            case -2305:
                TCELKReportMgr.getInstance().reportELK("vod_play", TCUserMgr.getInstance().getUserId(),
                        -5, "HLS解码Key获取失败", null);
                break;
            case -2306:
                TCELKReportMgr.getInstance().reportELK("vod_play", TCUserMgr.getInstance().getUserId(),
                        -6, "获取点播文件信息失败", null);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for any key, not only back: while the product panel is visible, the press closes it
        // and is consumed.
        if (mLlShopBag.getVisibility() == View.VISIBLE) {
            mLlShopBag.setVisibility(View.GONE);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initAdapter() {
        // On a second call the current items carry over into the new adapter; on the first call
        // the list starts empty.
        List<HomeRecommendExhibit> newData = mAdapter != null ? mAdapter.getData() : new ArrayList<>();
        mAdapter = new ExhibitLinearV2Adapter(newData);
        mAdapter.openLoadAnimation();// 开启动画
        mAdapter.enableLoadMoreEndClick(true);
        mAdapter.setEnableLoadMore(true);

        adapterEvent();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Spacing of 6 dp is converted to pixels for the item decoration.
        GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(2,
                ClickUtils.dp2px(this, 6.0F), false);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(spacingItemDecoration);
        // Tying load-more to the recycler makes scrolling near the end call onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }


    private void adapterEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a network, item taps are ignored.
                if (!NetworkCheck.checkNetwork(TCPlaybackActivity.this)) {
                    return;
                }
                Object item = mAdapter.getData().get(position);
                if (item instanceof HomeRecommendExhibit) {
                    HomeRecommendExhibit exhibit = (HomeRecommendExhibit) item;
                    if (TextUtils.isEmpty(exhibit.getId())) {
                        return;
                    }
                    // Scope 1 items outside the pool open the invite dialog instead of the detail
                    // screen.
                    if (exhibit.getScope().intValue() == 1) {
                        if (!exhibit.getInPool()) {
                            showToInviteDialog(getString(R.string.dialog_limit_see_exhibit_content), exhibit);
                            return;
                        }
                    }
                    ExhibitDetailActivity.start(TCPlaybackActivity.this, exhibit.getExhibitorId(), exhibit.getId());
                }
            }
        });

        // Child taps are throttled, then handled by view id: collection toggle, invite or chat.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            List<HomeRecommendExhibit> data = mAdapter.getData();
            switch (view.getId()) {
                case R.id.rl_collection:
                    changeCollectState(position);
                    break;
                case R.id.iv_item_invite:
                    // A true result from the login check stops the action.
                    if (LoginGuard.checkLoginAndRegistration(this)) {
                        return;
                    }
                    // Only items not already invited start an invitation, which is built from the
                    // item's exhibitor name, id and logo.
                    if (!data.get(position).isInvite()) {
                        String exhibitorName = data.get(position).getExhibitorName();
                        String exhibitorId = String.valueOf(data.get(position).getExhibitorId());
                        ExhibitorListData exhibitorListData = new ExhibitorListData();
                        exhibitorListData.setLogoImage(data.get(position).getAtrLogo());
                        exhibitorListData.setName(exhibitorName);
                        exhibitorListData.setId(exhibitorId);
                        FuncNavigator.inviteExhibitor(this, exhibitorListData);
                    }
                    break;
                case R.id.tv_item_im:
                    if (LoginGuard.checkLoginAndRegistration(this)) {
                        return;
                    }
                    HomeRecommendExhibit exhibit = data.get(position);
                    // The exhibitor id is used as the chat number, and the employee list is
                    // started with the application context.
                    String otherImNumber = String.valueOf(exhibit.getExhibitorId());
                    EmployeeListActivity.Companion.start(App.getInstance(),
                            otherImNumber, exhibit.getAtrLogo(), "");
                    break;
            }
        });
    }

    /**
     * 改变收藏状态收藏
     */
    private void changeCollectState(int position) {
        // The analytics event is recorded before the network and pending checks, so it is counted
        // even when no request is sent.
        ActivityNavigator.onCollectExhibitor(mAdapter.getData().get(position).getExhibitorId());
        Context context = App.getInstance().getApplicationContext();
        if (com.shuyu.gsyvideoplayer.utils.NetworkUtils.isConnected(context)) {
            // Only one toggle can be in flight: it sends the opposite of the current collected
            // flag with the item's collection id and id, then stores the position for the
            // callback. While one is pending, further taps only show a wait toast.
            if (mWaitSyncCollectionPosition == DEFAULT_POSITION) {
                Object object = mAdapter.getData().get(position);
                if (object instanceof HomeRecommendExhibit) {
                    mPresenter.changeCollectionState(!((HomeRecommendExhibit) object).getCollected(),
                            ((HomeRecommendExhibit) object).getCollectionId(), "PRODUCT",
                            ((HomeRecommendExhibit) object).getId());
                    mWaitSyncCollectionPosition = position;
                }
            } else {
                String tips = getString(R.string.toast_collect_wait);
                showToast(tips);
                LogUtils.debug(tips);
            }
        } else {
            showToast(getString(R.string.toast_nouse));
        }
    }

    /**
     * 邀约弹窗
     */
    private void showToInviteDialog(String msg, HomeRecommendExhibit exhibit) {
        // The message view is inflated here and shown as the body of a titled dialog posted to the
        // UI thread.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_message, null);
        TextView tvContent = dialogView.findViewById(R.id.tv_dialog_content);
        tvContent.setText(msg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogHelper.showTitledViewDialog(TCPlaybackActivity.this, dialogView,
                        getString(R.string.dialog_tips_limit),
                        getString(R.string.dialog_limit_see_exhibit_positive),
                        getString(R.string.dialog_btncancel),
                        (DialogHelper.OnDialogCancelListener) (di, which) -> di.dismiss(),
                        (DialogHelper.OnDialogOkListener) (di, which) -> {
                            // Confirming dismisses first, then checks login, then invites the
                            // exhibitor unless it is already invited.
                            di.dismiss();
                            if (LoginGuard.checkLoginAndRegistration(TCPlaybackActivity.this)) {
                                return;
                            }
                            if (!exhibit.isInvite()) {
                                String exhibitorName = exhibit.getExhibitorName();
                                String exhibitorId = String.valueOf(exhibit.getExhibitorId());
                                ExhibitorListData exhibitorListData = new ExhibitorListData();
                                exhibitorListData.setLogoImage(exhibit.getAtrLogo());
                                exhibitorListData.setName(exhibitorName);
                                exhibitorListData.setId(exhibitorId);
                                FuncNavigator.inviteExhibitor(TCPlaybackActivity.this, exhibitorListData);
                            }
                        });
            }
        });
    }

    @Override
    public void onCallbackAddCollection(boolean isSuccess, String collectionId, String message) {
        LogUtils.debug(" onCallbackAddCollection success: " + isSuccess + " id: " + collectionId
                + " msg: " + message + "");
        if (isSuccess) {
            try {
                // The stored position indexes the current data; the catch covers an index that no
                // longer exists in the list.
                Object object = mAdapter.getData().get(mWaitSyncCollectionPosition);
                if (object instanceof HomeRecommendExhibit) {
                    ((HomeRecommendExhibit) object).setCollected(true);
                    ((HomeRecommendExhibit) object).setCollectionId(collectionId);
                }
                mAdapter.notifyItemChanged(mWaitSyncCollectionPosition);
                showToast(getString(R.string.toast_collection_add_success));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        // Cleared whatever the outcome, so a new toggle is allowed after every callback.
        mWaitSyncCollectionPosition = DEFAULT_POSITION;
    }

    @Override
    public void onCallbackCancleCollection(boolean isSuccess, String collectionId, String message) {
        LogUtils.debug(" onCallbackCancleCollection success: " + isSuccess + " id: " + collectionId
                + " msg: " + message + "");
        if (isSuccess) {
            try {
                // Same lookup as for adding; only the collected flag is cleared, and the stored
                // collection id is kept.
                Object object = mAdapter.getData().get(mWaitSyncCollectionPosition);
                if (object instanceof HomeRecommendExhibit) {
                    ((HomeRecommendExhibit) object).setCollected(false);
                }
                mAdapter.notifyItemChanged(mWaitSyncCollectionPosition);
                showToast(getString(R.string.toast_collection_remove_success));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        // Cleared whatever the outcome, as in the add callback.
        mWaitSyncCollectionPosition = DEFAULT_POSITION;
    }

    public void showToast(String msg) {
        // Null or empty messages show no toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isFromCache) {
        // An empty cached result leaves the list as it is; an empty network result swaps the list
        // for the empty view.
        setRefreshOver();
        // 是缓存
        if(!isFromCache) {
            mRefreshView.setVisibility(View.GONE);
            mEvShowEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isFromCache, boolean hasNextPage, Collection data) {
        LogUtils.debug(" onLoadFirstDataSuccess hasMorePage: " + hasNextPage);
        setRefreshOver();
        mRefreshView.setVisibility(View.VISIBLE);
        mEvShowEmptyView.setVisibility(View.GONE);
        data = ListUtils.orEmpty(data);
        // Replaces the items. Cached data always ends load-more, while network data ends it or
        // keeps it open according to hasNextPage. Only network data advances the page, so page 1
        // with more pages moves the index to 2 for the next load.
        mAdapter.setNewData((List) data);
        if (isFromCache) {
            mAdapter.loadMoreEnd();
        } else if (hasNextPage) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
        if (!isFromCache) {
            mCurPageIndex++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int pageIndex, boolean hasNextPage, Collection data) {
        LogUtils.debug(" onLoadMoreDataSuccess hasMorePage:" + hasNextPage);
        setRefreshOver();
        mEvShowEmptyView.setVisibility(View.GONE);
        data = ListUtils.orEmpty(data);
        // Appends the page. The emptiness check runs last and decides the final load-more state: a
        // non-empty page leaves it complete and advances the index even when hasNextPage is false,
        // and an empty page ends it without advancing.
        mAdapter.addData(data);
        if (hasNextPage) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
        if (CollectionUtils.isEmpty(data)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
            mCurPageIndex++;
        }
    }

    /**
     * 加载失败
     * isCache 是否缓存
     * requestCode 请求类型
     */
    @Override
    public void onLoadDataFailed(boolean isCache, int requestCode, boolean isFirstPage, String message) {
        LogUtils.debug("onLoadDataFailed  isFirstPage :" + isFirstPage + " isCache :" + isCache);
        setRefreshOver();
        // A failed network load shows the empty view; a failed cache read changes nothing but the
        // spinner.
        if (!isCache) {
            mRefreshView.setVisibility(View.GONE);
            mEvShowEmptyView.setVisibility(View.VISIBLE);
        }
    }


    public void refreshData() {
        // Clears a pending collection position, but only when a network connection is present.
        boolean isNetworkConnected = com.shuyu.gsyvideoplayer.utils.NetworkUtils.isConnected(this);
        if (isNetworkConnected) {
            mWaitSyncCollectionPosition = DEFAULT_POSITION;
        }
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from the first page, so onLoadFirstDataSuccess replaces the
        // items instead of appending.
        mCurPageIndex = PAGE_START_INDEX;
        showRefreshView();
        mPresenter.getRecommendProductList(mLiveid, mCurPageIndex);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests mCurPageIndex, which was advanced by the last successful network load.
        mPresenter.getRecommendProductList(mLiveid, mCurPageIndex);
    }

    private void setRefreshOver() {
        // Null check covers callbacks that arrive before initView has found the refresh view.
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
    }

    private void showRefreshView() {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(true);
        }
    }
}
