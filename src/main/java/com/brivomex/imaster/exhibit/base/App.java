/*
 * Application subclass that sets up process-wide services and tracks which activity is in front.
 * attachBaseContext applies the chosen language to the base context and installs multidex before
 * onCreate runs. onCreate then initialises utilities, records the singleton, creates the shared
 * video proxy cache, registers lifecycle callbacks, applies saved theme colours, and seeds the
 * router cache before starting ARouter. The lifecycle callbacks keep currentActivity, activityRef
 * and startedCount up to date, and showExitDialog relies on them when it is not given an Activity.
 * getInstance returns null until onCreate has run.
 */
package com.brivomex.imaster.exhibit.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.danikula.videocache.HttpProxyCacheServer;
import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.baselib.utils.AppContextUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.account.AccountContracts;
import com.brivomex.imaster.exhibit.account.presenter.RequestCanceller;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.model.response.ThemeConfigData;
import com.brivomex.imaster.exhibit.utils.AppInitializer;
import com.brivomex.imaster.exhibit.utils.ExitHandler;
import com.brivomex.imaster.exhibit.widget.dialog.ExitDialog;
import com.liu.languagelib.LanguageUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class App extends BaseApp {

    /**
     * Assigned in onCreate and static, so code without a Context can reach the application through
     * getInstance.
     */
    private static App instance;
    /**
     * Created in the constructor; its onReset runs each time any activity is destroyed.
     */
    private AccountContracts.ResetContract accountSession;
    private WeakReference<Activity> activityRef;
    /**
     * Count of started but not yet stopped activities: going from 0 to 1 means the app came to the
     * foreground, and from 1 to 0 means it went to the background.
     */
    private int startedCount;
    /**
     * Strong reference to the latest created or started activity; it is cleared on stop only when
     * the stopped activity has the same class name.
     */
    private Activity currentActivity;
    /**
     * Created lazily by getProxyCacheServer and reused afterwards, so there is one server per
     * application.
     */
    private HttpProxyCacheServer proxyCacheServer;
    /**
     * 微信 API
     */
    private IWXAPI wxApi;

    public App() {
        accountSession = new RequestCanceller();
    }

    /**
     * Runs before onCreate: LanguageUtils.prepare sees the raw context, and the wrapped context
     * becomes the application's base so its resources follow the chosen language.
     */
    @Override
    protected void attachBaseContext(Context base) {
        LanguageUtils.prepare(base);
        super.attachBaseContext(LanguageUtils.wrapContext(base));
        MultiDex.install(base); //初始化分包
        AppContextUtils.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initUtils();
        LanguageUtils.init(this);
        instance = this;
        // Creates and stores the shared proxy cache server now, so later getProxyCacheServer calls
        // return this same instance.
        getProxyCacheServer(this);

        registerActivityCallbacks();

        applyThemeColors();

        // The cache has to be written before ARouter.init, because init is where ARouter loads the
        // route table.
        prepareRouterMap();
        ARouter.init(this);
    }

    /**
     * ARouter 启动时从安装包的 dex 里找出生成的路由表类（com.alibaba.android.arouter.routes），
     * 并把类名缓存在 SP_AROUTER_CACHE 里；不在 Android 虚拟机上运行时没有 dex 可找，先写入这份缓存，
     * ARouter 从缓存加载同样的路由表。
     */
    private void prepareRouterMap() {
        // When java.vm.name contains Dalvik, as it does on Android devices, ARouter can scan the
        // dex files itself, so the cache is left untouched.
        if (System.getProperty("java.vm.name", "").contains("Dalvik")) {
            return;
        }
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            Set<String> routes = new HashSet<>(Arrays.asList(
                    "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                    "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
                    "com.alibaba.android.arouter.routes.ARouter$$Root$$app"));
            // The version name and code are stored next to the class set so the cache is tied to
            // this build; commit writes synchronously, so the values are on disk before
            // ARouter.init reads them.
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", routes)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, nothing is written to the cache.
            LogUtils.logException(e);
        }
    }

    /**
     * Parses the saved theme JSON and hands each section's start and end colours to ThemeUtils. An
     * empty string, a null parse result or a missing section leaves those colours as they were,
     * and any exception is printed and ignored.
     */
    private void applyThemeColors() {
        String themeConfigData = SharePreferHelper.getThemeConfigData();
        if (!TextUtils.isEmpty(themeConfigData)) {
            try {
                ThemeConfigData configData =
                    JsonUtils.fromJson(themeConfigData, ThemeConfigData.class);
                if (configData == null) return;
                if (configData.getNavigation() != null) {
                    ThemeUtils.setNavigationColors(configData.getNavigation().getColorStart(),
                        configData.getNavigation().getColorEnd());
                }
                if (configData.getHeader() != null) {
                    ThemeUtils.setHeaderColors(configData.getHeader().getColorStart(),
                        configData.getHeader().getColorEnd());
                }
                if (configData.getButton() != null) {
                    ThemeUtils.setButtonColors(configData.getButton().getColorStart(),
                        configData.getButton().getColorEnd());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 工具类初始化
     */
    private void initUtils() {
        AppInitializer.getInstance().init(getApplicationContext());
    }

    /**
     * Creates the server only if none exists yet; otherwise this does nothing.
     */
    public void initProxyCache() {
        getProxyCacheServer(this);
    }

    public static App getInstance() {
        return instance;

    }

    @Override
    public String getBaseUrl() {
        return "http://app.example/visitor/";
    }

    /**
     * 退出程序
     */
    public void showExitDialog(Context context, int exitFlag) {
        Activity act = null;
        if (context != null && context instanceof Activity) {
            act = (Activity) context;
        }
        if (act == null) {
            if (currentActivity != null) {
                act = currentActivity;
            } else if (activityRef != null && activityRef.get() != null) {
                act = activityRef.get();
            }
        }
        if (act == null) {
            return;
        }
        ExitDialog.getInstance()
            .show(act, new ExitHandler(), exitFlag);
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public void setWxApi(IWXAPI api) {
        wxApi = api;
    }

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Both references are updated on start, so showExitDialog has a host whenever an
                // activity is visible.
                currentActivity = activity;
                activityRef = new WeakReference<>(activity);
                startedCount++;
                if (startedCount == 1) {
                    //说明从后台回到了前台
                    LogUtils.debug("从后台切换到前台");
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Clears currentActivity only when the stopped activity's class matches the
                // tracked one. For example, when A opens B, B is created and started before A
                // stops, so A's stop leaves currentActivity pointing at B.
                if (null != activity && null != currentActivity && activity.getClass() != null
                    && currentActivity.getClass() != null && TextUtils
                    .equals(activity.getClass()
                        .getName(), currentActivity.getClass()
                        .getName())) {
                    currentActivity = null;
                }
                // activityRef is dropped on any stop, no matter which activity stopped.
                if (activityRef != null && activityRef.get() != null) {
                    activityRef = null;
                }
                // Example: A started (1), B started (2), A stopped (1) keeps the app in the
                // foreground; only the last stop brings the count to 0.
                startedCount--;
                if (startedCount == 0) {
                    //说明从前台回到了后台
                    LogUtils.debug("从前台切换到后台");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (accountSession != null) {
                    // Runs on every activity destruction, not just when the last activity is
                    // destroyed.
                    accountSession.onReset();
                }
            }
        });
    }

    /**
     * The context's application context must be this App, or the cast fails. The first call
     * creates the server and stores it on that App; later calls return the stored one.
     */
    public static HttpProxyCacheServer getProxyCacheServer(Context context) {
        App app = (App) context.getApplicationContext();
        HttpProxyCacheServer proxyCacheServer;
        proxyCacheServer = app.proxyCacheServer;
        if (proxyCacheServer == null) {
            proxyCacheServer = app.createProxyCacheServer();
            app.proxyCacheServer = proxyCacheServer;
        }
        return proxyCacheServer;
    }

    private HttpProxyCacheServer createProxyCacheServer() {
        return new HttpProxyCacheServer(this);
    }
}
