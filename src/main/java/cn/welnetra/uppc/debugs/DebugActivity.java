/*
 * Debug screen that starts and stops positioning through TALocationManager, passes each location
 * or failure to TADebugDataManager, and shows the results in text panels and in one of four
 * fragments chosen by a radio group. The data manager calls back onComplete, which redraws the
 * visible fragment. While positioning runs, a tab change first asks for confirmation, and moving
 * to a new tab resets the old fragment. A handler message refreshes the clock once a second from
 * onResume until onStop.
 */
package cn.welnetra.uppc.debugs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.welnetra.uppc.DebugActivator;
import cn.welnetra.uppc.R;
import cn.welnetra.uppc.TALocation;
import cn.welnetra.uppc.TALocationListener;
import cn.welnetra.uppc.TALocationManager;
import cn.welnetra.uppc.debugs.data.LocationWrapper;
import cn.welnetra.uppc.debugs.fragment.AlgorithmTraceFragment;
import cn.welnetra.uppc.debugs.fragment.CpsFragment;
import cn.welnetra.uppc.debugs.fragment.ReplayFragment;
import cn.welnetra.uppc.debugs.fragment.SpectrumFragment;
import cn.welnetra.uppc.debugs.views.DebugDialog;

import java.lang.ref.WeakReference;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class DebugActivity extends AppCompatActivity implements TADebugDataManager.onDebugUpdateListener {
    public static final String EXTRA_UPPC_API_KEY = "uppc.apiKey";
    private static final String TAG = "DebugActivity";
    /**
     * Bundle key for currentIndex in the saved instance state.
     */
    private static final String CURRENT_INDEX_KEY = DebugActivity.class.getSimpleName();
    /**
     * Index shared by fragmentTags, the radio group children and getInstanceFragment; being
     * static, a new instance sees the last value until initView sets it.
     */
    private static int currentIndex = -1;

    private static final String TIME_FORMAT = "yy/MM/dd HH:mm:ss ";
    /**
     * Left with the location manager at destroy: it holds no activity, and the manager's handler
     * still has a listener to call.
     */
    private static final TALocationListener NO_LISTENER = new TALocationListener() {
    };

    private TextView
            tvRecent, tvVersion, tvNowTime,
            tvDurationData, tvSuccessData, tvFailedData;
    private Button btnClose;
    private RadioGroup radioGroup;
    private TextView tvName;
    private TextView tvData;

    private TALocationManager mLocationManager;

    /**
     * True between onStartLocation and onStopLocation; while false, results are ignored, panels
     * show defaults and tab changes happen without a dialog.
     */
    private boolean isStart = false;
    /**
     * Keeps a second confirmation dialog from opening while one is shown; MessageCallBack clears
     * it.
     */
    private boolean isShowDialog = false;

    /**
     * Fragment last chosen by showFragment; onComplete and jumpFragment call into it, so
     * showFragment must have run first, which onCreate ensures.
     */
    private TADebugBaseFragment currentFragment;
    /**
     * Order must match the radio buttons and the cases in getInstanceFragment: index 0 is
     * CpsFragment through 3 for AlgorithmTraceFragment.
     */
    private ArrayList<String> fragmentTags;
    private String apiKey;

    private TADebugDataManager mDebugDataManager;

    private SimpleDateFormat sFormat;
    /**
     * One Date reused by showSystemTime, which resets its time on each tick.
     */
    private Date date;

    /**
     * Cancel re-checks the button at currentIndex, which has not changed yet, so the previous tab
     * is selected again; confirm switches to the checked tab. That re-check fires
     * onCheckedChanged, but isShowDialog is still true then, so no second dialog opens.
     */
    private class MessageCallBack implements DebugDialog.OnCallBackListener {

        @Override
        public void onResult(DebugDialog.OnClickResult result) {
            if (result.isCancel) {
                radioGroup.check(radioGroup.getChildAt(currentIndex).getId());
            } else {
                jumpFragment();
            }
            isShowDialog = false;
        }
    }

    /**
     * Static and holding the activity weakly, so queued clock messages do not keep a destroyed
     * activity reachable; messages after it is collected are dropped.
     */
    private static class DebugHandler extends Handler {
        private final WeakReference<DebugActivity> mActivity;

        private DebugHandler(DebugActivity activity) {
            this.mActivity = new WeakReference<DebugActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DebugActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            if (msg.what == 99) {
                activity.showSystemTime();
                // Message 99 reposts itself every 1000 ms, so one send from showTime keeps the
                // clock ticking until stopTime removes it.
                activity.debugHandler.sendEmptyMessageDelayed(msg.what, 1000);
            }
        }
    }

    private final DebugHandler debugHandler = new DebugHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Android accepts window feature requests only before the content view is set.
        // initVariables must run before initView, which reads the data manager, the date and the
        // formatter.
        setContentView(R.layout.activity_debug);
        initVariables();
        initView(savedInstanceState);
        loadData();
    }

    private void initVariables() {
        apiKey = getIntent().getStringExtra(EXTRA_UPPC_API_KEY);
        TALocationManager.init(this, apiKey, "003");
        mLocationManager = TALocationManager.getInstance();
        // Both result callbacks forward to onUpdated or onFailed, which drop results unless
        // isStart is true.
        mLocationManager.setLocationListener(new TALocationListener() {
            @Override
            public void onLocationUpdated(final TALocation location) {
                Log.d(TAG, "got location " + location);
                onUpdated(location);
            }

            @Override
            public void onLocationFailed(final int error) {
                Log.d(TAG, "got location failed");
                onFailed(error);
            }

            @Override
            public void onLoadConstellationCoordinatesSuccess() {
                Log.d(TAG, "load consts success");
            }

            @Override
            public void onLoadConstellationCoordinatesFailed(int msg) {
                Log.d(TAG, "load consts failed");
            }
        });
        mDebugDataManager = TADebugDataManager.getInstance();
        mDebugDataManager.isAverage(true);
        mDebugDataManager.setDebugDataUpdateListener(this);
        fragmentTags = new ArrayList<>(Arrays.asList(
                CpsFragment.class.getSimpleName(),
                ReplayFragment.class.getSimpleName(),
                SpectrumFragment.class.getSimpleName(),
                AlgorithmTraceFragment.class.getSimpleName()
        ));

        date = new Date(System.currentTimeMillis());
        sFormat = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
    }

    private void initView(Bundle savedInstanceState) {
        tvRecent = findViewById(R.id.debug_tv_recent_last_data);
        tvVersion = findViewById(R.id.debug_tv_version_number);
        tvNowTime = findViewById(R.id.debug_tv_now_time);
        btnClose = findViewById(R.id.debug_btn_close);
        radioGroup = findViewById(R.id.debug_rb_group);

        tvName = findViewById(R.id.debug_update_name);
        tvData = findViewById(R.id.debug_update_data);
        tvDurationData = findViewById(R.id.debug_duration_data);
        tvSuccessData = findViewById(R.id.debug_success_data);
        tvFailedData = findViewById(R.id.debug_failed_data);

        showVersion();
        showSystemTime();

        // currentIndex is set only further down, so here it still holds -1 or the value left by an
        // earlier instance when the lower-left text is picked.
        updateView();

        // 设置事件
        setViewEventListener();

        // 判断当前碎片并显示
        if (savedInstanceState != null) {
            // After recreation the FragmentManager has restored the old fragments; the saved one
            // is detached here so showFragment attaches it again.
            currentIndex = savedInstanceState.getInt(CURRENT_INDEX_KEY);
            hideSavedFragment();
        } else {
            currentIndex = 0;
        }

        showFragment();


    }

    private void setViewEventListener() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Also fires when MessageCallBack re-checks a button in code.
                onFragmentChanged();
            }
        });
    }

    /**
     * 处理 radioGroup OnCheckedChangeListener 逻辑
     */
    private void onFragmentChanged() {
        // 当前 定位未开始
        if (!isStart) {
            // With positioning off, a tab change takes effect at once.
            jumpFragment();
            return;
        }
        // 当前 定位已开启，显示询问弹窗
        if (!isShowDialog) {
            DebugDialog debugDialog = DebugDialog.BuilderMessage(
                    this, new MessageCallBack(),
                    getString(R.string.debug_activity_jump_fragment_title),
                    getString(R.string.debug_activity_jump_fragment_content)
            );
            debugDialog.show();
            isShowDialog = true;
        }
    }

    /**
     * 根据不同的Fragment显示不同的数据 左下角数据的逻辑操作
     */
    private void showLeftBottomFromFragment() {
        // Index 0 shows the CPS text and index 1 the range accuracy text, which reads 0.00 before
        // start; indices 2 and 3 leave the lower-left text as it was.
        switch (currentIndex) {
            case 0:
                tvName.setText(R.string.debug_activity_cps);
                if (!isStart) {
                    tvData.setText(R.string.debug_activity_cps_default);
                } else {
                    tvData.setText(mDebugDataManager.getCurrentCpsInfo());
                }
                break;
            case 1:
                tvName.setText(R.string.debug_activity_range_accuracy);
                if (!isStart) {
                    tvData.setText(String.format(
                            Locale.getDefault(),
                            getString(R.string.debug_activity_range_default),
                            (float) 0.00));
                } else {
                    tvData.setText(mDebugDataManager.getReplay());
                }
            case 2:
                break;
            case 3:
                break;

        }

    }

    /**
     * Detaches every added fragment, then attaches or adds the one for currentIndex in the same
     * transaction. Moving from 0 to 2 the first time detaches CpsFragment and adds a new
     * SpectrumFragment under its tag; moving back to 0 finds CpsFragment detached and attaches it.
     */
    private void showFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        currentFragment = (TADebugBaseFragment) manager.findFragmentByTag(fragmentTags.get(currentIndex));
        if (currentFragment == null) {
            currentFragment = getInstanceFragment();
        }
        for (int i = 0; i < fragmentTags.size(); i++) {

            TADebugBaseFragment f = (TADebugBaseFragment) manager.findFragmentByTag(fragmentTags.get(i));
            if (f != null && f.isAdded()) {
                transaction.detach(f);
            }
        }
        // A fragment detached earlier in this same uncommitted transaction still reports isAdded,
        // so it is attached again rather than added a second time.
        if (currentFragment.isAdded() || currentFragment.isDetached()) {
            transaction.attach(currentFragment);
        } else {
            transaction.add(R.id.debug_fragment_content, currentFragment, fragmentTags.get(currentIndex));
        }
        transaction.commit();
    }

    private TADebugBaseFragment getInstanceFragment() {
        switch (currentIndex) {
            case 0:
                return CpsFragment.newInstance();
            case 1:
                return ReplayFragment.newInstance();
            case 2:
                return SpectrumFragment.newInstance();
            case 3:
                return AlgorithmTraceFragment.newInstance();
            default:
                // Indices outside 0 to 3 fall back to CpsFragment.
                return CpsFragment.newInstance();
        }
    }

    /**
     * Uses the restored currentIndex to find the fragment the system brought back.
     */
    private void hideSavedFragment() {
        FragmentManager manager = getSupportFragmentManager();
        currentFragment = (TADebugBaseFragment) manager
                .findFragmentByTag(fragmentTags.get(currentIndex));
        if (currentFragment != null && currentFragment.isAdded()) {
            manager.beginTransaction().
                    detach(currentFragment)
                    .commit();
        }
    }

    private void showSystemTime() {
        // Skips the update until initView has bound the clock view.
        if (tvNowTime != null) {
            date.setTime(System.currentTimeMillis());
            tvNowTime.setText(sFormat.format(date));
        }
    }

    /**
     * 刷新UI界面
     */
    private void updateView() {
        // 根据定位是否开启动态渲染界面
        if (isStart) {
            // 左上角
            LocationWrapper l = mDebugDataManager.getRecent();
            // getRecent gives null when no result has been stored, which shows the default text.
            if (l == null)
                tvRecent.setText(R.string.debug_activity_recent_default);
            else
                tvRecent.setText(l.getLocation().toString());

            // 右侧数据 的数据加载
            tvDurationData.setText(mDebugDataManager.getDuration());
            tvSuccessData.setText(mDebugDataManager.getSuccessful());
            tvFailedData.setText(mDebugDataManager.getFailed());
        } else {
            // 左上角
            tvRecent.setText(R.string.debug_activity_recent_default);
            // 右侧数据 的数据加载
            tvDurationData.setText(R.string.debug_activity_duration_default);
            tvSuccessData.setText(R.string.debug_activity_successes_default);
            tvFailedData.setText(R.string.debug_activity_failed_default);
        }
        showLeftBottomFromFragment();
    }

    protected void onClose() {
        // stop all work
        onReSet();
        // 关闭 debug activity
        finish();
    }

    private void loadData() {
    }

    public void onStartLocation() {
        // 修改定位状态
        if (!isStart) {
            // isStart is set before start so results arriving from the manager are recorded; start
            // is called even when already running.
            isStart = true;
        }
        // 开启定位
        mLocationManager.start();
        // Each call builds a fresh DebugActivator and passes it the manager and the new state.
        enableDisableUppcXcorrInfo(true);
    }

    public void onStopLocation() {
        if (isStart) {
            isStart = false;
        }
        mLocationManager.stop();
        enableDisableUppcXcorrInfo(false);
    }

    public void enableDisableUppcXcorrInfo(boolean isEnabled) {
        new DebugActivator(this).active(mLocationManager, isEnabled);
    }

    /**
     * 重置所有数据
     */
    public void onReSet() {
        // Stopping first sets isStart to false, so updateView below shows the default texts.
        onStopLocation();
        if (mDebugDataManager != null) {
            mDebugDataManager.clearDebugData();
        }
        updateView();
    }

    private void onFailed(int msg) {
        if (isStart) {
            // A failure is stored as a wrapper with a null location, whatever the error code.
            LocationWrapper wrapper = getEmptyLocationFromErrorCode(msg);
            mDebugDataManager.updateDebugData(wrapper, currentIndex);
            updateView();
        }
    }

    LocationWrapper getEmptyLocationFromErrorCode(int msg) {
        // 目前未根据错误代码区分错误信息
        return new LocationWrapper(null);
    }

    private void onUpdated(TALocation location) {
        if (isStart) {
            LocationWrapper wrapper = new LocationWrapper(location);
            mDebugDataManager.updateDebugData(wrapper, currentIndex);
            updateView();
        }
    }


    private void showVersion() {
        // The version appears only as a toast when this view is tapped.
        tvVersion.setText("click");
        tvVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast toast = Toast.makeText(DebugActivity.this, TALocationManager.version(), Toast.LENGTH_LONG);
                toast.show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The clock runs from onResume until onStop, not onPause, so it keeps ticking while the
        // screen is only partly covered.
        showTime();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isStart) {
            onStopLocation();
        }
        mLocationManager.setLocationListener(NO_LISTENER);
        // Clearing the data listener stops onComplete from reaching this activity, and nulling the
        // manager drops this reference.
        mDebugDataManager.setDebugDataUpdateListener(null);
        mLocationManager = null;
    }

    // 响应 Activity 意外销毁
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Saved so initView can pick the same tab after recreation.
        outState.putSerializable(CURRENT_INDEX_KEY, currentIndex);
        super.onSaveInstanceState(outState);
        Log.d(TAG, "currentIndex：" + outState.get(CURRENT_INDEX_KEY));
    }

    /**
     * Called by the data manager; relies on showFragment having set currentFragment.
     */
    @Override
    public void onComplete() {
        // 更新 fragment 数据
        currentFragment.updateView();
    }

    /**
     * 跳转至相对应的Fragment
     */
    private void jumpFragment() {
        // Finds the checked button, whose position becomes currentIndex. The old fragment's
        // onReset runs first, and unless a subclass overrides it, it calls onReSet on this
        // activity, which stops positioning and clears the data before the new tab is shown.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton btn = (RadioButton) radioGroup.getChildAt(i);
            if (!btn.isChecked()) {
                continue;
            }
            // 跳转相对应fragment
            currentFragment.onReset();
            currentIndex = i;
            showFragment();
            updateView();
        }
    }

    void showTime() {
        debugHandler.sendEmptyMessage(99);
    }

    void stopTime() {
        debugHandler.removeMessages(99);
    }
}
