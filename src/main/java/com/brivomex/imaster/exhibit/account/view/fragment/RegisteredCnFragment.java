/*
 * Runs a phone-number registration screen. It binds views with ButterKnife, creates a
 * LoginPresenter that calls back into this fragment, and reacts to the captcha, SMS and login
 * results the presenter reports. A graphic captcha is fetched once the activity exists. The code
 * button sends the digits-only phone number, captcha text and country code to request an SMS, and
 * a successful send starts a 60-second countdown that locks the button and the phone field. The
 * register button then submits phone, SMS code and country code. The terms checkbox is persisted
 * through SharePreferHelper and must be ticked both to register and to browse as a tourist.
 */
package com.brivomex.imaster.exhibit.account.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.FragmentStateUtils;
import com.brivomex.imaster.baselib.utils.InputCheckHelper;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.CompleteInfoContracts;
import com.brivomex.imaster.exhibit.account.contract.LoginResponseCallback;
import com.brivomex.imaster.exhibit.account.presenter.LoginPresenter;
import com.brivomex.imaster.exhibit.account.view.activity.AreaCodeActivity;
import com.brivomex.imaster.exhibit.account.view.activity.TermsWebViewActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.BaseTitleFragment;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.model.response.TourtsSingResponse;
import com.brivomex.imaster.exhibit.sms.AutoVerifyCodeConfig;
import com.brivomex.imaster.exhibit.sms.SmsAutoVerifier;
import com.brivomex.imaster.exhibit.sms.a.SmsCallback;
import com.brivomex.imaster.exhibit.sms.a.SmsSession;
import com.brivomex.imaster.exhibit.utils.ActivityRegistry;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.CustomerServiceCache;
import com.brivomex.imaster.exhibit.utils.DensityUtils;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.utils.ImageFileUtils;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.ErrorHintView;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.exhibit.widget.edit.EditPatternPhone;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * @Des 中文注册
 */
