/*
 * Settings screen for the signed-in user. It lets them open account pages, switch language,
 * exhibition or role, clear the cache, check for app updates and log out. Butter Knife binds the
 * views and strings in onCreate, and initViews then sets row visibility from the audience flag and
 * feature flags. Each row click goes through onViewClicked, which logs an analytics event, often
 * runs a login or language guard, and then starts the target screen. Version checks go through a
 * SplashPresenterImpl, which reports back through the SplashView callbacks. A broadcast receiver,
 * registered in initViews and removed in onDestroy, keeps the language label current.
 */
package com.brivomex.imaster.exhibit.mine.setting.setting;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.dialog.DialogItemClickListener;
import com.brivomex.imaster.baselib.model.ButtonItem;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.FeatureFlags;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.contract.StateListener;
import com.brivomex.imaster.exhibit.account.view.activity.SelectCharacterActivity2;
import com.brivomex.imaster.exhibit.account.view.activity.SelectExhibitionActivity2;
import com.brivomex.imaster.exhibit.account.view.activity.TermsWebViewActivity;
import com.brivomex.imaster.exhibit.account.view.activity.UserInfoActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.WebTagActivity;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.kotlin.widget.bottomselect.BottomSelectOrderDialog;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.mine.setting.feedback.view.activity.FeedbackActivity;
import com.brivomex.imaster.exhibit.mine.setting.modify.PasswdActivity;
import com.brivomex.imaster.exhibit.mine.setting.mycard.MyCardActivity;
import com.brivomex.imaster.exhibit.mine.setting.security.AccountSecurityActivity;
import com.brivomex.imaster.exhibit.model.response.AppLaunchPictureListResponse;
import com.brivomex.imaster.exhibit.model.response.ThemeConfigData;
import com.brivomex.imaster.exhibit.model.response.TourtsSingResponse;
import com.brivomex.imaster.exhibit.splash.SplashContract;
import com.brivomex.imaster.exhibit.splash.b.SplashPresenterImpl;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.CacheUtils;
import com.brivomex.imaster.exhibit.utils.ExhibitionRegistrationChecker;
import com.brivomex.imaster.exhibit.utils.ExitHandler;
import com.brivomex.imaster.exhibit.utils.LoginGuard;
import com.brivomex.imaster.exhibit.utils.UpdateManager;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.liu.languagelib.LanguageUtils;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Implements SplashContract.SplashView so the presenter can call back here. Only showUpgrade and
 * onNext do anything; the other view callbacks are empty.
 */
public class SettingActivity extends EFBaseActivity implements SplashContract.SplashView {


    /**
     * Hidden in initViews when FeatureFlags.LOG_ENABLED is set.
     */
    @BindView(R.id.layout_setting_to_selectcharacter)
    AutoRelativeLayout mLayoutChangeRole;
    /**
     * Hidden together with view_selectexhibit_line when FeatureFlags.ANALYTICS_ENABLED is set.
     */
    @BindView(R.id.layout_setting_to_selectexhibit)
    AutoRelativeLayout mLayoutChangeExhibit;
    @BindString(R.string.dialog_exit)
    String mDialogConfirm;
    @BindView(R.id.view_setting_line)
    View view_setting_line;
    @BindString(R.string.dialog_exit_content)
    String mDialogContent;
    @BindString(R.string.dialog_tips)
    String mDialogTitle;
    @BindString(R.string.dialog_btncancel)
    String mDialogCancel;
    /**
     * Title of the upgrade dialog built in showUpgrade.
     */
    @BindString(R.string.splash_new_version_tip)
    String mStrNewVersion;
    /**
     * Positive button label of the upgrade dialog. showUpgrade may set it to an empty string, and
     * it then stays empty for the rest of this activity instance.
     */
    @BindString(R.string.splash_version_update)
    String mVersionUpdate;
    @BindString(R.string.invite_label_cancel)
    String mCancel;
    /**
     * Toast text shown by onNext.
     */
    @BindString(R.string.setting_none_version)
    String mStrNoneVersion;
    @BindString(R.string.setting_title_name)
    String mTitleName;
    @BindString(R.string.language_setting_english_label)
    String mLanguageEnglish;
    @BindString(R.string.language_setting_chinese_label)
    String mLanguageChinese;
    @BindView(R.id.layout_setting_to_selectexhibit_view)
    View view_selectexhibit_line;
    @BindView(R.id.layout_setting_version)
    RelativeLayout versionLayout;
    @BindView(R.id.tv_setting_name)
    TextView tvSettingName;

