/*
 * Shows the role screen used for tourist and first-launch entry. Next can route a visitor choice
 * to a tourist login through LoginPresenter and an exhibitor choice to LoginActivity, instead of
 * always calling SubjectLoginPresenter. onCreate binds the views, creates the subject presenter,
 * reads "pageId" and "PAGE_IS_FIRST", and then initViews picks the layout. initViews also creates
 * LoginPresenter and gives the subject presenter the exhibition id from the temporary user info.
 * Next first writes the chosen type into that temporary user info. Results arrive through the
 * VerifyCodeView2 and CompleteInfoCallback methods, which close the dialog, save the login
 * response and hand it with pageId to LoginNavigator.navigateAfterLogin.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.FeatureFlags;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.CompleteInfoContracts;
import com.brivomex.imaster.exhibit.account.VerifyCodeContracts;
import com.brivomex.imaster.exhibit.account.presenter.LoginPresenter;
import com.brivomex.imaster.exhibit.account.presenter.SubjectLoginPresenter;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.ActivityRegistry;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.DensityUtils;
import com.brivomex.imaster.exhibit.utils.LoginNavigator;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * <p>
 * 选择角色 （展登人员）
 */
public class SelectCharacterActivity2 extends EFBaseActivity implements CompleteInfoContracts.CompleteInfoCallback, VerifyCodeContracts.VerifyCodeView2 {


