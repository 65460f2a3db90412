/*
 * Shows a role screen where the user picks the visitor or exhibitor subject type, then asks
 * SubjectLoginPresenter to log in under that type. onCreate binds the views, creates the presenter
 * and reads the "pageId" extra before initViews runs, because initViews branches on pageId. For
 * "loginIdle" or "switchSubjectId" it shows two check boxes that exclude each other, pre-checked
 * from the stored user info. For other page ids it hides the normal layout and shows a switch
 * button for the stored subject type. Presenter results come back through onLoginSuccess, onError
 * and onLoginFailed, each of which closes the progress dialog opened before the login call.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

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

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.FeatureFlags;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.VerifyCodeContracts;
import com.brivomex.imaster.exhibit.account.presenter.SubjectLoginPresenter;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.ActivityRegistry;
import com.brivomex.imaster.exhibit.utils.DensityUtils;
import com.brivomex.imaster.exhibit.utils.LoginNavigator;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * <p>
 * 选择角色 （展登人员）
 */
public class SelectCharacterActivity extends EFBaseActivity implements VerifyCodeContracts.VerifyCodeView2 {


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
     * Mirrors the visitor check box. Together with actorSelected it decides which subject type the
     * Next button logs in with. The check-box listeners keep at most one of the two flags true.
     */
    private boolean visitorSelected;
    private boolean actorSelected;
    /**
     * Created in onCreate before initViews. Only the click handlers use it, to start a login whose
     * result comes back through this activity's callback methods.
     */
    private VerifyCodeContracts.VerifyCodeCallback presenter;
    /**
     * Id of the page that opened this screen; null if the extra is absent. It selects the layout
     * in initViews, may be rewritten in onLoginSuccess, and is passed on to LoginNavigator.
     */
    private String pageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_character);
        // Binding needs the layout that setContentView has just inflated, so these two calls must
        // stay in this order.
        ButterKnife.bind(this);
        initPresenter();
        readPageId();
        initViews();
    }


    private void readPageId() {
        pageId = getIntent().getStringExtra("pageId");
    }


    private void initPresenter() {
        presenter = new SubjectLoginPresenter(this);
    }

    private void initViews() {
        // A single rounded drawable in the theme colour is shared by all three buttons. Its 5 dp
        // corner radius is converted to pixels for the current screen density.
        GradientDrawable mGroup = new GradientDrawable();
        mGroup.setColor(ThemeUtils.getThemeColor());
        mGroup.setGradientType(GradientDrawable.RECTANGLE);
        mGroup.setCornerRadius(DensityUtils.dp2px(App.getInstance(), 5));
        mBtnNext.setBackground(mGroup);
        mBtnSwitchActor.setBackground(mGroup);
        mBtnSwitchVisitor.setBackground(mGroup);

        UserInfoNew userInfoNew = UserOptHelper.getInstance().getUserInfo();
        // TextUtils.equals accepts null, so a missing pageId does not throw; it falls through to
        // the switch-role branch.
        if (TextUtils.equals(pageId, "loginIdle") || TextUtils.equals(pageId, "switchSubjectId")) {
            //普通选择角色
            initToolbar(R.drawable.back_navigate, mTitleSelectRole, true).setNavigationOnClickListener(this::onCancelClicked);
            // With no stored user info, both boxes stay unchecked and Next only shows the
            // select-role toast until the user picks one.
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
            // The listeners are attached after the pre-checking above, so that pre-checking runs
            // no exclusion logic. The flag block below runs after them, so its setChecked does
            // fire onVisitorCheckedChanged.
            mSelectVisitor.setOnCheckedChangeListener(this::onVisitorCheckedChanged);
            mSelectActor.setOnCheckedChangeListener(this::onActorCheckedChanged);
            if (FeatureFlags.LOG_ENABLED) {
                mIvSelectActor.setVisibility(View.GONE);
                mSelectActor.setVisibility(View.GONE);
                // Because the listener is already attached, this also clears any exhibitor
                // pre-selection. For example, stored type ACTOR sets actorSelected true; checking
                // the visitor box then unchecks the actor box, and actorSelected becomes false.
                mSelectVisitor.setChecked(true);
                visitorSelected = true;
            }

        } else {
            //切换页面 ，不展示 单选框
            initToolbar(R.drawable.back_navigate, mTitleSwitchRole, true)
                    .setNavigationOnClickListener(this::onBackClicked);

            // If the user info is null or its type is neither value, none of the three layouts
            // changes visibility here, so whatever the layout file sets stays in effect.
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
        // Registers this screen in ActivityRegistry; onDestroy removes it again.
        ActivityRegistry.add(this);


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
        // Checking this box unchecks the other one, and the other box's listener then clears its
        // own flag, which gives radio-button behaviour. Unchecking this box leaves the other
        // alone, so both flags can end up false.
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

    /**
     * Ignores rapid repeat taps and refuses to continue while neither role is selected. Otherwise
     * it opens the loading dialog and starts one login, because at most one flag is true.
     */
    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!actorSelected && !visitorSelected) {
            showToast(mToastSelectRole);
            return;
        }
        startProgressDialog(mDialogLoading);
        if (visitorSelected) {
            //参观
            presenter.login("VISITOR");
        }
        if (actorSelected) {
            //展登
            presenter.login("ACTOR");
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
        // The role name is appended to the prefix, so the span runs from the prefix length to the
        // end of the text. For example, a 5-character prefix plus "Visitor" colours characters 5
        // to 12. EXCLUSIVE_INCLUSIVE also colours any text later appended at the end.
        String text = mTextCurrentIdentity + identityText;
        SpannableString spannable = new SpannableString(text);
        int color = ThemeUtils.getThemeColor();
        spannable.setSpan(new ForegroundColorSpan(color), mTextCurrentIdentity.length(), text.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        identityTextView.setMovementMethod(LinkMovementMethod.getInstance());
        identityTextView.setText(new SpannedString(spannable));

    }

    @Override
    public void onError(String msg) {
        // Closes the dialog opened before the login call, then shows the presenter's message.
        stopProgressDialog();
        showToast(msg);
    }

    @Override
    public void onLoginSuccess(BaseResponse<LoginResponse> response) {
        stopProgressDialog();

        LoginResponse loginResponse = response.getData();
        // With no data the dialog is already closed and the screen stays put, with nothing saved
        // and no navigation.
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.remove(SelectCharacterActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * btn_next repeats the check-box validation. The two switch buttons skip the flags and log in
     * with the fixed type their layout stands for.
     */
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
                startProgressDialog(mDialogLoading);
                if (visitorSelected) {
                    //参观
                    presenter.login("VISITOR");
                }
                if (actorSelected) {
                    //展登
                    presenter.login("ACTOR");
                }
                break;
            case R.id.btn_switch_visitor:
                if (ClickUtils.isFastClick()) {
                    return;
                }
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
}
