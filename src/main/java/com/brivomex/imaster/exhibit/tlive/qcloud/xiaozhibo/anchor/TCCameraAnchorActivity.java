/*
 * Runs the broadcaster side of a live show. onCreate reads the show details from the launching
 * intent and the push address from AppConstants.LiveInfo, builds the views, starts camera preview
 * and pushing, then creates the room whose callbacks update the viewer and like counters. Once the
 * pusher reports that the stream has begun, mTimerRunnable ticks on the main thread every second
 * to show elapsed time. Ending goes through a confirmation dialog. stopPublish, guarded by
 * mPushing, stops the pusher and the timer and reports the duration, and onDestroy leaves the room
 * and calls it again.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.anchor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.report.TCELKReportMgr;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.utils.TCUtils;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.login.TCUserMgr;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.TCPlayOrAnchorContract;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.presenter.TCPlayOrAnchorPresenter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils.TCLiveShareUtils;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.ClipboardUtils;
import com.brivomex.imaster.exhibit.utils.ShareImageHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.liu.languagelib.LanguageHelper;
import com.brivomex.imaster.exhibit.tlive.liteav.lvb.liveroom.IMLVBLiveRoomListener;
import com.brivomex.imaster.exhibit.tlive.liteav.lvb.liveroom.MLVBLiveRoom;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.audience.TCAudienceActivity;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Collection;
import java.util.Locale;

/**
 * 主播开播: 摄像头预览 + 推流, 创建直播房间 (观众人数, 点赞数), 直播信息, 开始推流后计时, 分享, 结束直播
 */