    @BindView(R.id.cb_select_visitor)
    CheckBox mSelectVisitor;
    @BindView(R.id.tv_select_visitor)
    TextView mSelectVisitorTextView;
    @BindView(R.id.cb_select_actor)
    CheckBox mSelectActor;
    @BindView(R.id.tv_select_actor)
    TextView mSelectActorTextView;
    @BindView(R.id.iv_select_actor)
    ImageView mIvSelectActor;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.btn_switch_visitor)
    Button mBtnSwitchVisitor;
    @BindView(R.id.btn_switch_actor)
    Button mBtnSwitchActor;
    @BindView(R.id.layout_normal_switch)
    AutoLinearLayout mNormalSwitchLayout;
    @BindView(R.id.layout_actor_switch)
    AutoLinearLayout mActorSwitchLayout;
    @BindView(R.id.layout_visitor_switch)
    AutoLinearLayout mVisitorSwitchLayout;
    @BindString(R.string.title_select_the_role)
    String mTitleSelectRole;
    @BindString(R.string.title_switch_the_role)
    String mTitleSwitchRole;
    @BindString(R.string.text_visitor)
    String mTextVisitor;
    @BindString(R.string.text_exhibitor)
    String mTextExhibitor;

    @BindString(R.string.text_current_identity)
    String mTextCurrentIdentity;

    @BindString(R.string.toast_select_the_role)
    String mToastSelectRole;
    @BindString(R.string.dialog_loding)
    String mDialogLoading;

    /**
     * Kept in step with the visitor check box by the listeners; onViewClicked reads it to choose
     * between the tourist login and the subject login.
     */
    private boolean visitorSelected;
    private boolean actorSelected;
    /**
     * Declared with its concrete type so that setExhibitionId can be called on it in initViews.
     */
    private SubjectLoginPresenter presenter;
    private String pageId;
    /**
     * Taken from "PAGE_IS_FIRST"; when true, the toolbar is built without a navigation icon.
     */
    private boolean isFirstPage;
    /**
     * Created at the end of initViews; only the visitor path of Next uses it, to call
     * loginAsTourist.
     */
    private CompleteInfoContracts.CompleteInfoView loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_character);
        ButterKnife.bind(this);
        initPresenter();
        readIntentExtras();
        initViews();
    }


    /**
     * 读取页面传参
     */
    private void readIntentExtras() {
        pageId = getIntent().getStringExtra("pageId");
        // Defaults to false when the caller passes no such extra.
        isFirstPage = getIntent().getBooleanExtra("PAGE_IS_FIRST", false);
    }


    private void initPresenter() {
        presenter = new SubjectLoginPresenter(this);
    }

    private void initViews() {
        GradientDrawable mGroup = new GradientDrawable();
        mGroup.setColor(ThemeUtils.getThemeColor());
        mGroup.setGradientType(GradientDrawable.RECTANGLE);
        mGroup.setCornerRadius(DensityUtils.dp2px(App.getInstance(), 5));
        mBtnNext.setBackground(mGroup);
        mBtnSwitchActor.setBackground(mGroup);
        mBtnSwitchVisitor.setBackground(mGroup);

        UserInfoNew userInfoNew = UserOptHelper.getInstance().getUserInfo();
        // "switchSubjectId" and "SettingActivity" show the check boxes only for a tourist user. A
        // non-tourist arriving from "SettingActivity" therefore gets the single switch button, and
        // a null pageId also gets it.
        if (TextUtils.equals(pageId, "loginIdle")
                || (TextUtils.equals(pageId, "switchSubjectId") && UserHelper.getInstance().isTouristUser())
                || (TextUtils.equals(pageId, "SettingActivity") && UserHelper.getInstance().isTouristUser())
                || TextUtils.equals(pageId, "PAGE_ID_SELECT_EXHIBITION")
                || TextUtils.equals(pageId, "PAGE_ID_MAIN_ACTIVITY")
        ) {
            //普通选择角色
            Toolbar toolbar = isFirstPage ? initToolbar(0, mTitleSelectRole, false) : initToolbar(R.drawable.back_navigate, mTitleSelectRole, true);
            // isFirstPage selects initToolbar(0, …, false) instead of the back icon. The
            // navigation listener, which finishes the screen, is attached in both cases.
            toolbar.setNavigationOnClickListener(this::onCancelClicked);
            if (userInfoNew != null) {
                String type = userInfoNew.getSubjectType();
                if (TextUtils.equals(type, "VISITOR")) {
                    mSelectVisitor.setChecked(true);
                    visitorSelected = true;

                } else if (TextUtils.equals(type, "ACTOR")) {
                    mSelectActor.setChecked(true);
                    actorSelected = true;
                }
            }
            mSelectVisitor.setOnCheckedChangeListener(this::onVisitorCheckedChanged);
            mSelectActor.setOnCheckedChangeListener(this::onActorCheckedChanged);
            // The listeners are already attached, so checking the visitor box here also clears any
            // exhibitor pre-selection and resets actorSelected.
            if (FeatureFlags.LOG_ENABLED) {
                mIvSelectActor.setVisibility(View.GONE);
                mSelectActor.setVisibility(View.GONE);
                mSelectVisitor.setChecked(true);
                visitorSelected = true;
            }

        } else {
            //切换页面 ，不展示 单选框
            initToolbar(R.drawable.back_navigate, mTitleSwitchRole, true)
                    .setNavigationOnClickListener(this::onBackClicked);

            if (userInfoNew != null) {
                String type = userInfoNew.getSubjectType();
                if (TextUtils.equals(type, "VISITOR")) {

                    //切换到参观角色
                    mNormalSwitchLayout.setVisibility(View.GONE);
                    mActorSwitchLayout.setVisibility(View.GONE);
                    mVisitorSwitchLayout.setVisibility(View.VISIBLE);

                    setIdentityText(mSelectVisitorTextView, mTextVisitor);

                } else if (TextUtils.equals(type, "ACTOR")) {

                    //切换到展登人员角色
                    mNormalSwitchLayout.setVisibility(View.GONE);
                    mActorSwitchLayout.setVisibility(View.VISIBLE);
                    mVisitorSwitchLayout.setVisibility(View.GONE);

                    setIdentityText(mSelectActorTextView, mTextExhibitor);

                }
            }
        }
        ActivityRegistry.add(this);

        //跳转完成账号信息的 presenter
        loginPresenter = new LoginPresenter(this);
        // Runs after view setup but before any button can start a login, so the subject presenter
        // already holds the exhibition id from the temporary user info.
        presenter.setExhibitionId(UserTemHelper.getInstance().getTemUserInfo().getExhibitionId());

    }


    private void onCancelClicked(View view) {
        finish();
    }


    /**
     * 选中参观
     *
     * @param buttonView 按钮
     * @param isChecked  是否选中
     */
    private void onVisitorCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one box unchecks the other, whose listener clears its own flag. Unchecking
        // leaves both flags false, and Next then shows the select-role toast.
        visitorSelected = isChecked;
        if (isChecked) {
            mSelectActor.setChecked(false);
        }
    }

    /**
     * 选中展登
     *
     * @param buttonView 按钮
     * @param isChecked  是否选中
     */
    private void onActorCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        actorSelected = isChecked;
        if (isChecked) {
            mSelectVisitor.setChecked(false);
        }
    }


    private void onBackClicked(View view) {
        finish();
    }


    /**
     * 显示当前身份，角色名称以主题色高亮
     *
     * @param identityTextView 显示身份的控件
     * @param identityText     角色名称
     */
    private void setIdentityText(TextView identityTextView, String identityText) {
        // mTextCurrentIdentity is a format string that takes the role name as its argument. The
        // highlight is therefore found with indexOf, and the formatted text must contain
        // identityText. For example, "Now: Visitor" gives start 5 and end 12, and only the first
        // occurrence of the name is coloured.
        String text = String.format(mTextCurrentIdentity, identityText);
        LogUtils.debug("sssssss " + text);
        SpannableString spannable = new SpannableString(text);
        int color = ThemeUtils.getThemeColor();
        int start = text.indexOf(identityText);
        int end = text.indexOf(identityText) + identityText.length();
        spannable.setSpan(new ForegroundColorSpan(color), start, end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        identityTextView.setMovementMethod(LinkMovementMethod.getInstance());
        identityTextView.setText(new SpannedString(spannable));

    }

    @Override
    public void onError(String msg) {
        stopProgressDialog();
        showToast(msg);
    }

    @Override
    public void onLoginSuccess(BaseResponse<LoginResponse> response) {
        // Handles the result of SubjectLoginPresenter logins only; tourist logins report through
        // onTouristLoginSuccess.
        stopProgressDialog();

        LoginResponse loginResponse = response.getData();
        if (loginResponse == null) {
            return;
        }
        UserInfoHelper.saveTempLoginResponse(loginResponse);
        UserInfoHelper.setTouristUser(loginResponse.isTouristUser());
        //更新最新的登录页id
        if (!TextUtils.equals(pageId, "loginIdle") && !LoginNavigator.isRegistrationComplete(loginResponse)) {
            pageId = "switchSubjectId";
        }
        LoginNavigator.navigateAfterLogin(loginResponse, this, pageId);
    }

    @Override
    public void onLoginFailed() {
        stopProgressDialog();
        showToast(getString(R.string.toast_login_login_failed));
    }

    /**
     * Adapts the CompleteInfoCallback error to the same dialog-closing toast used for subject
     * logins.
     */
    @Override
    public void onLoginError(String msg) {
        onError(msg);
    }

    /**
     * A timeout is reported to the user like a failed login.
     */
    @Override
    public void onLoginTimeOut() {
        onLoginFailed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.remove(SelectCharacterActivity2.this);
    }


    @OnClick({R.id.btn_next, R.id.btn_switch_actor, R.id.btn_switch_visitor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (!actorSelected && !visitorSelected) {
                    showToast(mToastSelectRole);
                    return;
                }
                // The choice is saved into the temporary user info before branching, so it is
                // recorded even on the path that only opens LoginActivity.
                UserTemHelper.getInstance().getTemUserInfo().setSubjectType(visitorSelected ? "VISITOR" : "ACTOR");
                if (visitorSelected) {
                    //参观

                    startProgressDialog(mDialogLoading);
                    // Tourists and the "loginIdle" and main-activity entries take the tourist
                    // login. Its result arrives in onTouristLoginSuccess or onTouristLoginError
                    // rather than onLoginSuccess.
                    if ((UserHelper.getInstance().isTouristUser()
                            || TextUtils.equals(pageId, "loginIdle")
                            || TextUtils.equals(pageId, "PAGE_ID_MAIN_ACTIVITY")
                    )) {
                        loginPresenter.loginAsTourist();
                    } else {
                        presenter.login("VISITOR");
                    }

                }
                if (actorSelected) {
                    //展登

                    if ((UserHelper.getInstance().isTouristUser()
                            || TextUtils.equals(pageId, "loginIdle")
                            || TextUtils.equals(pageId, "PAGE_ID_MAIN_ACTIVITY")
                    )) {
                        startActivity(new Intent(this, LoginActivity.class));
                    } else {

                        presenter.login("ACTOR");
                    }
                }
                break;
            case R.id.btn_switch_visitor:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Switch buttons ignore the check-box flags and the tourist rules and log in
                // directly with their fixed type.
                startProgressDialog(mDialogLoading);
                presenter.login("VISITOR");
                break;
            case R.id.btn_switch_actor:

                if (ClickUtils.isFastClick()) {
                    return;
                }
                startProgressDialog(mDialogLoading);
                presenter.login("ACTOR");

                break;
            default:
                break;
        }
    }

    /**
     * These interface callbacks do nothing on this screen.
     */
    @Override
    public void onGraphicCodeSuccess(BaseResponse<String> response) {

    }

    @Override
    public void onSmsFailed(BaseResponse response) {

    }

    @Override
    public void onMobileChecked(boolean needCompleteInfo) {

    }

    @Override
    public void onTouristLoginSuccess(BaseResponse<LoginResponse> response) {
        stopProgressDialog();
        // Success sets the global logged-in flag and then saves and routes. Failure shows the
        // server message, or a generic failure text when there is no response at all.
        if (response != null && response.isSuccess()) {
            AppConstants.isLoggedIn = true;
            saveAndRoute(response);
        } else {
            String message;
            if (response != null) {
                message = response.getMessage();
                response.getCode();
                showToast(message);

            } else {
                message = getString(R.string.toast_login_login_failed);
            }
            showToast(message);
        }
    }

    @Override
    public void onTouristLoginError(String msg) {
        // The error text from LoginPresenter is not shown; the generic login-failed message is
        // used instead.
        stopProgressDialog();
        showToast(getString(R.string.toast_login_login_failed));
    }

    @Override
    public void onGraphicCodeFailed() {

    }

    @Override
    public void onSmsSent() {

    }

    /**
     * 保存登录响应并跳转
     */
    private void saveAndRoute(BaseResponse<LoginResponse> response) {
        // Unlike onLoginSuccess, this also saves the response as the full login response and
        // leaves pageId unchanged.
        LoginResponse loginResponse = response.getData();
        //本地登录信息更新
        UserInfoHelper.saveTempLoginResponse(loginResponse);
        // Null data is treated as a non-tourist user, rather than throwing on isTouristUser().
        UserInfoHelper.setTouristUser(loginResponse != null && loginResponse.isTouristUser());
        UserInfoHelper.saveLoginResponse(loginResponse);
        LoginNavigator.navigateAfterLogin(loginResponse, this, pageId);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
