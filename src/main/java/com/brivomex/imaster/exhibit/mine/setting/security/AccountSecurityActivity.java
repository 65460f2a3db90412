/*
 * Routes three menu rows to sub-screens through one click handler: WeChat binding, password change
 * and account cancellation.
 */
package com.brivomex.imaster.exhibit.mine.setting.security;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.setting.modify.PasswdActivity;
import com.brivomex.imaster.exhibit.utils.LoginGuard;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;

/**
 * @describe: 账号与安全
 */

public class AccountSecurityActivity extends EFBaseActivity {

    @BindString(R.string.setting_account_security)
    String mTitleName;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initToolbar(R.drawable.back_navigate, mTitleName, true)
                .setNavigationOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * These ids must match the views the binding attaches listeners to; any other id reaches
     * default and does nothing.
     */
    @OnClick({R.id.layout_setting_change_pwd, R.id.layout_security_account, R.id.wx_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wx_bind:
                startActivity(new Intent(this, AccountBindWXActivity.class));
                break;
            case R.id.layout_setting_change_pwd:
                // The analytics event is logged before the login check, so it is recorded even
                // when a tourist is stopped by the login popup.
                AnalyticsTracker.getInstance().onEvent("settingsPage_setPassword");
                // A true result means the login popup was shown instead, and PasswdActivity is not
                // started.
                if (LoginGuard.showLoginPopupIfTourist(this)) {
                    break;
                }
                PasswdActivity.start(this);
                break;
            case R.id.layout_security_account:
                startActivity(new Intent(this, AccountCancellationActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate.
        unbinder.unbind();
    }
}
