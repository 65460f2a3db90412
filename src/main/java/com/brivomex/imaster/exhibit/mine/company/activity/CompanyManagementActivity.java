/*
 * Shows the company management menu and sends each entry to its own screen. onCreate binds the
 * layout's views, reads the user's audience flag and user info from UserHelper, refreshes the app
 * config and sets up the toolbar. It then hides the company info, staff and questionnaire entries
 * and their dividers unless the user is a non-audience admin. Every tap goes through
 * onViewClicked, which logs an analytics event for the entry and then starts the target screen. It
 * stops early instead on a language mismatch or on a restriction flag read from SharePreferHelper.
 */
package com.brivomex.imaster.exhibit.mine.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.WebTagActivity;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.mine.info.view.CompanyInfoActivity;
import com.brivomex.imaster.exhibit.mine.manageexhibit.view.ManageExhibitActivity;
import com.brivomex.imaster.exhibit.utils.ExhibitionRegistrationChecker;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 公司管理
 */
public class CompanyManagementActivity extends EFBaseActivity {
    @BindView(R.id.layout_company_info)
    AutoRelativeLayout rl_layout_company_info;
    @BindView(R.id.layout_staff_management)
    AutoRelativeLayout rl_layout_staff_management;
    @BindView(R.id.layout_questionnaire_management)
    AutoRelativeLayout rl_layout_questionnaire_management;
    @BindView(R.id.layout_company_info_line)
    View v_layout_company_info_line;
    @BindView(R.id.layout_staff_management_line)
    View v_layout_staff_management_line;
    @BindString(R.string.company_management)
    String mTitleName;
    private Unbinder unbinder;
    /**
     * Captured once in loadUserData together with audience; updateVisibility reads both, so
     * loadUserData must run before initViews.
     */
    private UserInfoNew userInfo;
    private Boolean audience;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_company_management);

        // Binding has to follow setContentView so the annotated fields and click handlers can find
        // their views; the returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);

        loadUserData();
        initViews();
    }

    private void loadUserData() {
        audience = UserHelper.getInstance().isAudience();
        userInfo = UserHelper.getInstance().getUserInfo();

        AppConfigManager.clearAppConfig();
        AppConfigManager.refreshAppConfig();
    }

    private void initViews() {
        AnalyticsTracker.getInstance().trackEvent("companyManagementPage_view");

        // The toolbar's back arrow only finishes this activity.
        initToolbar(R.drawable.back_navigate, mTitleName, true)
                .setNavigationOnClickListener(view -> onBackClicked(view));

        updateVisibility();
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * One computed value drives all five views, so each entry and its divider line appear or
     * vanish together. The exhibits entry is not touched here and keeps the visibility set in its
     * layout.
     */
    private void updateVisibility() {
        int visible;
        // 观众或非管理员不显示公司管理相关入口
        if (audience || !userInfo.getAdmin()) {
            visible = View.GONE;
        } else {
            visible = View.VISIBLE;
        }

        rl_layout_company_info.setVisibility(visible);
        rl_layout_questionnaire_management.setVisibility(visible);
        rl_layout_staff_management.setVisibility(visible);
        v_layout_company_info_line.setVisibility(visible);
        v_layout_staff_management_line.setVisibility(visible);
    }

    @OnClick({R.id.layout_company_info,
            R.id.layout_staff_management,
            R.id.layout_questionnaire_management,
            R.id.layout_exhibits_management})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_company_info: // 公司信息
                AnalyticsTracker.getInstance().trackEvent("companyManagementPage_info");
                // A true result ends the handler without navigating; the analytics event for the
                // tap has already been logged by then.
                if (ExhibitionRegistrationChecker.checkLanguageMismatch(this))
                    return;
                startActivity(new Intent(this, CompanyInfoActivity.class));
                break;
            case R.id.layout_exhibits_management: // 管理展品
                AnalyticsTracker.getInstance().trackEvent("companyManagementPage_products");
                // 上传展品功能受限时只提示，不跳转
                if (SharePreferHelper.getLimit() != null && SharePreferHelper.getLimit().isUploadProduct()) {
                    showToast(getString(R.string.msg_tip_limit_func));
                    break;
                }
                startActivity(new Intent(this, ManageExhibitActivity.class));
                break;
            case R.id.layout_staff_management: // 管理员工
                AnalyticsTracker.getInstance().trackEvent("companyManagementPage_staff");
                // 员工管理功能受限时只提示，不跳转
                if (SharePreferHelper.getLimit() != null && SharePreferHelper.getLimit().isEmployeeManager()) {
                    showToast(getString(R.string.msg_tip_limit_func));
                    break;
                }
                startActivity(new Intent(this, ReceptionistListActivity.class));
                break;
            case R.id.layout_questionnaire_management: // 问卷管理
                AnalyticsTracker.getInstance().trackEvent("companyManagementPage_survey");
                if (ExhibitionRegistrationChecker.checkLanguageMismatch(this))
                    return;
                // The questionnaire page opens in WebTagActivity with the exhibition id from
                // UserHelper and the token saved in preferences.
                String companyId = UserHelper.getInstance().getExhibitionId();
                String token = SharePreferHelper.getToken();
                WebTagActivity.Entry entry = new WebTagActivity.Entry();
                entry.exhibitionId = companyId;
                entry.token = token;
                entry.title = getString(R.string.setting_label_my_question);
                WebTagActivity.start(this, entry);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs once per activity instance; the binding's unbind throws IllegalStateException if it
        // is called a second time.
        unbinder.unbind();
    }
}