    @BindView(R.id.tv_setting_language_name)
    TextView mTextCurrentLanguage;

    @BindView(R.id.tv_setting_company)
    TextView tvSettingCompany;

    @BindView(R.id.tv_setting_demand)
    TextView tvSettingDemand;

    @BindView(R.id.tv_setting_grade)
    TextView tvSettingGrade;

    @BindView(R.id.tv_version)
    TextView tvViesion;

    @BindView(R.id.tv_caching)
    TextView tvCaching;

    @BindView(R.id.iv_setting_avatar)
    ImageView ivSettingAvatar;
    /**
     * Shown only for audience users. Its text label is tvSettingDemand, whose text changes with
     * the same flag.
     */
    @BindView(R.id.layout_setting_demand)
    AutoRelativeLayout layout_setting_demand;

    /**
     * Stays null until startUpdate first runs. showUpgrade reads it so that no new dialog appears
     * while a download is in progress.
     */
    private UpdateManager updateManager;
    /**
     * Holds the last upgrade dialog, so showUpgrade can skip building a second one while this one
     * is showing.
     */
    private AlertDialog updateDialog;
    /**
     * Read once in initViews. showUpgrade compares it with the server's versionInfo.
     */
    private String appVersion;
    // View Binder
    private Unbinder unbinder;

    /**
     * Created at the end of initViews, so it already exists when the version row can first be
     * clicked.
     */
    private SplashContract.SplashPresenter presenter;

    /**
     * Read once when the object is constructed and read again in initViews, so click handling uses
     * the value from onCreate time.
     */
    private Boolean isAudience = UserHelper.getInstance().isAudience();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must run before initViews, because initViews and the label updates use the bound views
        // and strings.
        unbinder = ButterKnife.bind(this);

        initViews();
        initData();

