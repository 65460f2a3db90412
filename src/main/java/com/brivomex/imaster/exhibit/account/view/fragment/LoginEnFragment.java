/*
 * Shows the e-mail and password sign-in form, checks the input locally, and sends the encrypted
 * password to LoginPresenter2, which reports back through the RegisterCallback methods further
 * down. onCreateView binds the views first, then initViews and initAgreementText use those bound
 * fields, and initViews creates the presenter, so login() depends on onCreateView having run. The
 * agreement checkbox is backed by a shared preference that RegisteredEnFragment also writes, which
 * is why onResume reloads it every time the page shows. A successful response leads to a register
 * prompt, e-mail verification, password setting, or the hosting LoginResponseCallback.
 */
package com.brivomex.imaster.exhibit.account.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.EncryptUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.RegisterContracts;
import com.brivomex.imaster.exhibit.account.contract.LoginResponseCallback;
import com.brivomex.imaster.exhibit.account.presenter.LoginPresenter2;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.ModifyPwdActivity;
import com.brivomex.imaster.exhibit.account.view.activity.RegisteredActivity;
import com.brivomex.imaster.exhibit.account.view.activity.TermsWebViewActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VerifyCodeActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.BaseTitleFragment;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.im.ImLogoutHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.tencent.imsdk.v2.V2TIMCallback;

import java.security.NoSuchAlgorithmException;

/**
 * 邮箱登录
 */
public class LoginEnFragment extends BaseTitleFragment implements RegisterContracts.RegisterCallback {
    /**
     * Sent as the pageId extra when a terms link is tapped, so TermsWebViewActivity can tell which
     * page opened it.
     */
    private final String tag = "LoginEnFragment";

