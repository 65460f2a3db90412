/*
 * Base activity that wraps each subclass layout in a shared root. The root holds an app-bar
 * toolbar, a content frame and a lazily inflated empty-state view. It also offers helpers for the
 * toolbar, the empty, loading and error states, a cached progress dialog, toasts and a
 * double-press exit. Subclasses must call setContentView first: it inflates the root and binds the
 * shared views in initBaseView, and until then the toolbar and empty-view fields are null. Each
 * instance registers with AppManager in onCreate and unregisters in onDestroy.
 */
package com.brivomex.imaster.baselib.base;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.LayoutInflaterCompat;

import com.brivomex.imaster.baselib.AppResources;
import com.brivomex.imaster.baselib.model.ButtonItem;
import com.brivomex.imaster.baselib.utils.AppManager;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.StatusBarUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.baselib.widget.ThemeInflaterFactory;
import com.google.android.material.appbar.AppBarLayout;
import com.liu.languagelib.LanguageUtils;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Activity 基类
 *
 */
public abstract class BaseActivity extends AutoLayoutActivity {

    private FrameLayout mFrameContent;  //最外层Layout
    private View mContentView;          //内容页面
    /**
     * Custom title view now attached to mRelativeToolRoot; the custom-view initToolbar removes it
     * before adding a new one, so only one is ever attached there.
     */
    private View mCurToolbarView;       //当前toolbar布局

    private AppBarLayout mAppBarLayout;           //AppBarLayout
    private View mRootView;                       //RootLayout
    private Toolbar mToolbar;                     //toolbar
    private TextView mTextTitle;                  //title
    private AutoRelativeLayout mRelativeToolRoot;    //toolbar根布局

    private AutoFrameLayout mSubTitleRoot;           //SubTitle根布局
    private TextView mSubTitleName;                  //SubTitle

    /**
     * 空页面
     */
    private ViewStub mViewStub;
    /**
     * Stays null until ensureEmptyView inflates the stub; every empty-state method goes through
     * that check first.
     */
    private EFEmptyView mEmptyView;                  //空页面控件

    /**
     * Progress Dialog
     */
    private ProgressDialog mProgressDialog = null;

    private String mTipExitApp;                      //提示退出

    /**
     * Time of the last press that showed the exit toast; because it starts at 0, the first press
     * always falls outside the 2000 ms window.
     */
    private long mExitTime = 0;                      //点击退出按钮时间

    /**
     * 右侧按钮
     */
    private AutoLinearLayout mAllToolbarRightIcon;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before anything else uses it, so resources resolved by this
        // activity go through the context LanguageUtils returns.
        super.attachBaseContext(LanguageUtils.wrapContext(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        //替换 LayoutInflater 的 Factory
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), new ThemeInflaterFactory(getDelegate()));

        // The factory is set before this call because a LayoutInflater accepts only one factory,
        // and AppCompat installs its own during onCreate when none is set.
        super.onCreate(savedInstanceState);

        AppManager.addActivity(this);