public class RegisteredCnFragment extends BaseTitleFragment implements InputCheckHelper.InputCheckListener,
        CompleteInfoContracts.CompleteInfoCallback {
    /**
     * Log tag; only restoreTermsState writes with it.
     */
    private final String tag = "RegisteredCnFragment";
    @BindView(R.id.iv_graphics_verify)
    ImageView ivGraphicsVerify;
    @BindView(R.id.iv_reset)
    IconFontTextView mTextVerifyImgRefresh;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.tv_selected_area)
    TextView mSelectedArea;
    @BindView(R.id.et_graphics_verify)
    EFPublicEditText etGraphicsVerify;
    @BindView(R.id.edit_code)
    EFPublicEditText editCode;
    @BindView(R.id.edit_phonenum)
    EFPublicEditText editPhonenum;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.error_hint)
    ErrorHintView error_hint;

    @BindView(R.id.tv_login_to_email)
    TextView mLoginMethod;
    @BindView(R.id.tv_login_cn_service_im)
    IconFontTextView mOnline_service_IM;
    @BindView(R.id.fl_graphics_verify)
    AutoFrameLayout mGraphicsVerify;
    @BindView(R.id.fl_code)
    AutoFrameLayout mCode;
    @BindView(R.id.fl_password)
    AutoFrameLayout mPassword;
    @BindView(R.id.tv_registered_no_account)
    TextView mNoAccount;
    @BindView(R.id.all_cn_trms)
    AutoLinearLayout mall_cn_trms;
    @BindView(com.brivomex.fashionshow.publicaudience.fabric.R.id.tv_login_cn_service_phone)
    IconFontTextView mTextServicePhone;
    @BindView(R.id.tv_registered)
    TextView mRegistered;
    @BindView(R.id.tv_terms)
    TextView tvTerms;
    @BindView(R.id.cb_terms)
    IconFontTextView cbTerms;
    /**
     * Mirrors the persisted agreement flag. onTermsClick flips it and restoreTermsState loads it.
     * Registration and tourist entry both stop with a toast while it is false.
     */
    boolean termsChecked;
    @BindView(R.id.iv_look_password)
    IconFontTextView ivLookPassword;
    @BindView(R.id.edit_password)
    EFPublicEditText mInputPassword;
    @BindString(R.string.login_tip_password_len_incorrect)
    String mTipPasswordIncorrect;
    @BindString(R.string.hint_input_password)
    String mTipPasswordEmpty;
    /**
     * Kept so the formatter stays attached to the phone field. getPhoneNumber strips spaces from
     * the field content, so requests never carry them, whatever the field displays.
     */
    private TextWatcher phoneWatcher;

    Unbinder unbinder;

    private int dpLarge;
    private int dpSmall;

    /**
     * Dialing code without the plus sign, sent with every SMS and login request. Only
     * onActivityResult changes it, and only when the area picker returns both a name and a code.
     */
    private String countryCode = "86";

    /**
     * Reports its asynchronous results through the CompleteInfoCallback methods of this fragment.
     * onDestroyView cancels its pending requests.
     */
    private CompleteInfoContracts.CompleteInfoView presenter;

    /**
     * True while the password field shows plain text. The eye icon flips it, and it starts false
     * to match the masked field set in initViews.
     */
    private boolean passwordVisible = false;
    /**
     * Built in initViews, started only from onSmsSent, and cancelled and set to null in
     * onDestroyView.
     */
    private SendCodeTimer sendCodeTimer;

    /**
     * Countdown that keeps the code button unclickable and the phone field disabled on every tick,
     * and restores both on finish. Every view access is null-checked because ticks can still
     * arrive after ButterKnife has unbound and nulled the view fields.
     */
    class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (null != btnCode) {
                // Puts back the default label and clickability so a new code can be requested.
                btnCode.setText(getString(R.string.btn_code_text));
                btnCode.setClickable(true);
            }
            if (null != editPhonenum) {
                editPhonenum.setEnabled(true);
                // Returns the phone text to the normal title color after the greyed-out countdown
                // color.
                editPhonenum.getContentEditText().setTextColor(getResources().getColor(R.color.title_color));

            }

        }

        @SuppressLint("StringFormatMatches")
        @Override
        public void onTick(long millisUntilFinished) {
            if (null != btnCode) {
                btnCode.setClickable(false);
                // Integer division truncates. The first tick fires right at start with about 60000
                // ms and shows 60, while 59400 ms shows 59.
                btnCode.setText(String.format(getString(R.string.smssendtime), millisUntilFinished / 1000));
            }
            if (null != editPhonenum) {
                // The field stays locked for the whole countdown, so the number cannot change
                // while the sent code is pending.
                editPhonenum.setEnabled(false);
                editPhonenum.getContentEditText().setTextColor(getResources().getColor(R.color.color969696));

            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to happen before initViews and setupAgreementText, because both touch bound
        // fields. The returned unbinder is released in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_login_cn_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        setupAgreementText();
        return view;
    }

    /**
     * Sets the shared login layout up for registration. It hides the method switch, the password
     * block and the no-account link, shows the captcha and SMS code blocks, and labels the main
     * button Register. It also creates the presenter, attaches the phone formatter, builds the
     * timer and starts SMS auto-fill.
     */
    private void initViews() {
        mLoginMethod.setVisibility(View.GONE);
        mGraphicsVerify.setVisibility(View.VISIBLE);
        mCode.setVisibility(View.VISIBLE);
        mPassword.setVisibility(View.GONE);
        mNoAccount.setVisibility(View.GONE);
        btnNext.setText(R.string.Register);
        // A tourist whose temporary subject type is "ACTOR" gets the browse link hidden with
        // INVISIBLE, which keeps its layout space. Everyone else sees the browse-without-account
        // label in the theme color.
        if (UserHelper.getInstance().isTouristUser() && TextUtils.equals(UserTemHelper.getInstance().getTemUserInfo().getSubjectType(), "ACTOR")) {
            mRegistered.setVisibility(View.INVISIBLE);
        } else {
            mRegistered.setText(R.string.Browse_without_an_account);
            mRegistered.setTextColor(ThemeUtils.getThemeColor());
        }
        mTextVerifyImgRefresh.setTextColor(ThemeUtils.getThemeColor());
        btnCode.setTextColor(ThemeUtils.getThemeColor());
        // The 5 dp corner radius is converted to pixels before the rounded themed background is
        // built.
        btnNext.setBackground(ThemeUtils.createRoundedDrawable(App.getInstance(), DensityUtils.dp2px(App.getInstance(), 5.0f)));
        mOnline_service_IM.setText(getString(R.string.icon_mine_customer_service_online));
        mOnline_service_IM.setTextColor(ThemeUtils.getThemeColor());
        mTextServicePhone.setText(getString(R.string.icon_tell_phone));
        mTextServicePhone.setTextColor(ThemeUtils.getThemeColor());
        ivLookPassword.setTextColor(ThemeUtils.getThemeColor());
        // Starts masked, matching passwordVisible being false.
        mInputPassword.getContentEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        dpLarge = ClickUtils.dp2px(getActivity(), 15f);
        dpSmall = ClickUtils.dp2px(getActivity(), 14.4f);
        presenter = new LoginPresenter(this);
        phoneWatcher = new EditPatternPhone(editPhonenum.getContentEditText());
        editPhonenum.getContentEditText().addTextChangedListener(phoneWatcher);
        // 60 000 ms in total with one tick per 1000 ms.
        sendCodeTimer = new SendCodeTimer(60 * 1000, 1000);
        initSmsAutoVerify();
        // Prefills the phone field when the launching intent carries a non-empty "phoneCode"
        // extra. The watcher is already attached at this point, so the text is formatted like
        // typed input.
        if (!TextUtils.isEmpty(getActivity().getIntent().getStringExtra("phoneCode"))) {
            editPhonenum.getContentEditText().setText(getActivity().getIntent().getStringExtra("phoneCode"));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so all bound edit texts exist before the input checker watches
        // them.
        super.onActivityCreated(savedInstanceState);
        initPresenter();
        final InputCheckHelper inputCheckHelper = new InputCheckHelper();
        inputCheckHelper.setValidityListener(this);
        // Watches the phone, captcha and SMS code fields. Changes are reported to
        // onValidityChanged, which is empty here.
        inputCheckHelper.watchFields(editPhonenum.getContentEditText(),
                etGraphicsVerify.getContentEditText(),
                editCode.getContentEditText());
        // The result arrives in onGraphicCodeSuccess or onGraphicCodeFailed.
        refreshCaptcha();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initData() {
    }

    private void initPresenter() {
        presenter = new LoginPresenter(this);
    }

    private void refreshCaptcha() {
        // Shared entry point used when the activity is created; the reset icon, the timeout path
        // and clearInputs call the presenter directly.
        presenter.requestGraphicCode();
    }

    /**
     * Joins three strings into one agreement sentence and makes two of its parts clickable. Span
     * bounds come from string lengths: if the front part is 5 characters, the middle 6 and the
     * last 4, the first span covers 5 to 11 and the second 11 to 15.
     */
    private void setupAgreementText() {
        String textFront = getString(R.string.text_agreement_front);
        String textMiddle = getString(R.string.text_agreement_back);
        String privacyPolicy = getString(R.string.text_agreement_user);

        String fullText = textFront + textMiddle + privacyPolicy;
        SpannableString spannableString = new SpannableString(fullText);

        // Covers the middle string and opens the terms page with type "Privacy_Policy".
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AnalyticsTracker.getInstance().onEvent("signInPage_privacyPolicy_click");
                Intent intent = new Intent(getActivity(), TermsWebViewActivity.class);
                intent.putExtra("pageId", "LoginCnFragment");
                intent.putExtra("loginPageUrlType", "Privacy_Policy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the theme color without the default underline.
                ds.setColor(ThemeUtils.getThemeColor());
                ds.setUnderlineText(false);
            }
        };

        // Covers the last string and opens the terms page with type "User_Agreement".
        ClickableSpan termsClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AnalyticsTracker.getInstance().onEvent("signInPage_userAgreement_click");
                Intent intent = new Intent(getActivity(), TermsWebViewActivity.class);
                intent.putExtra("pageId", "LoginCnFragment");
                intent.putExtra("loginPageUrlType", "User_Agreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ThemeUtils.getThemeColor());
                ds.setUnderlineText(false);
            }
        };

        int privacyPolicyStart = textFront.length();
        int privacyPolicyEnd = privacyPolicyStart + textMiddle.length();
        int termsStart = privacyPolicyEnd;
        int termsEnd = termsStart + privacyPolicy.length();

        spannableString.setSpan(privacyClickableSpan, privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(termsClickableSpan, termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, the ClickableSpan onClick handlers never receive touches.
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        tvTerms.setText(new SpannedString(spannableString));

        // The persisted state is restored right after the listener is attached, so the checkbox
        // opens showing the saved choice.
        cbTerms.setOnClickListener(this::onTermsClick);
        restoreTermsState();
    }


    /**
     * Flips the flag and persists it at once, so a later restoreTermsState on any instance sees
     * the new value. The checkbox is an icon font, so checked and unchecked are different glyph
     * strings and colors.
     */
    private void onTermsClick(View v) {
        termsChecked = !termsChecked;
        SharePreferHelper.saveAgreeMentChecked(termsChecked);
        if (termsChecked) {
            cbTerms.setTextColor(ThemeUtils.getThemeColor());
            cbTerms.setText(getString(R.string.icon_button_correct_number));
        } else {
            cbTerms.setTextColor(ContextCompat.getColor(getContext(), R.color.color9BA2AC));
            cbTerms.setText(getString(R.string.icon_check_box_normal));
        }
    }

    /**
     * Loads the persisted flag and draws the matching glyph and color. Any exception is only
     * logged, which leaves the checkbox in whatever state it had.
     */
    public void restoreTermsState() {
        try {
            termsChecked = SharePreferHelper.getAgreeMentChecked();
            if (termsChecked) {
                cbTerms.setTextColor(ThemeUtils.getThemeColor());
                cbTerms.setText(getString(R.string.icon_button_correct_number));
            } else {
                cbTerms.setTextColor(ContextCompat.getColor(getContext(), R.color.color9BA2AC));
                cbTerms.setText(getString(R.string.icon_check_box_normal));
            }
        } catch (Exception e) {
            Log.i(tag, "" + e);

        }
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before the views are unbound. The countdown is then
        // stopped and dropped.
        presenter.cancelRequests();
        unbinder.unbind();
        super.onDestroyView();
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
            sendCodeTimer = null;
        }
    }

    /**
     * Accepts only an OK result for request code 100, the area picker launched from onViewClicked,
     * with data that carries both a name and a code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode != 100) {
            return;
        }
        if (data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getStringExtra("selectAreaName")) || TextUtils.isEmpty(data.getStringExtra("selectAreaCode"))) {
            return;
        }
        countryCode = data.getStringExtra("selectAreaCode");
        StringBuffer buffer = new StringBuffer();
        // With name "Area" and code "44", the label reads "Area（+44）  ": full-width parentheses
        // followed by two trailing spaces.
        buffer.append(data.getStringExtra("selectAreaName")).append("（+").append(data.getStringExtra("selectAreaCode")).append("）").append("  ");
        mSelectedArea.setText(buffer.toString());
    }

    /**
     * One handler serves several views. All four inputs are read up front on every click,
     * including clicks that do not use them.
     */
    @SuppressLint("SetTextI18n")
    @OnClick({2131297351, 2131296508, 2131296532, 2131296409, 2131298667, 2131298661, 2131297318, 2131298787,
            2131298913, 2131298566})
    public void onViewClicked(View view) {
        String imageVerify = etGraphicsVerify.getContent().trim();
        String phoneEdit = getPhoneNumber();
        String codeEdit = editCode.getContent().trim();
        String passwordEdit = mInputPassword.getContentEditText().getText().toString().trim();

        switch (view.getId()) {
            case R.id.tv_registered:
                AnalyticsTracker.getInstance().onEvent("signInPage_tourist");
                // Browsing as a tourist also requires the agreement to be accepted.
                if (!termsChecked) {
                    showToast(getString(R.string.hint_read_privacy_agreement));
                    return;
                }
                startProgressDialog(getString(R.string.dialog_login));
                ActivityNavigator.trackTouristLogin(mContext);
                // A user already logged in as a tourist just closes every registered activity and
                // this one. Anyone else starts a tourist login, whose result arrives in
                // onTouristLoginSuccess or onTouristLoginError.
                if (UserHelper.getInstance().getUserInfo() != null && UserHelper.getInstance().isTouristUser()) {
                    ActivityRegistry.finishAll();
                    getActivity().finish();
                } else {
                    presenter.loginAsTourist();
                }
                break;
            case R.id.tv_login_to_email:
                // The label names the mode the user would switch to, so comparing it tells which
                // block set to show next.
                if (mLoginMethod.getText().equals(getString(R.string.VerificationCodeLogin))) {
                    // 切换为验证码登录
                    mLoginMethod.setText(getString(R.string.PasswordLogin));
                    mGraphicsVerify.setVisibility(View.VISIBLE);
                    mCode.setVisibility(View.VISIBLE);
                    mPassword.setVisibility(View.GONE);

                } else {
                    // 切换为密码登录
                    mLoginMethod.setText(getString(R.string.VerificationCodeLogin));
                    mGraphicsVerify.setVisibility(View.GONE);
                    mCode.setVisibility(View.GONE);
                    mPassword.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.btn_code:
                AnalyticsTracker.getInstance().onEvent("signInPage_verification_click");
                // A failed phone check returns without a toast here, while a missing captcha shows
                // one. A successful send is reported to onSmsSent, which starts the countdown.
                if (!editPhonenum.requiredCheck()) {
                    return;
                }
                if (!etGraphicsVerify.requiredCheck()) {
                    showToast(getString(R.string.Please_enter_graphic_verification_code));
                    return;
                }
                presenter.sendSmsCode(phoneEdit, imageVerify, countryCode);
                break;
            case R.id.btn_next:
                AnalyticsTracker.getInstance().onEvent("signInPage_registerBtn_click", "signInPage_signIn_type", "signIn_type_phone");
                // Checks run in this order: empty phone, phone check, captcha, SMS code, terms.
                // The first one that fails shows its toast and stops the click.
                if (TextUtils.isEmpty(phoneEdit)) {
                    showToast(getString(R.string.login_cn_phone_number));
                    return;
                }
                if (!editPhonenum.requiredCheck()) {
                    showToast(getString(R.string.login_cn_phone_number));
                    return;
                }
                if (!etGraphicsVerify.requiredCheck()) {
                    showToast(getString(R.string.Please_enter_graphic_verification_code));
                    return;
                }
                if (!editCode.requiredCheck()) {
                    showToast(getString(R.string.userSMSCode));
                    return;
                }
                if (!termsChecked) {
                    showToast(getString(R.string.hint_read_privacy_agreement));
                    return;
                }
                startProgressDialog(getString(R.string.Registering));
                ActivityNavigator.trackRegister(mContext);
                // Sends the digits-only phone, SMS code and country code, with null and 2 as the
                // last two arguments. The result arrives in onLoginSuccess, onLoginError or
                // onLoginTimeOut.
                presenter.login(phoneEdit, codeEdit, countryCode, null, 2);
                break;
            case R.id.tv_login_cn_service_im:
                AnalyticsTracker.getInstance().onEvent("loginPage_imCustomerService");
                String helperId = null;
                // Ignores rapid repeat taps.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The chat target comes from the cached customer-service record. If there is no
                // record or its account id is empty, the tap does nothing.
                TourtsSingResponse lastCustomerService = CustomerServiceCache.getCustomerService();
                helperId = lastCustomerService != null ? lastCustomerService.getUserAccountId() : null;
                if (TextUtils.isEmpty(helperId)) {
                    return;
                }
                // A failure to open the chat is only printed.
                try {
                    TUIC2CChatActivity.startChatActivity(helperId, getString(R.string.mine_item_title_im), "NoAudience");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_reset:
                AnalyticsTracker.getInstance().onEvent("signInPage_verification_refresh");
                presenter.requestGraphicCode();
                break;
            case R.id.area_select_item:
                AnalyticsTracker.getInstance().onEvent("signInPage_country");
                // Request code 100 is the one onActivityResult accepts.
                startActivityForResult(new Intent(getActivity(), AreaCodeActivity.class), 100);
                break;
            case R.id.iv_look_password:
                // HideReturnsTransformationMethod shows the password as plain text, and
                // PasswordTransformationMethod masks it again.
                if (!passwordVisible) {
                    //明文
                    ivLookPassword.setText(R.string.icon_login_en_open_eye);
                    passwordVisible = true;
                    mInputPassword.getContentEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    //密文
                    ivLookPassword.setText(R.string.icon_login_en_close_eye);
                    passwordVisible = false;
                    mInputPassword.getContentEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                break;
            default:
                break;
        }
    }


    /**
     * Removes every space after trimming, for example "123 4567 8901" becomes "12345678901".
     */
    private String getPhoneNumber() {
        return editPhonenum.getContent().trim().replace(" ", "");
    }


    @Override
    public void onGraphicCodeSuccess(BaseResponse<String> response) {
        // Ignores results that arrive once the fragment is no longer usable.
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        String message = response.getMessage();
        String data = response.getData();
        // The data is a base64 image. Empty data or data that cannot be decoded leaves the
        // previous image in place.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        final Bitmap bitmap = ImageFileUtils.decodeBase64ToBitmap(data);
        if (null == bitmap) {
            return;
        }
        if (null != ivGraphicsVerify) {
            ivGraphicsVerify.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onGraphicCodeFailed() {
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        // Shows a fixed error image in place of the captcha and toasts a failure message.
        Glide.with(getContext()).load(Integer.valueOf(R.drawable.graphics_verify_error)).into(ivGraphicsVerify);
        showToast(App.getInstance().getString(R.string.toast_login_graphic_code_failed));
    }

    /**
     * The toast falls back to a default text and is replaced by the server message whenever that
     * is non-empty. For codes "1003", "2001" and "1006", the captcha input is also cleared and a
     * new image is requested. For example, code "2001" with message "X" toasts "X" and refreshes
     * the captcha, while code "5000" with an empty message toasts only the default text.
     */
    @Override
    public void onSmsFailed(BaseResponse response) {
        String message = getString(R.string.login_failed_msm);
        if (response == null) {
            showToast(message);
            return;
        }

        String code = response.getCode();
        if (TextUtils.isEmpty(code)) {
            if (!TextUtils.isEmpty(response.getMessage())) {
                message = response.getMessage();
            }
            showToast(message);
            return;
        }

        if (TextUtils.equals(code, "1003") ||
                TextUtils.equals(code, "2001") ||
                TextUtils.equals(code, "1006")) {
            if (!TextUtils.isEmpty(response.getMessage())) {
                message = response.getMessage();
            }
            showToast(message);
            String graphicsCode = etGraphicsVerify.getContent().trim();
            String phone = getPhoneNumber();
            etGraphicsVerify.getContentEditText().setText("");
            presenter.requestGraphicCode();
        } else {
            if (!TextUtils.isEmpty(response.getMessage())) {
                message = response.getMessage();
            }
            showToast(message);
        }
    }

    @Override
    public void onSmsSent() {
        // start() always runs from the full 60 seconds.
        sendCodeTimer.start();
    }

    @Override
    public void onMobileChecked(boolean connected) {
    }

    @Override
    public void onValidityChanged(boolean isLoading) {
    }

    /**
     * Sets the global logged-in flag, stores the temporary login response and the tourist flag,
     * and passes the data to the host when it implements LoginResponseCallback.
     */
    private void handleLoginSuccess(BaseResponse<LoginResponse> response) {
        LoginResponse data = response.getData();

        //处理登录成功
        AppConstants.isLoggedIn = true;
        UserInfoHelper.saveTempLoginResponse(data);
        UserInfoHelper.setTouristUser(data.isTouristUser());
        if (mContext != null && mContext instanceof LoginResponseCallback) {
            ((LoginResponseCallback) mContext).onLoginResponse(data);
        }

        // Calling onFinish directly restores the button and the phone field at once. cancel then
        // stops any further ticks that would lock them again.
        if (null != sendCodeTimer) {
            sendCodeTimer.onFinish();
            sendCodeTimer.cancel();
        }
    }

    /**
     * A null response gives the generic failure toast. Code "1003" toasts the server message,
     * clears the phone field and requests a new SMS, using the phone and captcha read before the
     * field was cleared. Any other failure toasts the server message.
     */
    @Override
    public void onLoginSuccess(BaseResponse<LoginResponse> response) {
        stopProgressDialog();
        if (response == null || !response.isSuccess()) {
            String message;
            if (response != null) {
                message = response.getMessage();
                String code = response.getCode();
                if (TextUtils.equals(code, "1003")) {
                    showToast(message);
                    String graphicsCode = etGraphicsVerify.getContent().trim();
                    String phone = getPhoneNumber();
                    editPhonenum.getContentEditText().setText("");
                    presenter.sendSmsCode(phone, graphicsCode, countryCode);
                    return;
                }
            } else {
                message = getString(R.string.toast_login_login_failed);
            }
            showToast(message);
            return;
        }
        // On success the mobile number is saved first. If the response marks the account as a
        // repeat, a dialog offers to go to login or cancel; otherwise the login is completed.
        presenter.saveMobile(getActivity(), getPhoneNumber());
        boolean accountRepeat = response.getData().isAccountRepeat();
        if (accountRepeat) {// 弹框提示账号已存在
            DialogHelper.showTripleActionDialog(
                    mContext,
                    R.layout.layout_base_dialog,
                    R.id.tv_base_content,
                    R.id.tv_base_goto,
                    R.id.tv_base_stay_here,
                    getString(R.string.tips_to_login),
                    getString(R.string.Go_to_login),
                    getString(R.string.invite_label_cancel),
                    (dialog, v) -> onGoToLoginClick(dialog, v),
                    (dialog, v) -> onStayHereClick(dialog, v));
        } else {
            handleLoginSuccess(response);
        }
    }

    @Override
    public void onTouristLoginSuccess(BaseResponse<LoginResponse> response) {
        stopProgressDialog();
        if (response == null || !response.isSuccess()) {
            String message;
            if (response != null) {
                message = response.getMessage();
                String code = response.getCode();
                if (TextUtils.equals(code, "1003")) {
                    showToast(message);
                    String graphicsCode = etGraphicsVerify.getContent().trim();
                    String phone = getPhoneNumber();
                    editPhonenum.getContentEditText().setText("");
                    presenter.sendSmsCode(phone, graphicsCode, countryCode);
                    return;
                }
            } else {
                message = getString(R.string.toast_login_login_failed);
            }
            showToast(message);
            return;
        }
        // The tourist flag is set to true here, but handleLoginSuccess then sets it again from the
        // response data, so the response value is the one that remains.
        presenter.saveMobile(getActivity(), getPhoneNumber());
        UserInfoHelper.setTouristUser(true);
        handleLoginSuccess(response);
    }

    @Override
    public void onLoginError(String error) {
        stopProgressDialog();
        // The EFCallback.ERROR_MESSAGE value is replaced by the localized generic failure text.
        // Any other error string is shown verbatim.
        if (!TextUtils.equals(EFCallback.ERROR_MESSAGE, error)) {
            showToast(error);
        } else {
            showToast(getString(R.string.toast_login_login_failed));
        }
    }

    @Override
    public void onTouristLoginError(String error) {
        stopProgressDialog();
        // Same message handling as onLoginError, for the tourist login.
        if (!TextUtils.equals(EFCallback.ERROR_MESSAGE, error)) {
            showToast(error);
        } else {
            showToast(getString(R.string.toast_login_login_failed));
        }
    }

    @Override
    public void onLoginTimeOut() {
        stopProgressDialog();
        showToast(getString(R.string.toast_login_login_failed));
        if (presenter != null) {
            // Besides the failure toast, a timeout also requests a fresh captcha image.
            presenter.requestGraphicCode();
        }
    }

    /**
     * Static because it only dismisses the dialog.
     */
    private static void onStayHereClick(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private void onGoToLoginClick(Dialog dialog, View v) {
        dialog.dismiss();
        // Closes the host activity after dismissing the dialog.
        getActivity().finish();
    }

    /**
     * A stored contact that is empty or has no '@' is handled as a phone number: CALL_PHONE is
     * requested with code 100, and once granted the dialer opens with a tel: URI unless the
     * contact is empty. A contact containing '@' opens a mail composer through ACTION_SENDTO. A
     * denied permission does nothing.
     */
    @OnClick(2131298662)
    public void onServicePhone(View view) {
        AnalyticsTracker.getInstance().onEvent("signInPage_telephoneCustomerService");
        final String serviceMobile = SharePreferHelper.getServiceMobile();
        if (TextUtils.isEmpty(serviceMobile) || !serviceMobile.contains("@")) {
            PermissionUtils.requestPermissions((Activity) mContext, 100, new String[]{
                            Manifest.permission.CALL_PHONE},
                    new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            if (TextUtils.isEmpty(serviceMobile)) {
                                return;
                            }
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + serviceMobile));
                            try {
                                mContext.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPermissionDenied() {

                        }
                    });
        } else {
            try {
                Uri uri = Uri.parse("mailto: " + serviceMobile);
                Intent inten = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(inten);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Requests a new captcha and empties the SMS code and captcha fields, leaving the phone number
     * as it is. The null checks let it be called after the views are unbound.
     */
    public void clearInputs() {
        if (null != presenter) {
            presenter.requestGraphicCode();
        }

        if (null != editCode) {
            editCode.getContentEditText().setText("");
        }

        if (null != etGraphicsVerify) {
            etGraphicsVerify.getContentEditText().setText("");
        }
    }

    /**
     * Configures the SMS auto-verifier singleton with this activity, request code 273, sender and
     * keyword filters, and the SMS code field as the target for a detected code. Its callback and
     * session hooks only log, and isReady always returns false.
     */
    public void initSmsAutoVerify() {

        final AutoVerifyCodeConfig verifyCodeConfig = new AutoVerifyCodeConfig.Builder()
                .setRequestCode(273).setSmsSender("【示例会展】").setSmsKeyword("登记验证码").build();
        SmsAutoVerifier.getInstance()
                .with(getActivity())
                //配置验证码获取参数
                .setConfig(verifyCodeConfig)
                //配置回调输入框
                .setTargetEditText(editCode.getContentEditText())
                .setSmsCallback(new SmsCallback() {
                    @Override
                    public void onSmsCallback(String code) {
                        LogUtils.debug("PermissionCallBack onInputComplete " + code);
                    }
                })
                .setSmsSession(new SmsSession() {
                    @Override
                    public void cancel() {
                        LogUtils.debug("PermissionCallBack onSuccess");
                    }

                    @Override
                    public boolean isReady() {
                        LogUtils.debug("PermissionCallBack onFail");
                        return false;
                    }
                })
                //启动
                .start();
    }
}
