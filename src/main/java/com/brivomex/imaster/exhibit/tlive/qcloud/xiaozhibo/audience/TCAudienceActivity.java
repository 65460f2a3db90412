/*
 * Runs the viewer side of a live show. onCreate records the start time, reads the show details
 * from the launching intent, builds the views, starts playing the stream and enters the room,
 * whose enter, exit and like messages keep the member and like counters current. Taps on like,
 * card exchange, share, avatar and the shopping bag go through onClick. Presenter results come
 * back through the TCAudienceView callbacks, including one product collection change at a time,
 * tracked by mCollectPosition. A watch record is sent when playback starts and again when it
 * stops, and onDestroy reports the total time on screen.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.audience;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.exhibit.adapter.ExhibitLinearV2Adapter;
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.tlive.liteav.lvb.liveroom.IMLVBLiveRoomListener;
import com.brivomex.imaster.exhibit.tlive.liteav.lvb.liveroom.MLVBLiveRoom;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.report.TCELKReportMgr;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.utils.TCUtils;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.widget.wanttosee.TCWSLayout;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.login.TCUserMgr;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.TCPlayOrAnchorContract;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.presenter.TCPlayOrAnchorPresenter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils.TCLiveShareUtils;
import com.brivomex.imaster.exhibit.utils.ClipboardUtils;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.ShareImageHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.liu.languagelib.LanguageHelper;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 观众观看直播: 拉流播放, 进入直播房间, 点赞, 交换名片, 分享, 直播间商品和收藏; 进入和退出时上报观看记录
 */
