/*
 * Registration screen with two tabs, registration by mobile and by e-mail, each a fragment in a
 * pager that the tab layout drives, plus a back link and a language toggle. onCreate binds views,
 * registers a receiver for the "com.app.language.change" broadcast, starts the customer-service
 * presenter, builds the fragments and then the pager, and only after that refreshes the labels and
 * selects the first tab, because the tab lookups need the pager to be in place. Tapping the
 * language toggle saves a new language and sends that broadcast; this screen's own receiver then
 * recreates the activity and requests the service phone number. Customer-service results go into a
 * cache, and login responses go to LoginNavigator.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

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
import com.brivomex.imaster.exhibit.account.view.fragment.RegisteredCnFragment;
import com.brivomex.imaster.exhibit.account.view.fragment.RegisteredEnFragment;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.AppVersionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.response.AppVersionData;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceNewResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.ActivityRegistry;
import com.brivomex.imaster.exhibit.utils.CustomerServiceCache;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.LoginNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.widget.AutoHeightViewPager;

import java.util.ArrayList;
import java.util.List;

public class RegisteredActivity extends EFBaseActivity implements
        LoginResponseCallback, CustomerServiceContracts.CustomerServiceCallback {

    @BindView(R.id.go_back_login)
    TextView mGoBackLogin;
    @BindView(R.id.xtab_content)
    XTabLayout tabLayout;
    @BindView(R.id.autoFrameLayout)
    AutoHeightViewPager viewPager;

    /**
     * Value passed to LanguageUtils.setLanguageType: 1 is the value isChineseLanguage treats as
     * Chinese, and 3 is written when switching away from it.
     */
    private int languageChoice;

    private RegisteredCnFragment cnFragment;
    private RegisteredEnFragment enFragment;

    @BindView(R.id.tv_login_language_type)
    TextView mLanguageType;
    @BindView(R.id.tv_language_type_english)
    TextView mLanguageTypeEnglish;

    @BindString(R.string.dialog_loding)
    String mDialogLoading;
    @BindString(R.string.text_login_language_type)
    String mLanguageCN;
    @BindString(R.string.text_login_language_type_cn_english)
    String mLanguageCnEnglish;
    @BindString(R.string.text_login_language_type_english)
    String mLanguageEN;
    @BindString(R.string.text_login_language_type_en_english)
    String mLanguageEnEnglish;
    @BindString(R.string.base_handle_failed)
    String mHandleFail;

    private Unbinder unbinder;

    /**
     * Created in initPresenter with this activity as its callback; results come back through
     * showCustomerServices and showError.
     */
    private CustomerServiceContracts.CustomerServiceView2 presenter;


    /**
     * Pages in tab order, filled in setupViewPager: index 0 is the mobile fragment and index 1 the
     * e-mail fragment, which is the index onPageSelected checks.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        setContentView(R.layout.activity_login);
        unbinder = ButterKnife.bind(this);
        // Registered before the first view refresh so a language change broadcast is caught while
        // the screen exists; onDestroy unregisters it.
        registerLanguageReceiver();
        hiddenToolBar();
        initPresenter();
        // Must run before setupViewPager, which adds cnFragment and enFragment to the page list;
        // if called after, the list would hold nulls.
        createFragments();
        setupViewPager();
        // Depends on setupViewPager having run: getTabAt(0) and getTabAt(1) only exist once the
        // tab layout is attached to the pager.
        refreshLanguageViews();
        AnalyticsTracker.getInstance().trackEvent("signInPage_view");
    }

    /**
     * Tourist users lose both language labels. The labels name the language the toggle would
     * switch to, so under Chinese they show the English texts, and under any other language the
     * Chinese texts.
     */
    private void refreshLanguageViews() {
        if (UserHelper.getInstance().getUserInfo() != null && UserHelper.getInstance().isTouristUser()) {
            mLanguageType.setVisibility(View.GONE);
            mLanguageTypeEnglish.setVisibility(View.GONE);
        }
        mGoBackLogin.setVisibility(View.VISIBLE);
        mGoBackLogin.setTextColor(ThemeUtils.getThemeColor());
        if (isChineseLanguage()) {
            mLanguageType.setText(mLanguageEN);
            mLanguageTypeEnglish.setText(mLanguageEnEnglish);
        } else {
            mLanguageType.setText(mLanguageCN);
            mLanguageTypeEnglish.setText(mLanguageCnEnglish);
        }
        // "en" (from the e-mail login tab) selects the second tab; the phone login tab sends "" and
        // gets the first tab.
        if (!"en".equals(getIntent().getStringExtra("RegisteredType"))) {
            // A missing extra also reads as not "en" and lands here, on the mobile tab.
            tabLayout.getTabAt(0).select();
        } else {
            tabLayout.getTabAt(1).select();
        }

        // Runs on every onCreate, recreate included; onDestroy removes the entry.
        ActivityRegistry.register(this);
    }

    private void initPresenter() {
        // The request starts right away, so showCustomerServices may be called at any later point
        // while the activity lives.
        presenter = new CustomerServicePresenter(this);
        presenter.fetchCustomerServices();
    }

    @OnClick({R.id.go_back_login})
    public void onViewClicked(View view) {
        // Only go_back_login is bound to this overload; the id check logs the event and closes the
        // screen.
        int i = view.getId();
        if (i == R.id.go_back_login) {
            AnalyticsTracker.getInstance().trackEvent("signInPage_backBtn_click");
            finish();
        }
    }

    /**
     * The action string must match the one sent in onViewClicked() and checked in the receiver.
     */
    private void registerLanguageReceiver() {
        BroadcastSender.getInstance().registerReceiver(this, languageChangeReceiver,
                "com.app.language.change");
    }

    private void createFragments() {
        cnFragment = new RegisteredCnFragment();
        enFragment = new RegisteredEnFragment();
    }

    /**
     * Titles are added in the same order as the fragments, so tab 0 reads "mobile" and shows
     * cnFragment.
     */
    private void setupViewPager() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.Register_with_mobile));
        titles.add(getString(R.string.Register_with_email));
        fragments.add(cnFragment);
        fragments.add(enFragment);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // The limit equals the page count (2), so both fragments stay alive when the other tab is
        // shown, and onPageSelected can call into either one.
        viewPager.setOffscreenPageLimit(adapter.getCount());


        tabLayout.setupWithViewPager(viewPager);

        // Unselected tabs use the fixed gray, while the selected tab and its indicator use the
        // theme color.
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.color6E7580),
                ThemeUtils.getThemeColor());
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
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Asks the pager to lay out again for the newly shown page. For example, a swipe
                // to the e-mail tab gives arg0 = 1, logs the e-mail switch event and calls
                // enFragment.onPageShown(); returning to tab 0 restores the mobile fragment's
                // terms state.
                viewPager.requestLayout();
                if (arg0 == 0) {
                    AnalyticsTracker.getInstance().trackEvent("signInPage_click",
                            "signInPage_switch", "signInPage_switch_phone");
                    cnFragment.restoreTermsState();
                } else {
                    AnalyticsTracker.getInstance().trackEvent("signInPage_click",
                            "signInPage_switch", "signInPage_switch_email");
                    enFragment.onPageShown();
                }
            }
        });

    }

    /**
     * Posts an app version request and, on success with non-null data, stores the service phone
     * number in SharePreferHelper; both failure callbacks ignore the error.
     */
    private void fetchServiceMobile() {
        new BaseNewRequest<>(new AppVersionRequest()).post(new EFDataCallback<AppVersionData>
                (AppVersionData.class, false) {
            @Override
            public void onDataSuccess(AppVersionData data) {
                onAppVersionLoaded(data);
            }

            public void onAppVersionLoaded(AppVersionData data) {
                if (data != null) {
                    SharePreferHelper.saveServiceMobile(data.getServiceMobile());
                }
            }

            @Override
            public void onFailed(String message) {
            }

            @Override
            public void onDevFailed(String message) {
            }
        });
    }

    @Override
    public void showCustomerServices(List<CustomerServiceNewResponse> customerServices) {
        // The list is only cached for later use, and nothing on this screen is redrawn.
        CustomerServiceCache.saveAllocated(customerServices);
    }

    @Override
    public void showError(String message) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume, the mobile fragment's inputs are cleared if its tab is selected; the
        // e-mail tab keeps what was typed.
        if (tabLayout.getTabAt(0).isSelected()) {
            if (cnFragment != null) cnFragment.clearInputs();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; ActivityRegistry and the bindings are released
        // in the same call.
        super.onDestroy();
        BroadcastSender.getInstance().unregisterReceiver(languageChangeReceiver);

        ActivityRegistry.unregister(this);

        // unbinder is null only if onCreate stopped before ButterKnife.bind.
        if (unbinder != null) unbinder.unbind();
    }

    public boolean isChineseLanguage() {
        return com.liu.languagelib.LanguageUtils.getLanguageType(this) == 1;
    }

    @OnClick(R.id.layout_language_type)
    public void onViewClicked() {
        AnalyticsTracker.getInstance().trackEvent("signInPage_switchLanguage");
        // Flips the language: from any non-Chinese type to 1, and from Chinese to 3. The broadcast
        // then reaches this activity's receiver, which rebuilds the screen.
        if (!isChineseLanguage()) {
            languageChoice = 1;
        } else {
            languageChoice = 3;
        }
        com.liu.languagelib.LanguageUtils.setLanguageType(RegisteredActivity.this, languageChoice);
        BroadcastSender.getInstance().sendBroadcast(RegisteredActivity.this,
                "com.app.language.change");
    }


    @Override
    public void onLoginResponse(LoginResponse loginResponse) {
        // The "loginIdle" tag is passed along with the response, and LoginNavigator decides where
        // to go next.
        LoginNavigator.navigateAfterLogin(loginResponse, this, "loginIdle");
    }

    public void onLoginFailed(String message) {
    }

    private BroadcastReceiver languageChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the language-change action is acted on, even though the receiver object could
            // be given other intents.
            if (TextUtils.equals("com.app.language.change", intent.getAction())) {
                // A tourist's token is cleared before the rebuild, so requests after the switch go
                // out without it.
                if (UserHelper.getInstance().getUserInfo() != null && UserHelper.getInstance().isTouristUser()) {
                    AppConstants.userToken = "";
                }
                // recreate() rebuilds the screen under the new language; the phone number request
                // is posted afterwards and only writes to preferences.
                recreate();
                //切换语言时，请求客服电话
                fetchServiceMobile();
            }
        }
    };
}
