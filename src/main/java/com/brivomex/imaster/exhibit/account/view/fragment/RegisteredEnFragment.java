/*
 * Shows the e-mail registration form with password confirmation, plus a link that starts a visitor
 * session instead. Both actions go through LoginPresenter2: register() calls login with 2 as the
 * third argument, and the link calls loginAsVisitor; results come back through the
 * RegisterCallback methods. The agreement checkbox shares its preference with LoginEnFragment and
 * is reloaded in onResume, and both actions require it. On success the page either offers to
 * return to login for an existing account, opens e-mail verification, or sets
 * AppConstants.isLoggedIn and hands the response to the host.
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
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.RegisterContracts;
import com.brivomex.imaster.exhibit.account.contract.LoginResponseCallback;
import com.brivomex.imaster.exhibit.account.presenter.LoginPresenter2;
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
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;

import java.security.NoSuchAlgorithmException;

/**
 * 邮箱注册；也可不注册直接浏览（游客）
 */
public class RegisteredEnFragment extends BaseTitleFragment implements RegisterContracts.RegisterCallback {
    /**
     * Sent as the pageId extra from the terms links.
     */
    private final String tag = "RegisteredEnFragment";

    @BindView(R.id.edit_email)
    EFPublicEditText mInputEmail;
    @BindView(R.id.edit_password)
    EFPublicEditText mInputPassword;
    @BindView(R.id.edit_password_again)
    EFPublicEditText mInputPasswordAgain;
    @BindView(R.id.iv_look_password)
    IconFontTextView ivLookPassword;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Used as the "browse without an account" link, not as a register button.
     */
    @BindView(R.id.tv_registered)
    TextView mRegistered;
    @BindView(R.id.cb_terms)
    IconFontTextView cbTerms;
    @BindView(R.id.tv_terms)
    TextView tvTerms;

    @BindString(R.string.hint_input_email)
    String mTipEmailEmpty;
    @BindString(R.string.hint_input_password)
    String mTipPasswordEmpty;
    @BindString(R.string.login_tip_password_len_incorrect)
    String mTipPasswordIncorrect;
    @BindString(R.string.string_pwd_no_same)
    String mTipPasswordNoSame;

    private Unbinder unbinder;

    private RegisterContracts.RegisterView presenter;

    /**
     * Mirror of the shared agreement preference; it is written on every toggle and reloaded in
     * onResume.
     */
    private boolean termsChecked;

