/*
 * Shows the login screen: phone and email login tabs, each backed by its own fragment in a view
 * pager, plus a language toggle, a back button for guest users and the forgotten-password dialog.
 * On creation it fetches customer service data and caches it; on a language change broadcast it
 * recreates itself and fetches the service phone number again. A login from either fragment
 * arrives through onLoginResponse and is routed by LoginNavigator. Each resume resets the phone
 * tab's login state and clears the stored app config.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.brivomex.imaster.baselib.utils.StatusBarUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.CustomerServiceContracts;
import com.brivomex.imaster.exhibit.account.adapter.TabPagerAdapter;
import com.brivomex.imaster.exhibit.account.contract.LoginResponseCallback;
import com.brivomex.imaster.exhibit.account.presenter.CustomerServicePresenter;
import com.brivomex.imaster.exhibit.account.view.fragment.LoginCnFragment;
import com.brivomex.imaster.exhibit.account.view.fragment.LoginEnFragment;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.AppVersionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.response.AppVersionData;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceNewResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.utils.ActivityRegistry;
import com.brivomex.imaster.exhibit.utils.CustomerServiceCache;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.utils.LoginNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.widget.AutoHeightViewPager;
import com.liu.languagelib.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends EFBaseActivity implements LoginResponseCallback, CustomerServiceContracts.CustomerServiceCallback {

    @BindView(R.id.tv_login_language_type)
    TextView mLanguageType;
    @BindView(R.id.tv_language_type_english)
    TextView mLanguageTypeEnglish;

    @BindView(R.id.go_back_login)
    TextView mGoBackLogin;

    @BindView(R.id.xtab_content)
    XTabLayout tabLayout;

    @BindView(R.id.autoFrameLayout)
    AutoHeightViewPager viewPager;

    private Unbinder unbinder;

    @BindString(R.string.text_login_language_type)
    String mLanguageCN;
    @BindString(R.string.text_login_language_type_english)
    String mLanguageEN;
    @BindString(R.string.text_login_language_type_cn_english)
    String mLanguageCnEnglish;
    @BindString(R.string.text_login_language_type_en_english)
    String mLanguageEnEnglish;

    @BindString(R.string.base_handle_failed)
    String mHandleFail;
    @BindString(R.string.dialog_loding)
    String mDialogLoading;

    private LoginCnFragment cnFragment;
    private LoginEnFragment enFragment;
    /**
     * Pager pages in tab order: index 0 is the phone fragment, index 1 the email fragment.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Reacts to the app-wide language broadcast, including the one this activity sends from its
     * own language toggle.
     */
    private BroadcastReceiver languageChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("com.app.language.change", intent.getAction())) {
                // recreate() rebuilds the activity so its text loads in the new language; the
                // service number is fetched again as well.
                recreate();
                fetchServiceMobile();
            }
        }
    };


    private CustomerServiceContracts.CustomerServiceView2 presenter;

    private void initViewPager() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.login_log_in_phone_number));
        titles.add(getString(R.string.Log_in_via_email));
        fragments.add(cnFragment);
        fragments.add(enFragment);

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(pagerAdapter);
        //设置ViewPager最大缓存的页面个数(cnfragment 和 enfragment 互相缓存)
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        // setupWithViewPager builds the tabs from the adapter titles, so the getTabAt calls in
        // updateLanguageUi and onResume need this to have run.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.color6E7580), ThemeUtils.getThemeColor());
        tabLayout.setSelectedTabIndicatorColor(ThemeUtils.getThemeColor());
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Asks for a new layout pass so the pager is measured again for the newly shown
                // page.
                viewPager.requestLayout();
                // Each switch records an analytics event and restores the agreement state of the
                // fragment now shown.
                if (position == 0) {
                    AnalyticsTracker.getInstance().trackEvent("loginPage_click", "loginPage_switch", "loginPage_switch_phone");
                    cnFragment.restoreAgreementState();
                } else {
                    AnalyticsTracker.getInstance().trackEvent("loginPage_click", "loginPage_switch", "loginPage_switch_email");
                    enFragment.restoreAgreementState();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void fetchServiceMobile() {

        // Posts the app version request only to read the service phone number; both failure
        // callbacks do nothing, so the saved number stays as it was.
        new BaseNewRequest<>(new AppVersionRequest())
                .post(new EFDataCallback<AppVersionData>(AppVersionData.class, false) {
                    @Override
                    public void onDataSuccess(AppVersionData data) {
                        handleAppVersion(data);
                    }

                    public void handleAppVersion(AppVersionData data) {
                        if (data != null) {
                            SharePreferHelper.saveServiceMobile(data.getServiceMobile());
                        }
                    }

                    @Override
                    public void onDevFailed(String errorMsg) {
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        setContentView(R.layout.activity_login);
        unbinder = ButterKnife.bind(this);
        registerLanguageReceiver();
        hiddenToolBar();
        // The order matters: the presenter must exist before startPresenter, the fragments before
        // initViewPager adds them to the list, and the tabs before updateLanguageUi selects one.
        createPresenter();
        startPresenter();
        createFragments();
        initViewPager();
        updateLanguageUi();

        AnalyticsTracker.getInstance();
        AnalyticsTracker.init();
        //登录页面
        AnalyticsTracker.getInstance().trackEvent("loginPage_view");

    }

    private void startPresenter() {
        presenter.fetchCustomerServices();
    }

    private void updateLanguageUi() {
        if (UserHelper.getInstance().getUserInfo() != null) {
            // A guest user gets the back button in place of both language labels.
            if (UserHelper.getInstance().isTouristUser()) {

                mGoBackLogin.setVisibility(View.VISIBLE);
                mLanguageType.setVisibility(View.GONE);
                mLanguageTypeEnglish.setVisibility(View.GONE);

                mGoBackLogin.setTextColor(ThemeUtils.getThemeColor());
                mGoBackLogin.setText(R.string.login_back);
            }
        }
        // Each label offers the other language. In Chinese the phone tab at index 0 is selected,
        // otherwise the email tab at index 1.
        if (isChineseLanguage()) {
            mLanguageType.setText(mLanguageEN);
            mLanguageTypeEnglish.setText(mLanguageEnEnglish);
            //中文在根位置
            XTabLayout.Tab t = tabLayout.getTabAt(0);
            t.select();
        } else {
            mLanguageType.setText(mLanguageCN);
            mLanguageTypeEnglish.setText(mLanguageCnEnglish);
            //英文在第二位
            XTabLayout.Tab t = tabLayout.getTabAt(1);
            t.select();
        }

        // Registered once, here; onDestroy unregisters it.
        ActivityRegistry.register(this);
    }

    private void createPresenter() {

        presenter = new CustomerServicePresenter(this);
    }

    private void registerLanguageReceiver() {
        BroadcastSender.getInstance().register(this, languageChangeReceiver, "com.app.language.change");
    }

    private void createFragments() {
        cnFragment = new LoginCnFragment();
        enFragment = new LoginEnFragment();
    }

    @Override
    public void showCustomerServices(List<CustomerServiceNewResponse> dataBeans) {
        // The list is only cached; this screen does not show it.
        CustomerServiceCache.saveAllocated(dataBeans);
    }

    @Override
    public void showError(String message) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        ActivityNavigator.recordPageView(App.getInstance());

        try {
            // 恢复登陆按钮和文案
            if (tabLayout.getTabAt(0).isSelected()) {
                if (cnFragment != null) {
                    cnFragment.onLoginStateReset();
                }
            }
            // The app config and its cached copy are cleared each time this screen is resumed.
            AppConfigManager.clearAppConfig();
            LocalHelper.removeAppConfigNewCache();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * The button is shown only to guest users; it records an event and closes the screen.
     */
    @OnClick(R.id.go_back_login)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.go_back_login) {
            AnalyticsTracker.getInstance().trackEvent("loginPage_backBtn_click");

            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes registerLanguageReceiver and the registry entry, then resets
        // AppConstants.userToken to an empty string.
        BroadcastSender.getInstance().unregister(languageChangeReceiver);
        ActivityRegistry.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppConstants.userToken = "";
    }


    @Override
    public void onLoginResponse(LoginResponse response) {
        // Both login fragments end here; LoginNavigator handles the response with the tag
        // loginIdle.
        LoginNavigator.navigateAfterLogin(response, this, "loginIdle");
    }

    public void onLoginError(String message) {

    }


    /**
     * Language type last chosen by the toggle; only onViewClicked uses it.
     */
    private int languageType;

    /**
     * Only language type 1 counts as Chinese; every other value takes the non-Chinese branches.
     */
    public boolean isChineseLanguage() {
        return LanguageUtils.getLanguageType(this) == 1;
    }

    @OnClick(R.id.tv_login_language_type)
    public void onViewClicked() {
        AnalyticsTracker.getInstance().trackEvent("loginPage_switchLanguage");

        // Toggles between types 1 and 3. For example, a current type of 3 gives languageType 1;
        // the broadcast then reaches languageChangeReceiver, and after recreate isChineseLanguage
        // is true, so tab 0 is selected.
        if (!isChineseLanguage()) {
            languageType = 1;
        } else {
            languageType = 3;
        }

        LanguageUtils.setLanguage(this, languageType);

        BroadcastSender.getInstance().sendBroadcast(this, "com.app.language.change");
    }

    public void showRetrieveDialog() {
        //找回密码选择弹窗出现
        AnalyticsTracker.getInstance().trackEvent("forgetPasswordPage_view");
        // The two callbacks open the email and phone retrieval flows; each logs an event,
        // dismisses the dialog and then starts NewRetrievePasswordActivity with its own
        // retrieve_type.
        DialogHelper.showTripleActionDialog(this,
                R.layout.layout_retrieve_dialog, R.id.tv_base_content, R.id.tv_base_goto, R.id.tv_base_stay_here,
                getString(R.string.find_password_choose),
                getString(R.string.Retrieve_via_email),
                getString(R.string.Retrieve_via_phone_number),
                (dialog, view) -> retrieveByEmail(dialog, view),
                (dialog, view) -> retrieveByPhone(dialog, view));
    }

    private void retrieveByEmail(Dialog dialog, View view) {
        AnalyticsTracker.getInstance().trackEvent("findPassword_email");
        dialog.dismiss();
        Intent intent = new Intent(this, NewRetrievePasswordActivity.class);
        intent.putExtra("retrieve_type", "email");
        startActivity(intent);
    }

    private void retrieveByPhone(Dialog dialog, View view) {
        AnalyticsTracker.getInstance().trackEvent("findPassword_phone");
        dialog.dismiss();
        Intent intent = new Intent(this, NewRetrievePasswordActivity.class);
        intent.putExtra("retrieve_type", "phone");
        startActivity(intent);
    }
}