        // Calls getCacheSize; if reading the size fails it gets null, and the label ends up blank.
        updateCacheSize();
        updateLanguageLabel();
    }

    private void updateLanguageLabel() {
        // A language type of 1 shows the Chinese label; any other value (for example 3) shows
        // English. This matches the 1/3 codes that the language picker writes.
        mTextCurrentLanguage.setText(LanguageUtils.getLanguageType(this) == 1? mLanguageChinese: mLanguageEnglish);
    }

    private void updateCacheSize() {
        tvCaching.setText(getCacheSize());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume, the static token and logged-in flag are reset and the temporary user
        // info and app config are cleared. The config is then reloaded with refreshAppConfig.
        AppConstants.userToken = "";
        AppConstants.isLoggedIn = false;
        UserTemHelper.getInstance().clearTemUserInfo();
        AppConfigManager.clearAppConfig();
        AppConfigManager.refreshAppConfig();
        // The user's language type is compared with "en" ignoring case, by upper-casing both
        // sides. "en" or "EN" stores 3, anything else stores 1.
        SharePreferHelper.saveUserLoginLanguage(UserHelper.getInstance().getUserInfo().getLanguageType().toUpperCase().
                equals("en".toUpperCase())?3:1);
    }

    /**
     * Returns null when CacheUtils throws. The exception is only printed, so the screen still
     * opens.
     */
    private String getCacheSize() {
        String strCacheSize = null;
        try {
            strCacheSize = CacheUtils.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strCacheSize;
    }

    private void initViews() {

        // The audience flag is read again here, before the rows that depend on it are shown or
        // hidden below.
        AnalyticsTracker.getInstance().trackEvent("settingsPage_view");
        isAudience = UserHelper.getInstance().isAudience();
        // Toolbar back arrow just finishes the activity; see onBackClick.
        initToolbar(R.drawable.back_navigate, mTitleName, true)
                .setNavigationOnClickListener(v -> SettingActivity.this.onBackClick(v));
        // Adds a single right-hand toolbar icon that opens the logout confirmation.
        ButtonItem butItem = new ButtonItem();
        butItem.setImageRes(R.drawable.shezhi_tuichu_icon);
        butItem.setListener(v -> onLogoutClick(v));
        addRightIcon(new ButtonItem[]{butItem});

        // The receiver only reacts to "com.user.info.update". onDestroy unregisters it, so each
        // activity instance registers it once.
        BroadcastSender.getInstance().registerReceiver(this, userInfoReceiver, "com.user.info.update");
        layout_setting_demand.setVisibility(isAudience? View.VISIBLE: View.GONE);
        view_setting_line.setVisibility(isAudience?View.VISIBLE:View.GONE);
        // Audience users see the visitor-registration label; other users see the "my question"
        // label. That label is later used as the web page title.
        tvSettingDemand.setText(isAudience?getString(R.string.login_visitor_registration):getString(R.string.setting_label_my_question));

        if (FeatureFlags.LOG_ENABLED) {
            mLayoutChangeRole.setVisibility(View.GONE);
        }
        if (FeatureFlags.ANALYTICS_ENABLED) {
            mLayoutChangeExhibit.setVisibility(View.GONE);
            view_selectexhibit_line.setVisibility(View.GONE);
        }

        // If the version name is null, the version label keeps its layout text.
        appVersion = ClickUtils.getVersionName(App.getInstance());
        if (appVersion != null) {
            tvViesion.setText("v" + appVersion);

        }

        // The presenter receives this activity as its SplashView, which is why the class
        // implements that interface.
        presenter = new SplashPresenterImpl(this);
    }


    private void onBackClick(View v) {
        finish();
    }

    /**
     * Shows a confirm dialog before logging out; see logout for what a confirm does.
     */
    private void onLogoutClick(View v) {
        AnalyticsTracker.getInstance().trackEvent("settingsPage_logOut");
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(mDialogTitle)
                .setMessage(mDialogContent)
                .setNegativeButton(mDialogCancel, (d, which) -> dismissDialog(d, which))
                .setPositiveButton(mDialogConfirm, (d, which) -> logout(d, which))
                .create();

        // The theme colour is applied in the show listener, because getButton only returns the
        // buttons after the dialog has been shown.
        dialog.setOnShowListener(d -> setDialogButtonColors(d));
        // A tap outside the dialog is ignored, so it closes only through Cancel or Confirm.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private static void dismissDialog(DialogInterface d, int which) {
        d.dismiss();
    }


    /**
     * Clears the session first and then opens MainActivity with loginOut=true, so the next screen
     * starts without the old session. The dialog is dismissed last.
     */
    private void logout(DialogInterface d, int which) {
        new ExitHandler().clearSession(this);
        Intent intent = new Intent(this, MainActivity.class).putExtra("loginOut", true);
        startActivity(intent);
        d.dismiss();

    }

    private static void setDialogButtonColors(DialogInterface d) {
        AlertDialog dialog = (AlertDialog) d;
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ThemeUtils.getThemeColor());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ThemeUtils.getThemeColor());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the views and unregisters the receiver that initViews registered, then clears
        // the static logged-in flag.
        unbinder.unbind();
        BroadcastSender.getInstance().unregisterReceiver(userInfoReceiver);
        AppConstants.isLoggedIn = false;

    }

    /**
     * No action; this screen only uses the version-check results.
     */
    @Override
    public void onLoginChecked(boolean isLoggedIn) {
    }

    @Override
    public void showUpgrade(final String versionInfo, String strVersionNum, final String strUrl) {
        // Skip when the dialog is already shown or a download is running
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        // Also skips the dialog while an update started by startUpdate is still downloading.
        if (updateManager != null && updateManager.isDownloading()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(mStrNewVersion);
        builder.setMessage(strVersionNum);
        // Only when LOG_ENABLED is set and the installed version text equals versionInfo: the
        // positive label is emptied, so the dialog keeps just its title, message and Cancel.
        if(FeatureFlags.LOG_ENABLED){
            if(TextUtils.equals(appVersion,versionInfo)){
                mVersionUpdate = "";
            }
        }
        builder.setPositiveButton(mVersionUpdate,
                (d, which) -> onUpdateConfirm(strUrl, d, which));
        builder.setNegativeButton(mCancel, (d, which) -> dismissDialogOnCancel(d, which));
        updateDialog = builder.create();
        // The back key does not close this dialog, so it closes only through one of its buttons.
        updateDialog.setCancelable(false);
        updateDialog.show();
    }

    /**
     * If the URL is null or empty, nothing happens and the dialog stays open. Otherwise it is
     * dismissed and the download starts.
     */
    private void onUpdateConfirm(String strUrl, DialogInterface d, int which) {
        if (!TextUtils.isEmpty(strUrl)) {
            d.dismiss();
            startUpdate(strUrl);
        }
    }

    private static void dismissDialogOnCancel(DialogInterface d, int which) {
        d.dismiss();
    }

    /**
     * Shows a toast saying no new version is available.
     */
    @Override
    public void onNext() {
        showToast(mStrNoneVersion);
    }

    /**
     * Builds a new UpdateManager on each call and keeps it, so later showUpgrade calls can check
     * isDownloading.
     */
    public void startUpdate(String url) {
        updateManager = new UpdateManager(this);
        updateManager.download(url);
    }

    /**
     * Refreshes only the language label when the user-info update action arrives. Other actions
     * are ignored.
     */
    private BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("com.user.info.update", intent.getAction())) {
                updateLanguageLabel();
            }
        }
    };



    /**
     * Empty; onCreate still calls it after initViews.
     */
    private void initData() {

    }

    /**
     * All listed rows go through this one handler. Where a login or language guard returns true,
     * the method returns before starting any screen.
     */
    @OnClick({R.id.layout_setting_card,
            R.id.layout_setting_to_selectexhibit,
            R.id.layout_setting_to_selectcharacter,
            R.id.layout_setting_change_pwd,
            R.id.rl_setting_language,
            R.id.layout_setting_delete,
            R.id.layout_setting_version,
            R.id.layout_setting_terms,
            R.id.layout_setting_feedback,
            R.id.layout_setting_about,
            R.id.layout_setting_user_terms,
            R.id.layout_setting_demand,
            R.id.layout_account_security,
            R.id.layout_setting_info
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_account_security:
                AnalyticsTracker.getInstance().trackEvent("settingsPage_setPassword");
                // A true return means a tourist was shown the login popup instead, so the security
                // screen is not opened.
                if(LoginGuard.showLoginPopupIfTourist(this)) {
                    return;
                }
                startActivity(new Intent(this, AccountSecurityActivity.class));

                break;
            case R.id.layout_setting_info:
                AnalyticsTracker.getInstance().trackEvent("settingsPage_personalInfo");
                // Runs before the tourist guard, so it happens even when the guard then stops the
                // click.
                ActivityNavigator.onPersonalInfoClick(this);
                if(LoginGuard.showLoginPopupIfTourist(this)) {
                    return;
                }

                if (isAudience) {
                    // Audience users are checked for a language mismatch only if their exhibition
                    // registration is complete. Other users below are always checked.
                    if(UserInfoHelper.isCompleteExhibitionRegistration() && ExhibitionRegistrationChecker.checkLanguageMismatch(this)) {
                        return;
                    }

                    Intent intent = new Intent(SettingActivity.this, VisitorInfoActivity.class);
                    intent.putExtra("pageId", "mineFragment");
                    startActivity(intent);
                } else {
                    if(ExhibitionRegistrationChecker.checkLanguageMismatch(this)) {
                        return;
                    }

                    Intent intent = new Intent(SettingActivity.this, UserInfoActivity.class);
                    intent.putExtra("pageId", "mineFragment");
                    startActivity(intent);
                }
                break;
            case R.id.rl_setting_language:
                // The options are offered in the order Chinese, English. The preselected item is
                // Chinese only when the current label equals the Chinese string.
                final String[] languages = {mLanguageChinese, mLanguageEnglish};
                BottomSelectOrderDialog.Companion.show(this, languages, mTextCurrentLanguage.getText().toString().
                        equals(mLanguageChinese) ? mLanguageChinese : mLanguageEnglish, new DialogItemClickListener() {
                    @Override
                    public void onItemClick(Dialog dialog, final String language) {
                        // Choosing the language that is already shown does nothing, so the config
                        // is not reloaded.
                        if (language.equals(mTextCurrentLanguage.getText().toString()))
                            return;
                        AppConfigManager.clearAppConfig();
                        // The language is only switched after the app config loads again. On
                        // failure nothing is changed and the screen stays open.
                        AppConfigManager.loadAppConfig(new StateListener() {
                            @Override
                            public void onSuccess() {
                                AnalyticsTracker.getInstance().trackEventWithValue("settingsPage_switchLanguage","switchLanguage",language.equals(mLanguageChinese)?"switchLanguage_cn":"switchLanguage_en");
                                // Chinese is stored as 1 and English as 3, the same codes that
                                // updateLanguageLabel and onResume use.
                                LanguageUtils.setLanguageType(SettingActivity.this, language.equals(mLanguageChinese) ? 1 : 3);
                                AppConfigManager.loadExhibitionInfo(SettingActivity.this);
                                // After exhibition info is loaded for the new language, the config
                                // is cleared and refreshed. Then "com.app.language.change" is
                                // broadcast, and this screen finishes.
                                AppConfigManager.clearAppConfig();
                                AppConfigManager.refreshAppConfig();
                                BroadcastSender.getInstance().sendBroadcast(SettingActivity.this, "com.app.language.change");
                                finish();
                            }

                            @Override
                            public void onFailure() {

                            }
                        });


                    }
                });

                break;
            case R.id.layout_setting_demand:
                AnalyticsTracker.getInstance().trackEvent("settingsPage_question");
                // Audience users must first pass the login-and-registration guard, then the
                // language check if their registration is complete. Non-audience users only get
                // the language check.
                if (isAudience) {
                    if (LoginGuard.checkLoginAndRegistration(SettingActivity.this)) {
                        return;
                    }
                    if(UserInfoHelper.isCompleteExhibitionRegistration() && ExhibitionRegistrationChecker.checkLanguageMismatch(SettingActivity.this)) {
                        return;
                    }
                } else {
                    if (ExhibitionRegistrationChecker.checkLanguageMismatch(SettingActivity.this)) {
                        return;
                    }
                }

                // The web page receives the current exhibition id, the stored token, this screen
                // as source, and the row's visible label as title.
                WebTagActivity.Entry entry = new WebTagActivity.Entry();
                entry.exhibitionId = UserHelper.getInstance().getExhibitionId();
                entry.token = SharePreferHelper.getToken();
                entry.fromPage = "SettingActivity";
                entry.title = tvSettingDemand.getText().toString();
                WebTagActivity.start(this, entry);
                break;
            case R.id.layout_setting_delete:
                AnalyticsTracker.getInstance().trackEvent("settingsPage_clearCache");
                // Clears the cache, then reads the size again so the label shows the new total.
                CacheUtils.clearAllCache(this);
                updateCacheSize();

                break;
            case R.id.layout_setting_change_pwd:
                // Logs the same event name as the account security row.
                AnalyticsTracker.getInstance().trackEvent("settingsPage_setPassword");
                if(LoginGuard.showLoginPopupIfTourist(this)) {
                    return;
                }
                PasswdActivity.start(this);
                break;
            case R.id.layout_setting_feedback:
                AnalyticsTracker.getInstance().trackEvent("settingsPage_feedback");
                Intent feedbackIntent = new Intent(this, FeedbackActivity.class);
                startActivity(feedbackIntent);
                break;
            case R.id.layout_setting_version:
                // The result comes back through showUpgrade or onNext.
                presenter.checkVersion();
                break;
            case R.id.layout_setting_card:
                Intent cardIntent = new Intent(this, MyCardActivity.class);
                startActivity(cardIntent);
                break;

            case R.id.layout_setting_about:
                // Tapping the about row has no effect.
                break;

            case R.id.layout_setting_to_selectexhibit:
                AnalyticsTracker.getInstance().trackEvent("settingsPage_switchExhibition");
                // The app config is cleared and the static logged-in flag is set to true before
                // the exhibition picker opens.
                AppConfigManager.clearAppConfig();
                AppConstants.isLoggedIn = true;
                Intent selectExhibitionIntent = new Intent(SettingActivity.this, SelectExhibitionActivity2.class);
                selectExhibitionIntent.putExtra("pageId", "PAGE_ID_SELECT_EXHIBITION");
                startActivity(selectExhibitionIntent);
                break;

            case R.id.layout_setting_to_selectcharacter:
                AnalyticsTracker.getInstance().trackEvent("settingsPage_switchRole");
                AppConfigManager.clearAppConfig();
                AppConstants.isLoggedIn = true;
                // Both branches open the same picker. Only the pageId extra differs:
                // "switchSubjectId" for tourists and "SettingActivity" for everyone else.
                if(UserHelper.getInstance().isTouristUser()) {
                    Intent touristSelectIntent = new Intent(SettingActivity.this, SelectCharacterActivity2.class);
                    touristSelectIntent.putExtra("pageId", "switchSubjectId");
                    startActivity(touristSelectIntent);
                } else {
                    Intent selectCharacterIntent = new Intent(SettingActivity.this, SelectCharacterActivity2.class);
                    selectCharacterIntent.putExtra("pageId", "SettingActivity");
                    startActivity(selectCharacterIntent);
                }
                break;

            case R.id.layout_setting_terms:
                AnalyticsTracker.getInstance().trackEvent("settingsPage_privacyPolicy");
                Intent privacyIntent = new Intent(SettingActivity.this, TermsWebViewActivity.class);
                privacyIntent.putExtra("pageId", "SettingActivity");
                // The privacy and user-agreement rows open the same web activity. They differ only
                // in the loginPageUrlType extra.
                privacyIntent.putExtra("loginPageUrlType", "Privacy_Policy");
                startActivity(privacyIntent);
                break;
            case R.id.layout_setting_user_terms:
                AnalyticsTracker.getInstance().trackEvent("settingsPage_userAgreement");
                Intent userIntent = new Intent(SettingActivity.this, TermsWebViewActivity.class);
                userIntent.putExtra("pageId", "SettingActivity");
                userIntent.putExtra("loginPageUrlType", "User_Agreement");
                startActivity(userIntent);
                break;
        }
    }


    /**
     * This and the following callbacks do nothing on this screen.
     */
    @Override
    public void showLaunchPicture(AppLaunchPictureListResponse appLaunchPictureListResponse) {

    }

    @Override
    public void showTheme(ThemeConfigData themeConfigData) {

    }

    @Override
    public void showTourists(TourtsSingResponse tourtsSingResponse) {

    }

    @Override
    public void showTouristsError(String s) {

    }

    @Override
    public void showThemeError(String s) {

    }
}