        // Read once here so exit() can reuse the text without another resource lookup.
        mTipExitApp = getResources().getString(AppResources.StringRes.base_toast_exit_app);
    }

    @Override
    public void setContentView(int layoutResId) {
        // The subclass layout never becomes the window content directly; the shared root is set
        // first and the subclass view goes inside its content frame.
        super.setContentView(AppResources.LayoutRes.base_activity_root);
        // Must run before mFrameContent is used on the next lines, since that field is only
        // assigned here.
        initBaseView();
        // Inflated with no parent, then added with explicit MATCH_PARENT params. The cast means a
        // layout whose root is not a ViewGroup throws ClassCastException.
        mContentView = (ViewGroup) View.inflate(this, layoutResId, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mFrameContent.addView(mContentView, params);
        //status bar color
        StatusBarUtils.setColor(this, ThemeUtils.getThemeColor());
        StatusBarUtils.applyStatusBarMode(this);
        // Applies the theme drawable after the status bar color, so both follow ThemeUtils'
        // current theme.
        mToolbar.setBackground(ThemeUtils.getThemeDrawable());
    }

    @Override
    public void setContentView(View view) {
        // Same flow as the layout-id overload, but the caller's view is added as is; it must not
        // already have a parent, or addView throws.
        super.setContentView(AppResources.LayoutRes.base_activity_root);
        initBaseView();
        mContentView = view;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mFrameContent.addView(mContentView, params);
        //status bar color
        StatusBarUtils.setColor(this, ThemeUtils.getThemeColor());
        StatusBarUtils.applyStatusBarMode(this);
        mToolbar.setBackground(ThemeUtils.getThemeDrawable());
    }

    /**
     * 初始化 基础View
     */
    private void initBaseView() {

        // Looks up every shared view of the root layout; all toolbar, subtitle and empty-view
        // helpers depend on these lookups.
        mFrameContent = findViewById(AppResources.IdRes.base_fl_content);
        mRootView = findViewById(AppResources.IdRes.base_root_view);
        mViewStub = findViewById(AppResources.IdRes.base_vs_empty);
        mToolbar =  findViewById(AppResources.IdRes.base_toolbar);
        mAppBarLayout = findViewById(AppResources.IdRes.base_appbar_root);
        mTextTitle =  findViewById(AppResources.IdRes.base_tv_toolbar_title);
        mRelativeToolRoot =  findViewById(AppResources.IdRes.base_arl_toolbar_root);
        mSubTitleRoot =  findViewById(AppResources.IdRes.base_subtitle_root);
        mSubTitleName =  findViewById(AppResources.IdRes.base_subtitle_name);
        mAllToolbarRightIcon =  findViewById(AppResources.IdRes.all_title_right_root);
    }

    /**
     * 设置折叠方式
     */
    public void setScrollFlag(int flag) {
        // The cast requires the toolbar's parent to be the AppBarLayout; with any other parent it
        // throws ClassCastException.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mToolbar.getLayoutParams();
        layoutParams.setScrollFlags(flag);
    }

    /**
     * 设置toolbar隐藏时 自动展开和折叠
     */
    public void setToolBarScroll() {
       // When the toolbar is hidden or gone, no flags are set, so a hidden toolbar keeps its
       // current scroll behaviour.
       if (mToolbar.getVisibility() == View.VISIBLE) {
           setScrollFlag(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                   AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
       }
    }

    /**
     * @return the mRootView
     */
    public View getRootView() {
        return mRootView;
    }

    public void setSubTitleEnable(boolean enable) {
        // Inflates the empty view if needed, so calling this also consumes the ViewStub.
        ensureEmptyView();
        mEmptyView.setHasSubTitle(enable);
    }

    /**
     * 加载空页面
     */
    private void ensureEmptyView() {
        // A ViewStub can be inflated only once, since it leaves the hierarchy afterwards; caching
        // the result keeps later calls from inflating it again.
        if (null == mEmptyView) {
            mEmptyView = (EFEmptyView) mViewStub.inflate();
        }
    }

    /**
     * 显示空页面
     */
    public void showEmptyView(int state) {
        ensureEmptyView();
        // The state code goes straight to EFEmptyView. The content is set to GONE, not INVISIBLE,
        // so it takes no space while the empty view is shown.
        mEmptyView.showState(state);
        mContentView.setVisibility(View.GONE);
    }

    /**
     * 重新请求 监听
     */
    public void setRetryListener(EFEmptyView.OnRetryListener listener) {
        ensureEmptyView();
        mEmptyView.setOnRetryClickListener(listener);
    }

    public void showLoadingView() {
        ensureEmptyView();
        // Passes state code 14 to showEmptyView, which already hides the content view.
        showEmptyView(14);
        mContentView.setVisibility(View.GONE);
    }

    public void showNoneDataView() {
        ensureEmptyView();
        // Passes state code 11 to showEmptyView.
        showEmptyView(11);
        mContentView.setVisibility(View.GONE);
    }

    /**
     * 获取内容View
     */
    public View getContentView() {
        return mContentView;
    }

    /**
     * 显示无数据
     */
    public void showNoneDataView(String tip) {
        ensureEmptyView();
        mEmptyView.showNoDataText(tip);
        mContentView.setVisibility(View.GONE);
    }


    /**
     * 显示网络异常
     */
    public void showNetErrorView(View.OnClickListener listener) {
        ensureEmptyView();
        mEmptyView.showNetworkErrorText(listener);
        mContentView.setVisibility(View.GONE);
    }

    /**
     * 显示异常
     */
    public void showNetErrorView(String tip, final View.OnClickListener listener) {
        // A null or empty tip falls back to the listener-only overload, so the default
        // network-error text is shown.
        if (TextUtils.isEmpty(tip)) {
            showNetErrorView(listener);
        } else {
            ensureEmptyView();
            mEmptyView.showMessage(tip, listener);
            mContentView.setVisibility(View.GONE);
        }
    }

    /**
     * 去除EmptyView显示
     */
    public void hiddenEmptyView() {
        // Inflates the stub even if no empty state was shown before, so that hide() always has a
        // view to act on; the content view becomes visible again.
        ensureEmptyView();
        mEmptyView.hide();
        mContentView.setVisibility(View.VISIBLE);
    }

    /**
     * 界面跳转
     */
    public void SkipActivity(Class cls) {
        // Starts the target with no extras or flags; callers needing either must build their own
        // Intent.
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    /**
     * 开启Dialog
     */
    public void startProgressDialog(String str) {
        // The dialog is cached, so the message applies only when it is created; a later call with
        // different text reuses the old message unless stopProgressDialog has cleared the cache
        // first.
        if (null == mProgressDialog) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(str);
        }
        // Showing a dialog for a finishing activity would attach a window to a dying token, so
        // nothing is shown then, though the dialog may already be cached.
        if (!isFinishing()) {
            mProgressDialog.show();
            mProgressDialog.setCanceledOnTouchOutside(false);

            try {
                // Reads the private "mProgress" field of ProgressDialog through reflection to tint
                // its spinner with the theme color; if the field is absent or blocked, the dialog
                // still shows untinted.
                Field prorgreessField = mProgressDialog.getClass().getDeclaredField("mProgress");
                prorgreessField.setAccessible(true);
                ProgressBar mProgressBar = (ProgressBar) prorgreessField.get(mProgressDialog);
                mProgressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getThemeColor(),
                        PorterDuff.Mode.SRC_IN);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public ProgressDialog getProgressDialog() {
        return mProgressDialog;
    }

    /**
     * 关闭Dialog
     */
    public void stopProgressDialog() {

        tryToDismissDialog();

    }


    /**
     * 当Activity是否已经被finish时，使用此方法处理Dialog
     */
    private void tryToDismissDialog() {

        try {

            // The reference is cleared only when the dialog was showing; a created but never shown
            // dialog stays cached with its old message.
            if (null != mProgressDialog && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }

        } catch (IllegalArgumentException e) {
            // Dismissing after the window has left the window manager can throw
            // IllegalArgumentException; it is caught so teardown goes on.
            e.printStackTrace();
        }
    }

    /**
     * 显示Toast
     */
    public void showToast(String text) {

        // Uses the application context, so the toast does not hold a reference to this activity
        // after it finishes.
        ToastUtils.showShortToast(getApplicationContext(), text);

    }

    /**
     * 显示Toast LENGTH_LONG
     */
    public void showLongToast(String text) {

        ToastUtils.showToast(getApplicationContext(), text, Toast.LENGTH_LONG);

    }


    /**
     * 初始化默认toolbar
     */
    public Toolbar initToolbar(@DrawableRes int icon, String title, Boolean isDisplayHome) {

        // resetToolbar clears the title first, so a null or empty title leaves the toolbar with a
        // blank title.
        resetToolbar(icon, isDisplayHome);

        if (!TextUtils.isEmpty(title)) {
            mToolbar.setTitle(title);
        }

        // The title color is always black in this overload.
        mToolbar.setTitleTextColor(Color.parseColor("#000000"));

        return mToolbar;
    }


    /**
     * 初始化默认toolbar
     */
    public Toolbar initToolbar(@DrawableRes int icon, String title, int color, Boolean isDisplayHome) {

        // Same setup as the three-argument overload, with a color applied only when a title is
        // given.
        resetToolbar(icon, isDisplayHome);

        if (!TextUtils.isEmpty(title)) {
            mToolbar.setTitle(title);
            mToolbar.setTitleTextColor(color);
        }

        mToolbar.setTitleTextColor(Color.parseColor("#000000"));

        return mToolbar;
    }

    /**
     * 获取toolbar
     */
    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * 初始化自动以toolbar
     *
     * @param icon        icon
     * @param customTitle 自定义标题View
     * @param isDisplayHome 是否显示左侧按钮
     */
    public Toolbar initToolbar(@DrawableRes int icon, View customTitle, boolean isDisplayHome) {
        // Delegates with isRightIcon false.
        return initToolbar(icon, customTitle, isDisplayHome, false);
    }

    /**
     * 初始化自动以toolbar
     *
     * @param icon        icon
     * @param customTitle 自定义标题View
     * @param isDisplayHome 是否显示左侧按钮
     */
    public Toolbar initToolbar(@DrawableRes int icon, View customTitle, boolean isDisplayHome, boolean isRightIcon) {

        // Also forces the toolbar visible, so this undoes an earlier hiddenToolBar.
        resetToolbar(icon, isDisplayHome);

        if (null != mCurToolbarView) {
            // Drops the previous custom view first, so repeated calls replace the title area
            // instead of stacking views in it.
            mRelativeToolRoot.removeView(mCurToolbarView);
        }

        if (null != customTitle) {
            // A view can have only one parent, and addView throws IllegalStateException otherwise,
            // so the view is first taken out of any earlier parent.
            if (null != customTitle.getParent()) {
                ((ViewGroup) customTitle.getParent()).removeView(customTitle);
            }

            mCurToolbarView = customTitle;
            mRelativeToolRoot.addView(mCurToolbarView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        } else {
            // A null customTitle inflates the default base_activity_title layout, so the title
            // area is never left empty by this method.
            mCurToolbarView = LayoutInflater.from(this).inflate(AppResources.LayoutRes.base_activity_title, null);
            mRelativeToolRoot.addView(mCurToolbarView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        return mToolbar;
    }


    /**
     * 添加右侧icon
     */
    public void addRightIcon(ButtonItem... buttonItems) {
        ButtonItem item;
        // Views are appended to mAllToolbarRightIcon and never cleared here, so calling this twice
        // adds the icons twice.
        for (int i = 0, j = buttonItems.length; i < j; i++) {
            item = buttonItems[i];
            if (null == item) {
                continue;
            }
            // Items with neither an image nor a title are skipped, like null items.
            if (item.getImageRes() == 0 && TextUtils.isEmpty(item.getTitle())) {
                continue;
            }
            View view = LayoutInflater.from(this).inflate(AppResources.LayoutRes.base_view_toolbar_right_icon, null);
            TextView tv = view.findViewById(AppResources.IdRes.base_tv_toolbar_icon);
            if (!TextUtils.isEmpty(item.getTitle())) {
                tv.setText(item.getTitle());
                // A color of 0 counts as unset, so the layout's default text color stays.
                if (item.getTextColor() != 0) {
                    tv.setTextColor(item.getTextColor());
                }
                if (item.getImageRes() != 0) {
                    // With a title, the image goes above the text (top slot). With no title, it
                    // goes in the left slot instead.
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, item.getImageRes(), 0, 0);
                }
            } else if (item.getImageRes() != 0) {
                tv.setCompoundDrawablesWithIntrinsicBounds(item.getImageRes(), 0,0, 0);
            }
            if (null != item.getListener()) {
                tv.setOnClickListener(item.getListener());
            }

            mAllToolbarRightIcon.addView(view);
        }
    }

    /**
     * 添加右侧icon
     */
    public void addRightIcon(int direction, ButtonItem... buttonItems) {
        ButtonItem item;
        for (int i = 0, j = buttonItems.length; i < j; i++) {
            item = buttonItems[i];
            if (null == item) {
                continue;
            }
            if (item.getImageRes() == 0 && TextUtils.isEmpty(item.getTitle())) {
                continue;
            }
            View view = LayoutInflater.from(this).inflate(AppResources.LayoutRes.base_view_toolbar_right_icon, null);
            TextView tv = view.findViewById(AppResources.IdRes.base_tv_toolbar_icon);
            tv.setIncludeFontPadding(false);
            if (!TextUtils.isEmpty(item.getTitle())) {
                tv.setText(item.getTitle());
                if (item.getTextColor() != 0) {
                    tv.setTextColor(item.getTextColor());
                }

                // The direction picks the compound-drawable slot in
                // setCompoundDrawablesWithIntrinsicBounds' order: 0 left, 1 top, 2 right, 3
                // bottom. Any other value shows only the text. For example, direction 2 with image
                // R places it right of the title.
                switch (direction) {
                    case 0:
                        if (item.getImageRes() != 0) {
                            tv.setCompoundDrawablesWithIntrinsicBounds(item.getImageRes(), 0, 0, 0);
                        }
                        break;
                    case 1:
                        if (item.getImageRes() != 0) {
                            tv.setCompoundDrawablesWithIntrinsicBounds(0, item.getImageRes(), 0, 0);
                        }
                        break;
                    case 2:
                        if (item.getImageRes() != 0) {
                            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.getImageRes(), 0);
                        }
                        break;
                    case 3:
                        if (item.getImageRes() != 0) {
                            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, item.getImageRes());
                        }
                        break;
                }

            } else if (item.getImageRes() != 0) {
                // Image-only items always use the left slot, whatever the direction.
                tv.setCompoundDrawablesWithIntrinsicBounds(item.getImageRes(), 0,0, 0);
            }
            if (null != item.getListener()) {
                tv.setOnClickListener(item.getListener());
            }

            mAllToolbarRightIcon.addView(view);
        }
    }

    public AutoLinearLayout getToolBarRightContainer() {
        return mAllToolbarRightIcon;
    }

    /**
     * 恢复 toolbar 左侧间距
     */
    public void resetToolbarLeftMargin(int left) {
        // Negative values and a toolbar not yet bound are ignored.
        if (left < 0 || null == mToolbar) {
            return;
        }
        mToolbar.setContentInsetStartWithNavigation(left);
    }


    /**
     * 展示 Sub Title Name
     *  移除
     */
    @Deprecated
    public void initSubTitleName(String title) {
        if (!TextUtils.isEmpty(title)) {
            mToolbar.setTitle(title);
        }
    }

    /**
     * 展示 Sub Title Name
     *  移除
     */
    @Deprecated
    public void initSubTitleName(View view) {
        if (null == view) {
            return;
        }
        // Turns the subtitle mode on in the empty view, which inflates the stub as a side effect.
        setSubTitleEnable(true);
        mSubTitleRoot.setVisibility(View.VISIBLE);
        // Clears any earlier subtitle view so that exactly the new one is shown.
        mSubTitleRoot.removeAllViews();
        if (null != view.getParent()) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mSubTitleRoot.addView(view);
    }

    /**
     * 初始化当前主题色
     * @param toolbarColor    Toolbar颜色
     * @param backgroundColor Content背景颜色
     */
    public void initThemeColor(int toolbarColor, int backgroundColor) {
        // 0 means keep the current color for either argument, so fully transparent black cannot be
        // chosen through this method.
        if (toolbarColor != 0) {
            mToolbar.setBackgroundColor(toolbarColor);
            StatusBarUtils.setColor(this, toolbarColor);
        }

        if (backgroundColor != 0) {
            mFrameContent.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Shared setup for every initToolbar overload: blank title, install as support action bar,
     * optional home-as-up, optional nav icon, forced visibility.
     */
    private void resetToolbar(int drawableResId, boolean isDisplayHome) {
        // The title is blanked before the toolbar becomes the action bar, and callers set their
        // own title or title view afterwards.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        // false leaves the home-as-up setting as it was; it is never turned off here.
        if (isDisplayHome) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // An icon id of 0 keeps the current navigation icon and inset.
        if (drawableResId != 0) {
            mToolbar.setNavigationIcon(drawableResId);
            //强制设置为0
            mToolbar.setContentInsetStartWithNavigation(0);
        }

        if (mToolbar.getVisibility() != View.VISIBLE) {
            mToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置padding
     */
    public void setToolbarPadding(int paddingLeft) {
        mToolbar.setPadding(paddingLeft, 0, 0, 0);
    }

    /**
     * 隐藏toolbar
     */
    public void hiddenToolBar() {
        mToolbar.setVisibility(View.GONE);
    }

    public void showToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to the
        // destroyed activity.
        tryToDismissDialog();
        super.onDestroy();
        // 销毁Activity
        AppManager.removeActivity(this);
        // 销毁Toast
        ToastUtils.cancelToast();
    }

    /**
     * 点击两次返回按钮退出程序
     *
     */
    public void exit() {
        // The second press counts only within 2000 ms. First press at 10000 shows the toast and
        // stores 10000; a press at 11500 gives 1500, which is at most 2000, so AppManager.exitApp
        // runs; a press at 12500 instead shows the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(getApplicationContext(), mTipExitApp,
                    Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            AppManager.exitApp();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // PermissionUtils receives the result before the framework's handling, so its callbacks
        // run first.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 判断app是否在活跃前台
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        // A null process list is treated as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }


}