    private boolean passwordVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_registered_en_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        initAgreementText();
        return rootView;
    }

    @Override
    public void initData() {

    }

    private void initViews() {
        // The button label is set in code to the register text.
        btnNext.setText(R.string.Register);
        btnNext.setBackground(ThemeUtils.createRoundedDrawable(App.getInstance(), ClickUtils.dp2px(App.getInstance(), 5)));
        ivLookPassword.setTextColor(ThemeUtils.getThemeColor());
        mInputPassword.getContentEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Both password fields start masked, but the eye icon later toggles only the first.
        mInputPasswordAgain.getContentEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        // 已以展商身份浏览的游客不再提供“不注册直接浏览”
        if (UserHelper.getInstance().isTouristUser() && TextUtils.equals(UserTemHelper.getInstance().getTemUserInfo().getSubjectType(), "ACTOR")) {
            mRegistered.setVisibility(View.INVISIBLE);
        } else {
            mRegistered.setText(R.string.Browse_without_an_account);
            mRegistered.setTextColor(ThemeUtils.getThemeColor());
        }
        // The presenter is created here, so register() and the visitor link depend on onCreateView
        // having run.
        presenter = new LoginPresenter2(this);
    }

    private void initAgreementText() {
        String front = getString(R.string.text_agreement_front);
        String privacyPolicy = getString(R.string.text_agreement_back);
        String userAgreement = getString(R.string.text_agreement_user);
        // Offsets work as in LoginEnFragment: the privacy span runs from front.length() to
        // str.length(), and the user span from there to the end.
        String str = front + privacyPolicy;
        String msg = str + userAgreement;

        SpannableString spannableString = new SpannableString(msg);
        spannableString.setSpan(new TermsSpan("Privacy_Policy"), front.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TermsSpan("User_Agreement"), str.length(), msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        tvTerms.setText(new SpannedString(spannableString));

        // The checkbox listener is attached by hand, so tv_registered is the only text view in the
        // @OnClick list.
        cbTerms.setOnClickListener(v -> onTermsClicked());
    }

    /**
     * 隐私政策 / 用户协议链接
     */
    private class TermsSpan extends ClickableSpan {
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
            super.updateDrawState(paint);
            paint.setColor(ThemeUtils.getThemeColor());
            paint.setUnderlineText(false);
        }
    }

    private void onTermsClicked() {
        // The toggle is saved to the same preference that LoginEnFragment reads.
        termsChecked = !termsChecked;
        SharePreferHelper.saveAgreeMentChecked(termsChecked);
        showTermsState();
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageShown();
    }

    /**
     * 切换到本页时恢复协议勾选状态
     */
    public void onPageShown() {
        // Returns while the views are unbound, before onCreateView or after onDestroyView.
        if (cbTerms == null) {
            return;
        }
        Boolean checked = SharePreferHelper.getAgreeMentChecked();
        // A missing preference (null) counts as unchecked.
        termsChecked = checked != null && checked;
        showTermsState();
    }

    private void showTermsState() {
        if (termsChecked) {
            cbTerms.setTextColor(ThemeUtils.getThemeColor());
            cbTerms.setText(getString(R.string.icon_button_correct_number));
        } else {
            cbTerms.setTextColor(ContextCompat.getColor(getContext(), R.color.color9BA2AC));
            cbTerms.setText(getString(R.string.icon_check_box_normal));
        }
    }

    @OnClick({R.id.btn_next, R.id.iv_look_password, R.id.tv_registered})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                AnalyticsTracker.getInstance().onEvent("signInPage_signin", "signin_type", "signin_type_email");
                register();
                break;
            case R.id.iv_look_password:
                passwordVisible = !passwordVisible;
                ivLookPassword.setText(passwordVisible ? R.string.icon_login_en_open_eye : R.string.icon_login_en_close_eye);
                // Only the first password field is toggled; the confirmation field stays masked.
                mInputPassword.getContentEditText().setTransformationMethod(passwordVisible
                        ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                break;
            case R.id.tv_registered:
                // 不注册直接浏览
                if (!termsChecked) {
                    showToast(getString(R.string.hint_read_privacy_agreement));
                    return;
                }
                startProgressDialog(getString(R.string.login_cn_loding));
                // Its results arrive in showVisitorLoginSuccess or showVisitorLoginError.
                presenter.loginAsVisitor();
                break;
            default:
                break;
        }
    }

    private void register() {
        String email = mInputEmail.getContent().trim();
        String password = mInputPassword.getContentEditText().getText().toString().trim();
        // All three inputs are trimmed before they are compared or checked.
        String passwordAgain = mInputPasswordAgain.getContentEditText().getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            showToast(mTipEmailEmpty);
            return;
        }
        if (!mInputEmail.requiredCheck()) {
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(mTipPasswordEmpty);
            return;
        }
        // The length is counted after trimming, so "abc12 " has 5 chars and is rejected.
        if (password.length() < 6) {
            showToast(mTipPasswordIncorrect);
            return;
        }
        // The comparison uses the trimmed values, so "abc123" and "abc123 " count as equal.
        if (!TextUtils.equals(password, passwordAgain)) {
            showToast(mTipPasswordNoSame);
            return;
        }
        if (!termsChecked) {
            showToast(getString(R.string.hint_read_privacy_agreement));
            return;
        }
        try {
            // On IllegalStateException registration stops silently and nothing is saved.
            password = EncryptUtils.encrypt(password);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        }
        // 邮箱验证码登录时使用
        SharePreferHelper.saveUserLoginEmail(email);
        // The encrypted password is stored together with the e-mail before the request goes out.
        SharePreferHelper.putUserPassword(password);
        startProgressDialog(getString(R.string.login_cn_loding));
        presenter.login(email, password, 2);
    }

    /**
     * Finishes the host activity, leaving whatever activity sits beneath it on the back stack.
     */
    private void onGoToLoginClick(Dialog dialog, View v) {
        dialog.dismiss();
        getActivity().finish();
    }

    private static void onStayHereClick(Dialog dialog, View v) {
        dialog.dismiss();
    }

    @Override
    public void showLoginSuccess(BaseResponse<LoginResponse> response) {
        stopProgressDialog();
        LoginResponse data = response.getData();
        if (data == null) {
            showToast(getString(R.string.toast_login_login_failed));
            return;
        }
        // An existing account leaves no temporary response saved and leads to a go-to-login or
        // stay choice.
        if (data.isAccountRepeat()) {// 弹框提示账号已存在
            DialogHelper.showTripleActionDialog(
                    mContext,
                    R.layout.layout_base_dialog,
                    R.id.tv_base_content,
                    R.id.tv_base_goto,
                    R.id.tv_base_stay_here,
                    getString(R.string.tips_to_login),
                    getString(R.string.Go_to_login),
                    getString(R.string.invite_label_cancel),
                    this::onGoToLoginClick,
                    RegisteredEnFragment::onStayHereClick);
            return;
        }
        // The response is saved before routing, so the verification page can read it.
        UserInfoHelper.saveTempLoginResponse(data);
        UserInfoHelper.setTouristUser(data.isTouristUser());
        if (data.isRequiredValidateEmail()) {
            // 验证邮箱后登录
            Intent intent = new Intent(getActivity(), VerifyCodeActivity.class);
            intent.putExtra("pageId", "loginIdle");
            startActivity(intent);
        } else {
            // The flag is set only when no verification is needed; it is not cleared here.
            AppConstants.isLoggedIn = true;
            if (mContext instanceof LoginResponseCallback) {
                ((LoginResponseCallback) mContext).onLoginResponse(data);
            }
        }
    }

    @Override
    public void showLoginError(String message) {
        stopProgressDialog();
        // The server text is shown unless it is empty or equals EFCallback.ERROR_MESSAGE, in which
        // case the generic failure text appears.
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
        // Unlike showLoginSuccess, this path does not check the data for null before saving it and
        // passing it on.
        LoginResponse data = response.getData();
        // 游客身份浏览
        UserInfoHelper.setTouristUser(true);
        UserInfoHelper.saveTempLoginResponse(data);
        if (mContext instanceof LoginResponseCallback) {
            ((LoginResponseCallback) mContext).onLoginResponse(data);
        }
    }

    @Override
    public void showVisitorLoginError(String message) {
        // Visitor failures use the same toast rules as registration failures.
        showLoginError(message);
    }

    @Override
    public void onDestroyView() {
        // The bindings are released before super tears down the view.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
