/*
 * Runs the QR scanning screen. ZXingView reports decoded text through the QRCodeView.Delegate
 * callbacks. handleScanResult then logs analytics and, for audience users, a local scan record,
 * and passes the code to ScanPresenter.addFriend behind a progress dialog. The presenter answers
 * through onAddSuccess, which opens the matching detail page and closes the screen, or through
 * onError, which shows the message and restarts spotting. The camera starts in onResume and stops
 * in onStop; onDestroy releases views, requests, sound and the upload thread. pageId, read from
 * the intent, gates the record list, the always-scan checkbox and scan handling.
 */
package com.brivomex.imaster.exhibit.scan.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.prefs.SpUtils;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.APIWebDetailActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity;
import com.brivomex.imaster.exhibit.model.response.AddUserInfoRecordResponse;
import com.brivomex.imaster.exhibit.scan.ScanContract;
import com.brivomex.imaster.exhibit.scan.adapter.RecordAdapter;
import com.brivomex.imaster.exhibit.scan.presenter.ScanPresenter;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.SoundPlayer;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.utils.sound.ScanSoundHelper;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ScanActivity extends EFBaseActivity implements QRCodeView.Delegate, ScanContract.View2 {

    /**
     * Intent extra key for the page mode; readPageId falls back to 10 when it is absent, and only
     * 10 enables scan handling and the record layout.
     */
    public static final String PAGE_ID = "pageId";
    /**
     * Preference key set to true when the user dismisses the mask overlay on page 10.
     */
    public static final String SCAN_READ_SHARE = "scanReadShare";
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    @BindView(R.id.mask_layout)
    LinearLayout maskLayout;
    @BindView(R.id.jilu_recyclerview)
    RecyclerView mRecordRecyclerview;
    @BindView(R.id.cb_isAlwayScan)
    CheckBox cbIsAlwayScan;
    @BindView(R.id.jilu_layout)
    LinearLayout layout_jilu;

    @BindView(R.id.rl_scan_title_rootF)
    AutoRelativeLayout mTitleRoot;

    @BindColor(R.color.scan_bg_color)
    int mToolbarColor;

    @BindString(R.string.dialog_loding)
    String mStrLoading;

    @BindString(R.string.scan_tip_qr_unrecognition)
    String mStrTipQrError;

    @BindString(R.string.scan_repeat_data)
    String mTipScanRepeat;
    @BindString(R.string.scan_qr_invalid)
    String mTipQRInvalid;

    @BindString(R.string.scan_tip_add_success)
    String mStrHandleSuccess;
    @BindString(R.string.scan_tip_qr_exist)
    String mStrTipScanRepeat;
    private boolean alwaysScan;
    private RecordAdapter recordAdapter;
    private LinearLayoutManager layoutManager;
    private ScanContract.Presenter presenter;
    private String lastFriendId;
    Unbinder unbinder;

    /**
     * Overwritten by readPageId in onCreate before initViews runs, so the layout setup already
     * sees the intent value.
     */
    private int pageId = 10;
    private List<String> recordCodes = new ArrayList<>();
    UserInfoNew currentUser;
    private List<String> recordIds = new ArrayList<>();
    private List<String> pendingRecords = new ArrayList<>();

    private String eventId;
    private HandlerThread uploadThread;
    private Handler uploadHandler;
    /**
     * Evaluated once, when the activity is constructed; a later change in UserHelper's state is
     * not seen by this screen.
     */
    private boolean audience = UserHelper.getInstance().isAudience();


    /**
     * Handles message what 1 by showing the repeat-scan toast and restarting spotting; the
     * no-argument Handler binds to the looper of the thread that constructs the activity.
     */
    private Handler repeatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showToast(mStrTipScanRepeat);
                    zxingview.startSpot();
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Read once at construction and passed with every scan record saved by saveRecord.
     */
    private String deviceId = ActivityNavigator.getDeviceId();
    /**
     * Item clicks read the entry at the clicked row's adapter position from this list.
     */
    private List<AddUserInfoRecordResponse> records = new ArrayList<>();
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_hint_ss)
    TextView tvHintSs;
    @BindView(R.id.tv_hint_rp)
    TextView tvHintRp;
    private ScanSoundHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // Binding must come first, because initTheme reads the bound color and initViews uses the
        // bound views; readPageId must run before initViews, which branches on pageId.
        unbinder = ButterKnife.bind(this);
        initTheme();
        readPageId();
        initViews();

    }

    /**
     * 读取页面标识，默认为 10
     */
    private void readPageId() {
        pageId = getIntent().getIntExtra(PAGE_ID, 10);
    }

    private void initTheme() {
        initThemeColor(mToolbarColor, Color.BLACK);
        hiddenToolBar();
        // Lets the scanner preview draw under the status bar; the title bar is pushed down by the
        // status-bar height in initViews instead.
        getRootView().setFitsSystemWindows(false);
    }

    private void initViews() {
        // Loads the single stored UserInfoNew row; its project id is sent with every add-friend
        // request.
        currentUser = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();

        presenter = new ScanPresenter(this);
        //载入扫描音效
        SoundPlayer.getInstance(ScanActivity.this);
        //记录数据
        if (pageId == 10) {
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecordRecyclerview.setLayoutManager(layoutManager);
            mRecordRecyclerview.setHasFixedSize(true);
        }
        // The adapter is set whatever the pageId; only the layout manager depends on page 10.
        initRecyclerView();
        zxingview.setDelegate(this);
        eventId = DateUtils.getCurrentTimeString();
        // A background looper thread whose Handler is kept in uploadHandler; releaseResources
        // quits the thread.
        uploadThread = new HandlerThread("uploadhandlerThread");
        uploadThread.start();
        uploadHandler = new Handler(uploadThread.getLooper());
        helper = new ScanSoundHelper();

        // Posted to the decor view so it runs on the main thread after the hierarchy is attached.
        // Below API 21 the title's top margin is 0; from API 21 on it equals the status-bar
        // height, since the root no longer fits system windows.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT < 21) {
                    AutoRelativeLayout.LayoutParams layoutParams = (AutoRelativeLayout.LayoutParams) mTitleRoot.getLayoutParams();
                    layoutParams.topMargin = 0;
                    mTitleRoot.setLayoutParams(layoutParams);
                } else {
                    AutoRelativeLayout.LayoutParams layoutParams = (AutoRelativeLayout.LayoutParams) mTitleRoot.getLayoutParams();
                    layoutParams.topMargin = ClickUtils.getStatusBarHeight(ScanActivity.this);
                    mTitleRoot.setLayoutParams(layoutParams);
                }
            }
        });
    }


    private void initRecyclerView() {
        recordAdapter = new RecordAdapter(new ArrayList<>());
        recordAdapter.openLoadAnimation();
        mRecordRecyclerview.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Audience users open exhibitor detail for actor records and the audience web page
                // for visitor records; other users always open audience detail by id.
                AddUserInfoRecordResponse addUserInfoRecordResponse = records.get(position);
                if (audience) {
                    if (addUserInfoRecordResponse != null) {
                        if (addUserInfoRecordResponse.isActor()) {
                            openExhibitorDetail(addUserInfoRecordResponse);
                        } else if (addUserInfoRecordResponse.isVisitor()) {
                            APIWebDetailActivity.openAudienceDetail(ScanActivity.this, addUserInfoRecordResponse.getId());
                        }
                    }
                } else {
                    if (addUserInfoRecordResponse == null) return;
                    String friendId = addUserInfoRecordResponse.getId();
                    FuncNavigator.openAudienceDetail(ScanActivity.this, friendId);
                }
            }
        });
    }

    /**
     * Only ever checks the box; a false preference leaves the checkbox as it is.
     */
    private void refreshAlwaysScan() {
        alwaysScan = presenter.isAlwaysScan(this);
        if (alwaysScan) {
            cbIsAlwayScan.setChecked(true);
        }
    }


    @OnClick(R.id.return_contacts)
    public void onBack(View v) {
        finish();
    }


    @Override
    protected void onResume() {
        LogUtils.debug("Scan onResume");
        presenter.start();
        zxingview.startCamera();
        zxingview.startSpotAndShowRect();
        if (pageId == 10) {
            // Re-read on every resume, so the checkbox reflects a value changed while the screen
            // was away.
            refreshAlwaysScan();
        }
        super.onResume();
    }

    @OnClick(R.id.mask_layout)
    public void setMaskLayout() {
        maskLayout.setVisibility(View.GONE);
        if (pageId == 10) {
            // The dismissal is saved only on page 10.
            SpUtils.putValue(this, SCAN_READ_SHARE, true);
        }
    }

    @OnCheckedChanged(R.id.cb_isAlwayScan)
    public void setCbIsAlwayScan(CompoundButton button, boolean checked) {
        if (checked) {
            presenter.setAlwaysScan(this, true);
        } else {
            presenter.setAlwaysScan(this, false);
        }
        // setChecked(true) inside refreshAlwaysScan fires this listener again only if the state
        // changes, so the refresh cannot loop.
        refreshAlwaysScan();
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        // For non-audience users each raw result is recorded before any validation, empty results
        // included.
        if (!audience) {
            ActivityNavigator.recordScanResult(this, result);
        }

        if (pageId == 10) {
            handleScanResult(result);
        }
        // The sound plays on every decode, even when pageId is not 10 or the result is empty.
        SoundPlayer.play(1);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtils.debug("ScanActivity 打开相机出错");
    }

    /* 恢复扫描 */
    private void resumeSpot() {
        // Guards against the view being null once ButterKnife has unbound it.
        if (zxingview != null) {
            zxingview.startSpot();
        }
    }

    //处理扫描结果，成功则添加好友，否则重新扫描
    private void handleScanResult(String result) {
        LogUtils.debug("result: " + result);
        // An empty decode counts as a failure: audience users still get a record with a fixed
        // placeholder code, analytics logs the failure, and spotting restarts for another try.
        if (TextUtils.isEmpty(result)) {// TODO: 需要更加完善的提示信息
            if (audience) {
                saveRecord("不识别", "");
            }
            AnalyticsTracker.getInstance().trackEvent("scan_scanning", "scan_state", "scan_state_failed");
            showToast(mStrTipQrError);
            resumeSpot();
            return;
        }
        AnalyticsTracker.getInstance().trackEvent("scan_scanning", "scan_state", "scan_state_success");
        // Audience records store the scanned code with an empty ip string.
        if (audience) {
            saveRecord(result, "");

        }


        // The dialog is dismissed by onAddSuccess or onError; spotting is not resumed here, so
        // only onError restarts it.
        startProgressDialog(mStrLoading);
        presenter.addFriend(result, currentUser.getProjectId());//添加好友


    }


    private void saveRecord(String code, String ip) {
        ActivityNavigator.saveScanRecord(this, deviceId, code, ip);

    }

    @Override
    public void onAddSuccess(String id, boolean isFriend) {
        stopProgressDialog();
        showToast(mStrHandleSuccess);
        // Broadcasts the add-success action to other receivers before the detail page opens.
        BroadcastSender.getInstance().send(ScanActivity.this, "com.friend.add.success");
        //返回添加成功
        lastFriendId = id;
        LogUtils.debug("addFriendWithVisitorSuccess: " + id);

        if (audience) {
            FuncNavigator.openExhibitorDetailById(this, id);
        } else {
            FuncNavigator.openAudienceDetail(this, id);
        }

        // Finishing right after the detail page starts keeps the scanner off the back stack.
        finish();
    }


    @Override
    public void onError(String error) {
        // Dismisses the dialog, shows the presenter's message and resumes spotting, so the user
        // can scan again without leaving.
        stopProgressDialog();
        showToast(error);
        resumeSpot();
    }

    private void openExhibitorDetail(AddUserInfoRecordResponse addUserInfoRecordResponse) {
        if (addUserInfoRecordResponse == null) {
            return;
        }
        ExhibitorDetailActivity.start(this, addUserInfoRecordResponse.getId());
    }


    private void releaseResources() {
        // Called from onDestroy after super.onDestroy. It cancels pending presenter calls, frees
        // sound resources, stops the upload thread and drops pending repeat-toast messages.
        unbinder.unbind();
        if (zxingview != null) {
            zxingview.onDestroy();
        }
        if (presenter != null) {
            presenter.cancelRequests();
        }
        if (helper != null) {
            helper.release();
        }
        SoundPlayer.release();
        if (null != uploadThread && uploadThread.isAlive()) {
            // quitSafely exists from API 18 and lets messages that are already due finish; older
            // versions fall back to quit, which drops them.
            if (Build.VERSION.SDK_INT >= 18) {
                uploadThread.quitSafely();
            } else {
                uploadThread.quit();
            }
        }
        // The null token removes every pending message and callback, so a queued repeat toast
        // cannot run after destruction.
        repeatHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        // Any exception from stopping the scanner is printed and swallowed, so super.onStop is
        // still reached.
        try {
            zxingview.stopSpot();
            zxingview.stopCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }


}