    @BindView(R.id.edit_email)
    EFPublicEditText mInputEmail;
    @BindView(R.id.edit_password)
    EFPublicEditText mInputPassword;
    @BindView(R.id.iv_look_password)
    IconFontTextView ivLookPassword;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.cb_terms)
    IconFontTextView cbTerms;
    @BindView(R.id.tv_terms)
    TextView tvTerms;

    /**
     * 邮箱为空提示
     */
    @BindString(R.string.hint_input_email)
    String mTipEmailEmpty;
    /**
     * 密码为空提示
     */
    @BindString(R.string.hint_input_password)
    String mTipPasswordEmpty;
    /**
     * 密码格式不合法提示
     */
    @BindString(R.string.login_tip_password_len_incorrect)
    String mTipPasswordIncorrect;

    /**
     * Set from ButterKnife.bind in onCreateView and released in onDestroyView; it is null until
     * the first view creation, hence the null check there.
     */
    private Unbinder unbinder;

    /**
     * Assigned in initViews with this fragment as the callback, so every presenter result comes
     * back to the show* methods below.
     */
    private RegisterContracts.RegisterView presenter;

    /**
     * In-memory copy of the shared agreement preference. Each toggle writes it back and onResume
     * overwrites it from the preference, so the preference wins whenever the two differ.
     */
    private boolean agreementChecked;

    /**
     * 是否显示密码
     */
    private boolean passwordVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login_en_layout, container, false);
        // Binding must come before initViews and initAgreementText, because both dereference the
        // @BindView fields.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        initAgreementText();
        return rootView;
    }

    @Override
    public void initData() {

    }

    private void initViews() {
        // The corner radius of 5dp is converted to pixels before the themed rounded background is
        // built.
        btnNext.setBackground(ThemeUtils.createRoundedDrawable(App.getInstance(), ClickUtils.dp2px(App.getInstance(), 5)));
        ivLookPassword.setTextColor(ThemeUtils.getThemeColor());
        // Starts masked, which matches the initial passwordVisible value of false.
        mInputPassword.getContentEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        // 恢复上次登录的邮箱
        String email = SharePreferHelper.getUserLoginEmail();
        // Only a non-empty saved e-mail is restored, so a first launch keeps the field's hint.
        if (!TextUtils.isEmpty(email)) {
            mInputEmail.getContentEditText().setText(email);
        }
        presenter = new LoginPresenter2(this);
    }

    private void initAgreementText() {
        String front = getString(R.string.text_agreement_front);
        String privacyPolicy = getString(R.string.text_agreement_back);
        String userAgreement = getString(R.string.text_agreement_user);
        // The span offsets come from the concatenation lengths. For example, a front of 10 chars,
        // a privacy part of 14 and a user part of 14 give a privacy span over [10,24) and a user
        // span over [24,38).
        String str = front + privacyPolicy;
        String msg = str + userAgreement;

        SpannableString spannableString = new SpannableString(msg);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        spannableString.setSpan(new TermsSpan("Privacy_Policy"), front.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TermsSpan("User_Agreement"), str.length(), msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        tvTerms.setText(new SpannedString(spannableString));

        // The checkbox listener is set here by hand instead of in the @OnClick list, so
        // onViewClicked never sees cb_terms.
        cbTerms.setOnClickListener(v -> onAgreementClicked());
    }

    /**
     * 隐私政策 / 用户协议链接
     */
    private class TermsSpan extends ClickableSpan {
        /**
         * Either "Privacy_Policy" or "User_Agreement"; it is passed on unchanged as the
         * loginPageUrlType extra.
         */
        private final String urlType;

        TermsSpan(String urlType) {
            this.urlType = urlType;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(getActivity(), TermsWebViewActivity.class);
            intent.putExtra("pageId", tag);
            intent.putExtra("loginPageUrlType", urlType);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // super runs first to apply the default link styling, then the colour and the
            // underline are overridden.
            super.updateDrawState(paint);
            paint.setColor(ThemeUtils.getThemeColor());
            paint.setUnderlineText(false);// 去掉下划线
        }
    }

    private void onAgreementClicked() {
        // Every toggle is saved at once, so switching pages or resuming keeps the same state.
        agreementChecked = !agreementChecked;
        SharePreferHelper.saveAgreeMentChecked(agreementChecked);
        showAgreementState();
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreAgreementState();
    }

    /**
     * 恢复协议勾选状态（与手机号登录共用）
     */
    public void restoreAgreementState() {
        // Guards the time before onCreateView and after onDestroyView, when unbind has set the
        // views to null.
        if (cbTerms == null) {
            return;
        }
        Boolean checked = SharePreferHelper.getAgreeMentChecked();
        // A missing preference (null) counts as not agreed.
        agreementChecked = checked != null && checked;
        showAgreementState();
    }

    private void showAgreementState() {
        if (agreementChecked) {
            cbTerms.setTextColor(ThemeUtils.getThemeColor());
            cbTerms.setText(getString(R.string.icon_button_correct_number));
        } else {
            cbTerms.setTextColor(ContextCompat.getColor(getContext(), R.color.color9BA2AC));
            cbTerms.setText(getString(R.string.icon_check_box_normal));
        }
    }

    @OnClick({R.id.btn_next, R.id.iv_look_password, R.id.tv_login_forgot_password, R.id.tv_registered})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                AnalyticsTracker.getInstance().onEvent("loginPage_signin", "login_type", "login_type_email");
                login();
                break;
            case R.id.iv_look_password:
                // Only the first password field is affected; the icon and the transformation both
                // follow the new flag.
                passwordVisible = !passwordVisible;
                ivLookPassword.setText(passwordVisible ? R.string.icon_login_en_open_eye : R.string.icon_login_en_close_eye);
                mInputPassword.getContentEditText().setTransformationMethod(passwordVisible
                        ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                break;
            case R.id.tv_login_forgot_password:
                ((LoginActivity) getActivity()).showRetrieveDialog();
                break;
            case R.id.tv_registered:
                AnalyticsTracker.getInstance().onEvent("loginPage_register");
                // An actor subject type is told it cannot register, and the register page is not
                // opened.
                if (isActor()) {
                    showToast(getString(R.string.msg_tip_limit_actor_un_exsit));
                    return;
                }
                openRegisterPage();
                break;
            default:
                break;
        }
    }

    private void login() {
        // Both values are trimmed, so surrounding spaces never reach validation or encryption.
        String email = mInputEmail.getContent().trim();
        String password = mInputPassword.getContentEditText().getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            showToast(mTipEmailEmpty);
            return;
        }
        // When requiredCheck() reports false the method stops without showing any toast of its
        // own.
        if (!mInputEmail.requiredCheck()) {
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(mTipPasswordEmpty);
            return;
        }
        // The length is counted after trimming: " 12345 " becomes "12345", which has 5 chars and
        // is rejected.
        if (password.length() < 6) {
            showToast(mTipPasswordIncorrect);
            return;
        }
        // The agreement is checked last, so field errors are reported before the agreement prompt.
        if (!agreementChecked) {
            showToast(getString(R.string.hint_read_privacy_agreement));
            return;
        }
        try {
            // If encryption throws IllegalStateException, login stops with no toast, no progress
            // dialog and nothing saved.
            password = EncryptUtils.encrypt(password);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        }
        // 邮箱验证码登录、设置密码时使用
        SharePreferHelper.saveUserLoginEmail(email);
        SharePreferHelper.putUserPassword(password);

        // 判是否为游客，游客登录前需要退出IM
        if (UserHelper.getInstance().isTouristUser()) {
            ImLogoutHelper.logout(new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    LogUtils.debug("logout==>ok");
                }

                @Override
                public void onError(int i, String s) {
                    LogUtils.debug("logout==>code:" + i + "--codeContent:" + s);
                }
            });
        }
        startProgressDialog(getString(R.string.login_cn_loding));
        // RegisteredEnFragment sends 2 as the third argument to the same method.
        presenter.login(email, password, 1);
    }

    private boolean isActor() {
        return TextUtils.equals(UserTemHelper.getInstance().getTemUserInfo().getSubjectType(), "ACTOR");
    }

    private void openRegisterPage() {
        Intent intent = new Intent(getActivity(), RegisteredActivity.class);
        intent.putExtra("RegisteredType", "en");
        startActivity(intent);
    }

    /**
     * Its (Dialog, View) signature fits the handler type that showTripleActionDialog takes. It
     * dismisses the dialog before opening the register page.
     */
    private void openRegisterPage(Dialog dialog, View view) {
        dialog.dismiss();
        openRegisterPage();
    }

    /**
     * Static because it only closes the dialog and touches no fragment state.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void showLoginSuccess(BaseResponse<LoginResponse> response) {
        // The progress dialog is stopped first on every outcome, including the early returns
        // below.
        stopProgressDialog();
        LoginResponse loginResponse = response.getData();
        // A response without data is treated as a failed login.
        if (loginResponse == null) {
            showToast(getString(R.string.toast_login_login_failed));
            return;
        }
        // This is checked before anything is saved, so an unregistered e-mail leaves no temporary
        // login response behind.
        if (loginResponse.isRequiredUserRegister()) {
            if (isActor()) {
                showToast(getString(R.string.msg_tip_limit_actor_un_exsit));
                return;
            }
            // 邮箱未注册，提示注册
            DialogHelper.showTripleActionDialog(mContext,
                    R.layout.layout_base_dialog,
                    R.id.tv_base_content,
                    R.id.tv_base_goto,
                    R.id.tv_base_stay_here,
                    getString(R.string.tips_to_register),
                    getString(R.string.Register),
                    getString(R.string.invite_label_cancel),
                    this::openRegisterPage,
                    LoginEnFragment::dismissDialog);
            return;
        }
        // The temporary response is saved before routing, so whichever page opens next can read
        // it.
        UserInfoHelper.saveTempLoginResponse(loginResponse);
        UserInfoHelper.setTouristUser(loginResponse.isTouristUser());
        // Verification takes priority over setting a password. Only when neither is required does
        // the host callback get the response.
        if (loginResponse.isRequiredValidateEmail()) {
            // 验证邮箱
            Intent intent = new Intent(getActivity(), VerifyCodeActivity.class);
            intent.putExtra("pageId", "loginIdle");
            startActivity(intent);
        } else if (loginResponse.isRequiredSetPassword()) {
            // 设置密码
            Intent intent = new Intent(getActivity(), ModifyPwdActivity.class);
            intent.putExtra("pageId", "loginIdle");
            startActivity(intent);
        } else if (mContext instanceof LoginResponseCallback) {
            ((LoginResponseCallback) mContext).onLoginResponse(loginResponse);
        }
    }

    @Override
    public void showLoginError(String message) {
        stopProgressDialog();
        // The server message is shown only when it is non-empty and differs from
        // EFCallback.ERROR_MESSAGE. Both of those cases fall back to the generic failure text.
        if (!TextUtils.equals(EFCallback.ERROR_MESSAGE, message) && !TextUtils.isEmpty(message)) {
            showToast(message);
        } else {
            showToast(getString(R.string.toast_login_login_failed));
        }
    }

    @Override
    public void showLoginTimeout() {
        stopProgressDialog();
        showToast(getString(R.string.toast_login_login_failed));
    }

    @Override
    public void showVisitorLoginSuccess(BaseResponse<LoginResponse> response) {
        stopProgressDialog();
        // The visitor path always marks the user as a tourist, whatever the response says.
        UserInfoHelper.saveTempLoginResponse(response.getData());
        UserInfoHelper.setTouristUser(true);
        if (mContext instanceof LoginResponseCallback) {
            ((LoginResponseCallback) mContext).onLoginResponse(response.getData());
        }
    }

    @Override
    public void showVisitorLoginError(String message) {
        // Visitor failures are reported exactly like ordinary login failures.
        showLoginError(message);
    }

    @Override
    public void onDestroyView() {
        // The views are unbound before super so that the binding's references are cleared along
        // with the view.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