public class TCAudienceActivity extends Activity implements View.OnClickListener,
        TCPlayOrAnchorContract.TCAudienceView, ITXLivePlayListener, IMLVBLiveRoomListener {

    private static final String TAG = TCAudienceActivity.class.getSimpleName();
    /**
     * 观看类型: 直播
     */
    private static final String WATCH_TYPE_LIVE = "1";
    /**
     * 房间消息: 点赞
     */
    public static final String CMD_PRAISE = "CMD_PRAISE";

    private TXLivePlayer mLivePlayer;
    private MLVBLiveRoom mLiveRoom;
    private TextView mTvMemberCount;
    private long mMemberCount;
    private TXCloudVideoView mVideoView;
    private ImageView mIvCover;
    private TextView mTvHeartCount;
    private TCWSLayout mHeartLayout;
    private View mRootView;
    private View mBagView;
    private ExhibitLinearV2Adapter mBagAdapter;
    /** 正在改收藏状态的商品行，没有时为 -1 */
    private int mCollectPosition = -1;

    private TCPlayOrAnchorContract.Presenter mPresenter;
    private String mLiveId;
    private String mPlayUrl;
    private String mPusherId;
    private String mActorId;
    private String mTitle;
    private String mShareImgUrl;
    private String mLiveDesc;
    private int mLiveParty;
    private long mHeartCount;
    /**
     * True from a successful startPlay until stopPlay; it gates pause, resume and the closing
     * watch record.
     */
    private boolean mPlaying;
    /**
     * Set at the very start of onCreate, so the reported viewing time includes setup and the wait
     * before the first frame.
     */
    private long mStartPlayPts;

    @Override
    protected void attachBaseContext(Context newBase) {
        LanguageHelper.applyLanguage(newBase);
        super.attachBaseContext(LanguageHelper.wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStartPlayPts = System.currentTimeMillis();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window settings come before setContentView, because the platform rejects window feature
        // requests once content is set.
        setContentView(R.layout.activity_live_audience);
        // 被踢下线时退出直播间
        BroadcastSender.getInstance().register(this, mReceiver, "com.brivomex.fashionshow.live.FORCE_OFFLINE");

        Intent intent = getIntent();
        mLiveId = intent.getStringExtra("LIVE_ID");
        mPlayUrl = intent.getStringExtra("play_url");
        mPusherId = intent.getStringExtra("pusher_id");
        mActorId = intent.getStringExtra("play_actorid");
        mTitle = intent.getStringExtra("room_title");
        mShareImgUrl = intent.getStringExtra("ShareImgUrl");
        mLiveDesc = intent.getStringExtra("LiveDesc");
        mLiveParty = intent.getIntExtra("LiveDetail", 1);
        mHeartCount = parseCount(intent.getStringExtra("heart_count"));

        // Order: views first, since startPlay renders into mVideoView and room callbacks write to
        // the counter views; playback starts before the room is entered.
        mPresenter = new TCPlayOrAnchorPresenter(this);
        initView(intent);
        startPlay();
        enterRoom(intent.getStringExtra("group_id"));
    }

    /**
     * 进入直播房间, 收发点赞和进出房间的消息
     */
    private void enterRoom(String groupId) {
        // Kept for the activity's lifetime: like taps send through it and onDestroy exits it.
        mLiveRoom = new MLVBLiveRoom(this);
        mLiveRoom.setListener(this);
        mLiveRoom.enterRoom(groupId, new IMLVBLiveRoomListener.EnterRoomCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // An entry failure is only toasted; playback goes on without live counters or like
                // messages from others.
                ToastUtils.showShortToast(TCAudienceActivity.this, errorMsg);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Missing, blank or non-numeric text counts as 0. For example, null gives 0, " 12 " gives 12
     * after trimming, "   " trims to empty and gives 0, and "1.2k" gives 0.
     */
    private static long parseCount(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void initView(Intent intent) {
        mRootView = findViewById(R.id.audience_play_root);
        mVideoView = (TXCloudVideoView) findViewById(R.id.audience_video_view);
        mIvCover = (ImageView) findViewById(R.id.audience_background);
        TCUtils.blurBgPic(this, mIvCover, intent.getStringExtra("cover_pic"), R.drawable.bg);
        TextView pusherName = (TextView) findViewById(R.id.anchor_tv_broadcasting_time);
        pusherName.setText(TCUtils.getLimitString(intent.getStringExtra("pusher_name"), 10));
        ImageView avatar = (ImageView) findViewById(R.id.anchor_iv_head_icon);
        TCUtils.showPicWithUrl(this, avatar, intent.getStringExtra("pusher_avatar"), R.drawable.default_user_icon);
        mTvMemberCount = (TextView) findViewById(R.id.anchor_tv_member_counts);
        // The member count starts from the intent value and is then adjusted by room enter and
        // exit events.
        mMemberCount = parseCount(intent.getStringExtra("member_count"));
        mTvMemberCount.setText(String.valueOf(mMemberCount));
        mTvHeartCount = (TextView) findViewById(R.id.tv_live_heart_count);
        mTvHeartCount.setText(String.valueOf(mHeartCount));
        mHeartLayout = (TCWSLayout) findViewById(R.id.tchl_heart_layout);

        // The avatar opens the anchor's exhibitor page; the other buttons map to like, share,
        // back, card exchange and the shopping bag in onClick.
        avatar.setOnClickListener(this);
        findViewById(R.id.btn_live_like).setOnClickListener(this);
        findViewById(R.id.btn_live_share).setOnClickListener(this);
        findViewById(R.id.btn_live_back).setOnClickListener(this);
        findViewById(R.id.tv_back_live_card).setOnClickListener(this);
        findViewById(R.id.btn_live_shop_bag).setOnClickListener(this);

        // 直播间商品：点开详情，点收藏切换收藏状态
        mBagView = findViewById(R.id.ll_live_shopping_bag);
        RecyclerView bag = (RecyclerView) findViewById(R.id.rv_live_shopping_bag);
        bag.setLayoutManager(new LinearLayoutManager(this));
        mBagAdapter = new ExhibitLinearV2Adapter(new ArrayList<>());
        bag.setAdapter(mBagAdapter);
        // A row tap opens the product detail using that row's exhibitor id and product id.
        mBagAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeRecommendExhibit item = mBagAdapter.getData().get(position);
            ExhibitDetailActivity.start(this, item.getExhibitorId(), item.getId());
        });
        mBagAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the collection button in a row acts here, and fast repeat taps are ignored.
            if (view.getId() != R.id.rl_collection || ClickUtils.isFastClick()) {
                return;
            }
            // Only one collection request may be pending; a tap while another is in flight shows a
            // wait message instead.
            if (mCollectPosition != -1) {
                ToastUtils.showShortToast(this, getString(R.string.toast_collect_wait));
                return;
            }
            HomeRecommendExhibit item = mBagAdapter.getData().get(position);
            // The row index is stored so the result callback knows which item to update. The
            // request asks for the opposite of the current state, passing the existing collection
            // id and the type PRODUCT.
            mCollectPosition = position;
            mPresenter.changeCollectionState(!item.getCollected(), item.getCollectionId(), "PRODUCT", item.getId());
        });
    }

    /**
     * 开始拉流
     */
    private void startPlay() {
        // The blurred cover stays visible until the first video frame arrives in onPlayEvent.
        mIvCover.setVisibility(View.VISIBLE);
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayerView(mVideoView);
        mLivePlayer.setRenderMode(0);
        mLivePlayer.setPlayListener(this);
        // An address beginning with rtmp plays as RTMP; anything else, including a null address,
        // plays as FLV.
        int result = mLivePlayer.startPlay(mPlayUrl, mPlayUrl != null && mPlayUrl.startsWith("rtmp")
                ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP : TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        // On a non-zero start result the screen closes with result code 100 and a failure message
        // under activity_result for the caller.
        if (result != 0) {
            Intent rstData = new Intent();
            rstData.putExtra("activity_result", getString(R.string.live_play_failed));
            setResult(100, rstData);
            finish();
            return;
        }
        mPlaying = true;
        // Opening watch record, sent with "1"; stopPlay sends the matching "2".
        mPresenter.watchLog(mLiveId, currentAccountId(), "1", WATCH_TYPE_LIVE);
    }

    private void stopPlay() {
        if (mLivePlayer != null && mPlaying) {
            // The listener is removed first, so this activity gets no further play events once
            // stopping begins.
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
            mPlaying = false;
            // Because mPlaying is cleared here, the closing watch record is sent at most once,
            // even though the end event, the network error and onDestroy all call stopPlay.
            mPresenter.watchLog(mLiveId, currentAccountId(), "2", WATCH_TYPE_LIVE);
        }
    }

    private String currentAccountId() {
        UserInfoNew userInfo = UserOptHelper.getInstance().getUserInfo();
        // Falls back to an empty string when no user info is stored.
        return userInfo == null ? "" : userInfo.getUserAccountId();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.anchor_iv_head_icon) {
            // The avatar tap does nothing when the intent carried no actor id.
            if (!TextUtils.isEmpty(mActorId)) {
                FuncNavigator.openExhibitorDetailById(this, mActorId);
            }
        } else if (id == R.id.btn_live_like) {
            // A like animates locally at once, is reported through the presenter, and goes out to
            // other room members as a CMD_PRAISE message; the counter itself moves only in
            // thumbUpSuccess.
            mHeartLayout.addFavor();
            mPresenter.thumbUp(mLiveId, currentAccountId());
            mLiveRoom.sendRoomCustomMsg(CMD_PRAISE, "");
        } else if (id == R.id.tv_back_live_card) {
            // Requests a card exchange with the anchor, using the pusher id and an empty second
            // argument.
            mPresenter.addVisitingCard(mPusherId, "");
        } else if (id == R.id.btn_live_share) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            final String shareUrl = TCLiveShareUtils.createShareUrl(this, mLiveId, mLiveParty);
            SharePopWindow popWindow = new SharePopWindow(this, 1);
            popWindow.show(mRootView);
            // Positions 0 and 1 share an image with the position passed through, position 3 copies
            // the link, and other positions do nothing.
            popWindow.setOnItemClickListener((view, position) -> {
                if (position == 0 || position == 1) {
                    ShareImageHelper.shareFromUrl(this, mShareImgUrl, position, mTitle, mLiveDesc, shareUrl, 3, mLiveId);
                } else if (position == 3) {
                    ClipboardUtils.copyText(TCAudienceActivity.this, shareUrl);
                }
            });
        } else if (id == R.id.btn_live_shop_bag) {
            mBagView.setVisibility(View.VISIBLE);
            // Shows the bag panel and asks for page 1 of this show's products; results arrive in
            // the load callbacks.
            mPresenter.getRecommendProductList(mLiveId, 1);
        } else if (id == R.id.btn_live_back) {
            finish();
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        if (event == 2003) { // 收到首帧
            mIvCover.setVisibility(View.GONE);
            TCELKReportMgr.getInstance().reportELK("live_play", TCUserMgr.getInstance().getUserId(), 0, "直播播放成功", null);
        } else if (event == 2006) { // 直播结束
            ToastUtils.showShortToast(this, getString(R.string.live_finished));
            stopPlay();
            // After the show ends the cover is shown again and the screen stays open, while a
            // network drop closes it.
            mIvCover.setVisibility(View.VISIBLE);
        } else if (event == -2301) { // 网络断连
            ToastUtils.showShortToast(this, getString(R.string.network_err));
            stopPlay();
            finish();
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLivePlayer != null && mPlaying) {
            mLivePlayer.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses and resumes with the activity, but only while a stream is playing.
        if (mLivePlayer != null && mPlaying) {
            mLivePlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastSender.getInstance().unregister(mReceiver);
        // Exits the room, then stops playback, which sends the closing watch record if still
        // playing. The duration counts whole seconds since onCreate; for example, 95500 ms gives
        // 95.
        mLiveRoom.exitRoom();
        stopPlay();
        mLivePlayer = null;
        long playDuration = (System.currentTimeMillis() - mStartPlayPts) / 1000;
        TCELKReportMgr.getInstance().reportELK("live_play_duration", TCUserMgr.getInstance().getUserId(),
                playDuration, "直播观看时长", null);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the account is forced offline, a kick-out notice is shown and the screen
            // closes.
            if (TextUtils.equals("com.brivomex.fashionshow.live.FORCE_OFFLINE", intent.getAction())) {
                TCUtils.showKickOut(TCAudienceActivity.this);
                finish();
            }
        }
    };

    @Override
    public void onAudienceEnter(String userID) {
        // Each room enter or exit moves the counter by one from the intent's starting value.
        mTvMemberCount.setText(String.valueOf(++mMemberCount));
    }

    @Override
    public void onAudienceExit(String userID) {
        mTvMemberCount.setText(String.valueOf(--mMemberCount));
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String cmd, String message) {
        // 房间里其他观众的点赞
        if (CMD_PRAISE.equals(cmd)) {
            // Likes from others animate the heart layout and add one to the counter.
            mHeartLayout.addFavor();
            mTvHeartCount.setText(String.valueOf(++mHeartCount));
        }
    }

    @Override
    public void thumbUpSuccess(Boolean bean) {
        // The viewer's own like adds one once the presenter confirms it.
        mHeartCount++;
        mTvHeartCount.setText(String.valueOf(mHeartCount));
    }

    @Override
    public void thumbUpError(String message) {
        ToastUtils.showShortToast(this, message);
    }

    @Override
    public void watchLogSuccess(Boolean bean) {
    }

    @Override
    public void watchLogError(String message) {
    }

    @Override
    public void addVisitingCardSuccess(Boolean bean) {
        // Null or false gives no toast; only a true result confirms that the request was sent.
        if (bean != null && bean) {
            ToastUtils.showShortToast(this, getString(R.string.live_exchange_cards_has_send));
        }
    }

    @Override
    public void addVisitingCardError(String message) {
        ToastUtils.showShortToast(this, message);
    }

    @Override
    public void onCallbackAddCollection(boolean isSuccess, String collectionId, String message) {
        onCollectionChanged(isSuccess, true, collectionId, R.string.toast_collection_add_success);
    }

    @Override
    public void onCallbackCancleCollection(boolean isSuccess, String collectionId, String message) {
        // A removed collection clears the row's collection id to an empty string.
        onCollectionChanged(isSuccess, false, "", R.string.toast_collection_remove_success);
    }

    private void onCollectionChanged(boolean isSuccess, boolean collected, String collectionId, int tips) {
        // On failure the row keeps its old state. On success the stored index is bounds-checked,
        // since a reload may have replaced or shrunk the list while the request was pending.
        if (!isSuccess) {
            ToastUtils.showShortToast(this, getString(R.string.toast_collection_failed));
        } else if (mCollectPosition >= 0 && mCollectPosition < mBagAdapter.getData().size()) {
            HomeRecommendExhibit item = mBagAdapter.getData().get(mCollectPosition);
            item.setCollected(collected);
            item.setCollectionId(collectionId);
            mBagAdapter.notifyItemChanged(mCollectPosition);
            ToastUtils.showShortToast(this, getString(tips));
        }
        // Always cleared, on success or failure, so the next collection tap is accepted.
        mCollectPosition = -1;
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isRefresh, boolean hasNext, Collection data) {
        // The data is copied into a new list before being handed to the adapter.
        mBagAdapter.setNewData(new ArrayList<HomeRecommendExhibit>(data));
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isRefresh) {
        mBagAdapter.setNewData(new ArrayList<>());
    }

    @Override
    public void onLoadMoreDataSuccess(int page, boolean hasNext, Collection data) {
        // Later pages are appended to the existing rows.
        mBagAdapter.addData(data);
    }

    @Override
    public void onLoadDataFailed(boolean isRefresh, int page, boolean firstPage, String info) {
    }
}