public class TCCameraAnchorActivity extends Activity implements View.OnClickListener,
        TCPlayOrAnchorContract.TCAnchorView, ITXLivePushListener, IMLVBLiveRoomListener {

    private TXCloudVideoView mPreviewView;
    private TXLivePusher mLivePusher;
    private MLVBLiveRoom mLiveRoom;
    private TextView mTvMemberCount;
    private TextView mTvHeartCount;
    /**
     * Both counts start at zero and change only through room callbacks, by one per enter, exit or
     * like message.
     */
    private long mMemberCount;
    private long mHeartCount;
    private TextView mTvBroadcastTime;
    private View mRecordBall;
    private View mRootView;

    private TCPlayOrAnchorContract.Presenter mPresenter;
    private String mLiveId;
    private String mTitle;
    private String mShareImgUrl;
    private String mLiveDesc;
    private String mPushUrl;
    private int mLiveParty;

    /**
     * Bound to the main looper so the timer can update views directly.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Wall-clock start time in ms. It is set when pushing starts, reset when the stream actually
     * begins, and used for both the on-screen timer and the reported duration.
     */
    private long mStartPushPts;
    /**
     * True only between a successful startPusher and stopPublish; it gates the timer start and
     * makes stopPublish do its work only once.
     */
    private boolean mPushing;

    /**
     * 每秒刷新一次开播时长
     */
    private final Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // Elapsed whole seconds split into hours, minutes and seconds; for example 3725 s
            // gives 3725/3600 = 1, 125/60 = 2 and 5, shown as 01:02:05.
            long seconds = (System.currentTimeMillis() - mStartPushPts) / 1000;
            mTvBroadcastTime.setText(String.format(Locale.CHINA, "%02d:%02d:%02d",
                    seconds / 3600, (seconds % 3600) / 60, seconds % 60));
            // Visible on even seconds and hidden on odd ones, so the record dot blinks with a
            // two-second cycle.
            mRecordBall.setVisibility(seconds % 2 == 0 ? View.VISIBLE : View.INVISIBLE);
            // Reposts itself, so the loop keeps running until removeCallbacks in stopPublish.
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language is applied before the base context is attached, so resources loaded by this
        // activity use the chosen language.
        LanguageHelper.applyLanguage(newBase);
        super.attachBaseContext(LanguageHelper.wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags and the no-title feature are set before setContentView, because the
        // platform rejects window feature requests once content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_camera_anchor);
        // Registered before the rest of setup, so a forced-offline broadcast during setup still
        // closes the screen; it is unregistered in onDestroy.
        BroadcastSender.getInstance().register(this, mReceiver, "com.brivomex.fashionshow.live.FORCE_OFFLINE");

        Intent intent = getIntent();
        mLiveId = intent.getStringExtra("LIVE_ID");
        mTitle = intent.getStringExtra("room_title");
        mShareImgUrl = intent.getStringExtra("ShareImgUrl");
        mLiveDesc = intent.getStringExtra("LiveDesc");
        mLiveParty = intent.getIntExtra("LiveDetail", 1);
        // 推流地址由开播前的页面放在 LiveInfo 里
        mPushUrl = AppConstants.LiveInfo.pushUrl;

        // Order matters: initView must run first because startPublish previews into mPreviewView,
        // and the room listener writes to the counter views found there.
        mPresenter = new TCPlayOrAnchorPresenter(this);
        initView(intent);
        startPublish();
        createRoom(intent.getStringExtra("user_group_id"));
    }

    /**
     * 以直播的群组 id 创建直播房间, 接收观众进出和点赞
     */
    private void createRoom(String groupId) {
        mLiveRoom = new MLVBLiveRoom(this);
        mLiveRoom.setListener(this);
        mLiveRoom.createRoom(groupId, new IMLVBLiveRoomListener.EnterRoomCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // A room creation failure is only toasted; pushing continues without live
                // counters.
                ToastUtils.showShortToast(TCCameraAnchorActivity.this, errorMsg);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void onAudienceEnter(String userID) {
        // The count is built only from enter and exit events received after the room was created,
        // starting from zero.
        mTvMemberCount.setText(String.valueOf(++mMemberCount));
    }

    @Override
    public void onAudienceExit(String userID) {
        mTvMemberCount.setText(String.valueOf(--mMemberCount));
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String cmd, String message) {
        // Only messages whose command equals the audience screen's CMD_PRAISE count as likes; any
        // other command is ignored.
        if (TCAudienceActivity.CMD_PRAISE.equals(cmd)) {
            mTvHeartCount.setText(String.valueOf(++mHeartCount));
        }
    }

    private void initView(Intent intent) {
        mRootView = findViewById(R.id.anchor_root);
        mPreviewView = (TXCloudVideoView) findViewById(R.id.anchor_video_view);
        mTvBroadcastTime = (TextView) findViewById(R.id.anchor_tv_broadcasting_time);
        mRecordBall = findViewById(R.id.anchor_iv_record_ball);
        ((TextView) findViewById(R.id.anchor_tv_room_title)).setText(TCUtils.getLimitString(mTitle, 16));
        ImageView avatar = (ImageView) findViewById(R.id.anchor_iv_head_icon);
        TCUtils.showPicWithUrl(this, avatar, intent.getStringExtra("user_headpic"), R.drawable.default_user_icon);
        ImageView cover = (ImageView) findViewById(R.id.anchor_iv_cover);
        TCUtils.blurBgPic(this, cover, intent.getStringExtra("cover_pic"), R.drawable.bg);
        mTvMemberCount = (TextView) findViewById(R.id.anchor_tv_member_counts);
        mTvHeartCount = (TextView) findViewById(R.id.tv_live_heart_count);
        findViewById(R.id.btn_anchor_share).setOnClickListener(this);
        findViewById(R.id.btn_anchor_close).setOnClickListener(this);
    }

    /**
     * 开始推流
     */
    private void startPublish() {
        // Without a push address the screen cannot broadcast, so it closes at once and mPushing
        // stays false.
        if (TextUtils.isEmpty(mPushUrl)) {
            ToastUtils.showShortToast(this, getString(R.string.live_push_url_empty));
            finish();
            return;
        }
        mLivePusher = new TXLivePusher(this);
        mLivePusher.setPushListener(this);
        mLivePusher.startCameraPreview(mPreviewView);
        // Any non-zero result from startPusher is treated as failure: the preview is stopped and
        // the screen closes. The address is trimmed first to drop surrounding whitespace.
        if (mLivePusher.startPusher(mPushUrl.trim()) != 0) {
            ToastUtils.showShortToast(this, getString(R.string.live_push_url_empty));
            mLivePusher.stopCameraPreview(true);
            finish();
            return;
        }
        // Set only after startPusher succeeds; the timer itself waits for the begin event in
        // onPushEvent.
        mPushing = true;
        mStartPushPts = System.currentTimeMillis();
        TCELKReportMgr.getInstance().reportELK("push", TCUserMgr.getInstance().getUserId(), 0, "开始推流", mPushUrl);
    }

    @Override
    public void onPushEvent(int event, Bundle param) {
        // 开始推流后计时
        if (event == TXLivePusher.PUSH_EVT_PUSH_BEGIN && mPushing) {
            // The start time is reset here so the clock leaves out connection setup; the mPushing
            // check keeps a late begin event after stopPublish from restarting the timer.
            mStartPushPts = System.currentTimeMillis();
            mHandler.post(mTimerRunnable);
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
    }

    private void stopPublish() {
        if (!mPushing) {
            return;
        }
        mPushing = false;
        // Order: the pusher and preview are stopped first, then the timer is removed so no tick
        // runs after the clock stops, then the duration in whole seconds is reported.
        mLivePusher.stopPusher();
        mLivePusher.stopCameraPreview(true);
        mHandler.removeCallbacks(mTimerRunnable);
        long duration = (System.currentTimeMillis() - mStartPushPts) / 1000;
        TCELKReportMgr.getInstance().reportELK("push_duration", TCUserMgr.getInstance().getUserId(), duration, "推流时长", null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_anchor_share) {
            // Fast repeat taps are dropped, so only one share window opens.
            if (ClickUtils.isFastClick()) {
                return;
            }
            final String shareUrl = TCLiveShareUtils.createShareUrl(this, mLiveId, mLiveParty);
            SharePopWindow popWindow = new SharePopWindow(this, 1);
            popWindow.show(mRootView);
            popWindow.setOnItemClickListener((view, position) -> {
                // Positions 0 and 1 share an image from mShareImgUrl with the position passed
                // through, position 3 copies the link, and other positions do nothing.
                if (position == 0 || position == 1) {
                    ShareImageHelper.shareFromUrl(this, mShareImgUrl, position, mTitle, mLiveDesc, shareUrl, 3, mLiveId);
                } else if (position == 3) {
                    ClipboardUtils.copyText(TCCameraAnchorActivity.this, shareUrl);
                }
            });
        } else if (id == R.id.btn_anchor_close) {
            confirmStop();
        }
    }

    /**
     * 结束直播前确认
     */
    private void confirmStop() {
        // Only the OK button stops pushing and closes the screen; cancel just dismisses the
        // dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.live_anchor_stop_confirm)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        stopPublish();
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back does not close directly; it goes through the same confirmation as the close button.
        confirmStop();
    }

    @Override
    protected void onDestroy() {
        // Leaves the room before stopping the push. After confirmStop, stopPublish has already run
        // and returns early here, so the duration is reported only once.
        super.onDestroy();
        BroadcastSender.getInstance().unregister(mReceiver);
        if (mLiveRoom != null) {
            mLiveRoom.exitRoom();
        }
        stopPublish();
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the account is forced offline, a kick-out notice is shown and the screen
            // closes, and onDestroy then stops pushing.
            if (TextUtils.equals("com.brivomex.fashionshow.live.FORCE_OFFLINE", intent.getAction())) {
                TCUtils.showKickOut(TCCameraAnchorActivity.this);
                finish();
            }
        }
    };

    /**
     * The anchor screen shows no presenter results, so these view callbacks do nothing.
     */
    @Override
    public void addVisitingCardSuccess(Boolean bean) {
    }

    @Override
    public void addVisitingCardError(String message) {
    }

    @Override
    public void thumbUpSuccess(Boolean bean) {
    }

    @Override
    public void thumbUpError(String message) {
    }

    @Override
    public void watchLogSuccess(Boolean bean) {
    }

    @Override
    public void watchLogError(String message) {
    }

    @Override
    public void onCallbackAddCollection(boolean isCollected, String id, String productId) {
    }

    @Override
    public void onCallbackCancleCollection(boolean isCollected, String id, String productId) {
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isRefresh, boolean hasNext, Collection data) {
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isRefresh) {
    }

    @Override
    public void onLoadMoreDataSuccess(int page, boolean hasNext, Collection data) {
    }

    @Override
    public void onLoadDataFailed(boolean isRefresh, int page, boolean firstPage, String info) {
    }
}
