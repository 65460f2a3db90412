/*
 * Drives a phone-number login screen with two modes, SMS code (guarded by an image captcha) and
 * password, plus WeChat authorization, area-code selection, a terms checkbox and customer-service
 * contact. Views are bound with ButterKnife, and a LoginPresenter does the requests and reports
 * back through the CompleteInfoCallback methods implemented here. The SMS path runs from the code
 * button to checkMobile, then onMobileChecked, sendSmsCode and onSmsSent, which starts a 60-second
 * countdown that locks the code button and phone field. The login button snapshots the inputs,
 * picks loginType, validates and calls presenter.login. onLoginSuccess then either offers
 * registration or stores the response and passes it to a host that implements
 * LoginResponseCallback. The terms checkbox state is persisted and read back on every onResume.
 */
package com.brivomex.imaster.exhibit.account.view.fragment;

import android.Manifest;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.EncryptUtils;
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
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.RegisteredActivity;
import com.brivomex.imaster.exhibit.account.view.activity.TermsWebViewActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.BaseTitleFragment;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.mine.event.MineEventManager;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.model.response.TourtsSingResponse;
import com.brivomex.imaster.exhibit.utils.CustomerServiceCache;
import com.brivomex.imaster.exhibit.utils.DensityUtils;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.utils.ImageFileUtils;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.im.ImLogoutHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.ErrorHintView;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.exhibit.widget.edit.EditPatternPhone;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;
import com.zhy.autolayout.AutoFrameLayout;

import java.security.NoSuchAlgorithmException;

/**
 * Also implements InputCheckHelper.InputCheckListener, but its only callback, onValidityChanged,
 * has an empty body, so watching the fields changes nothing on screen.
 */
public class LoginCnFragment extends BaseTitleFragment implements InputCheckHelper.InputCheckListener, CompleteInfoContracts.CompleteInfoCallback {
    /**
     * Serves as the log tag and is also sent as the "pageId" extra when a terms page is opened.
     */
    private final String tag = "LoginCnFragment";
    /**
     * Holds the ButterKnife binding created in onCreateView and released in onDestroyView; after
     * that, every bound view field is unusable.
     */
    Unbinder unbinder;

    @BindView(R.id.edit_phonenum)
    EFPublicEditText editPhonenum;

    @BindView(R.id.edit_code)
    EFPublicEditText editCode;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.iv_reset)
    IconFontTextView mTextVerifyImgRefresh;
    @BindView(R.id.tv_login_cn_service_im)
    IconFontTextView mOnline_service_IM;
    /**
     * This binding takes its id from another package's R class, unlike every other binding in this
     * fragment.
     */
    @BindView(com.brivomex.fashionshow.publicaudience.fabric.R.id.tv_login_cn_service_phone)
    IconFontTextView mTextServicePhone;

    @BindView(R.id.cb_terms)
    IconFontTextView cbTerms;
    @BindView(R.id.iv_look_password)
    IconFontTextView ivLookPassword;
    @BindView(R.id.tv_terms)
    TextView tvTerms;

    @BindView(R.id.et_graphics_verify)
    EFPublicEditText etGraphicsVerify;

    @BindView(R.id.error_hint)
    ErrorHintView error_hint;

    @BindView(R.id.iv_graphics_verify)
    ImageView ivGraphicsVerify;

    @BindView(R.id.fl_graphics_verify)
    AutoFrameLayout mGraphicsVerify;

    @BindView(R.id.edit_password)
    EFPublicEditText mInputPassword;
    @BindView(R.id.fl_password)
    AutoFrameLayout mPassword;
    @BindView(R.id.fl_code)
    AutoFrameLayout mCode;

    /**
     * Its text also records the login mode. When it reads the VerificationCodeLogin string, the
     * password fields are showing and btn_next logs in by password. Any other text means SMS-code
     * mode.
     */
    @BindView(R.id.tv_login_to_email)
    TextView mLoginMethod;

    @BindView(R.id.tv_login_forgot_password)
    TextView mForgotPassword;

    @BindView(R.id.ll_rigister)
    LinearLayout mRlRigister;

    @BindView(R.id.tv_selected_area)
    TextView mSelectedArea;
    /**
     * 密码格式不合法提示
     */
    @BindString(R.string.login_tip_password_len_incorrect)
    String mTipPasswordIncorrect;

    /**
     * 密码为空提示
     */
    @BindString(R.string.hint_input_password)
    String mTipPasswordEmpty;
    /**
     * Mirrors the persisted agreement flag. It is reloaded in restoreAgreementState, flipped in
     * onAgreementClicked, and must be true before either phone login or WeChat login proceeds.
     */
    boolean agreementChecked;
    //国家区号
    private String areaCode="";

    /**
     * Built in initViews with a 60-second span and 1-second ticks, started by onSmsSent, and
     * cancelled and set to null in onDestroyView, which is why handleLoginSuccess checks it for
     * null.
     */
    private CodeCountDownTimer countDownTimer;

    private TextWatcher phoneTextWatcher;

    /**
     * Like the next three fields, it is overwritten at the start of every onViewClicked call, so
     * onMobileChecked later sends the captcha text captured at the code-button click.
     */
    private String graphicsVerifyCode; // 图形验证码

    /**
     * Always stored without spaces, because it comes from getPhoneNumber.
     */
    private String phoneNumber; // 手机号

    private String smsCode; // 短信验证码

    private String password;

    private int iconSizePx;

    private int textSizePx;


    /**
     * Set to 1 at the start of each login click and changed to 2 only in password mode. Login then
     * sends a null password when it is 1, and onLoginTimeOut requests a fresh captcha only in that
     * case.
     */
    private int loginType; // 登录类型 1短信验证码 2密码登录

    /**
     * Typed as the CompleteInfoView contract. It is created in initViews and replaced with a new
     * LoginPresenter in onActivityCreated.
     */
    private CompleteInfoContracts.CompleteInfoView presenter;

    /**
     * 是否显示密码
     */
    private boolean passwordVisible = false;


    /**
     * ButterKnife must bind before initViews and initAgreementText run, since both touch bound
     * views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login_cn_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        initAgreementText();
        return rootView;
    }

    @Override
    public void initData() {

    }

    /**
     * Applies the theme color to icons and buttons, masks the password field, sets up phone
     * formatting and the countdown, and restores the last used mobile number.
     */
    private void initViews() {
        mTextVerifyImgRefresh.setTextColor(ThemeUtils.getThemeColor());
        btnCode.setTextColor(ThemeUtils.getThemeColor());
        btnNext.setBackground(ThemeUtils.createRoundedDrawable(App.getInstance(), DensityUtils.dp2px(App.getInstance(), 5)));
        mOnline_service_IM.setText(getString(R.string.icon_mine_customer_service_online));
        mOnline_service_IM.setTextColor(ThemeUtils.getThemeColor());

        mTextServicePhone.setText(getString(R.string.icon_tell_phone));
        mTextServicePhone.setTextColor(ThemeUtils.getThemeColor());
        ivLookPassword.setTextColor(ThemeUtils.getThemeColor());
        // The field starts masked, which matches passwordVisible starting as false. The
        // iv_look_password click toggles the two together.
        mInputPassword.getContentEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());


        iconSizePx = ClickUtils.dp2px(getActivity(), 15);
        textSizePx = ClickUtils.dp2px(getActivity(), 14.4f);
        // The posted restore below reads this field when it runs, so it uses whichever presenter
        // instance is current at that moment.
        presenter = new LoginPresenter(this);

        // 手机号输入框添加格式化监听
        phoneTextWatcher = new EditPatternPhone(editPhonenum.getContentEditText());
        // The watcher edits the visible text, so getPhoneNumber strips spaces before the number is
        // sent anywhere.
        editPhonenum.getContentEditText().addTextChangedListener(phoneTextWatcher);
        // 60000 ms total with 1000 ms ticks. onTick shows whole seconds by integer division, so
        // 45,300 ms remaining displays as 45.
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        // 恢复上次到输入记录
        editPhonenum.getContentEditText().post(new Runnable() {
            @Override
            public void run() {
                // Posting defers the restore until the field is attached. The field check only
                // runs when a saved number exists, so an empty field is not flagged on open.
                editPhonenum.getContentEditText().setText(presenter.loadMobile(getActivity()));
                if (!TextUtils.isEmpty(presenter.loadMobile(getActivity()))) {
                    editPhonenum.EditTextCheck();
                }
            }
        });

        // Null-checks the temporary user before reading its subject type. For an ACTOR subject the
        // registration row is hidden.
        if (UserTemHelper.getInstance().getTemUserInfo() != null &&
                TextUtils.equals(UserTemHelper.getInstance().getTemUserInfo().getSubjectType(), "ACTOR")) {
            mRlRigister.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the views exist, so the captcha request below goes through the new presenter
        // instance.
        initPresenter();
        // 监听填写情况
        InputCheckHelper inputCheckHelper = new InputCheckHelper();
        inputCheckHelper.setValidityListener(this);
        // Watches the phone, captcha and SMS code fields for changes.
        inputCheckHelper.watchFields(editPhonenum.getContentEditText(), etGraphicsVerify.getContentEditText(), editCode.getContentEditText());
        // 刷新验证码
        refreshGraphicsCode();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void onLoginStateReset() {

    }

    private void initPresenter() {
        // create your presenter
        presenter = new LoginPresenter(this);
    }

    /**
     * 刷新图形验证码
     */
    private void refreshGraphicsCode() {
        // The result comes back asynchronously through onGraphicCodeSuccess or
        // onGraphicCodeFailed.
        presenter.requestGraphicCode();
    }

    /**
     * Joins three string resources into one label and puts a clickable span over the second and
     * third parts. The first part stays plain text.
     */
    private void initAgreementText() {
        String privacy_Policy = getString(R.string.text_agreement_front);
        String user_Agreement = getString(R.string.text_agreement_back);
        String agreement = getString(R.string.text_agreement_user);
        String str = privacy_Policy + user_Agreement;
        String msg = str + agreement;

        SpannableString spannableString = new SpannableString(msg);

        // 隐私政策
        ClickableSpan privacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AnalyticsTracker.getInstance().onEvent("loginPage_privacyPolicy_click");
                Intent intent = new Intent(getActivity(), TermsWebViewActivity.class);
                // Each span opens the same terms page. The value in "loginPageUrlType" decides
                // which document it shows, and "pageId" carries this fragment's tag.
                intent.putExtra("pageId", tag);
                intent.putExtra("loginPageUrlType", "Privacy_Policy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(ThemeUtils.getThemeColor());
                paint.setUnderlineText(false);// 去掉下划线
            }
        };
        // 用户协议
        ClickableSpan userAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AnalyticsTracker.getInstance().onEvent("loginPage_userAgreement_click");
                Intent intent = new Intent(getActivity(), TermsWebViewActivity.class);
                intent.putExtra("pageId", tag);
                intent.putExtra("loginPageUrlType", "User_Agreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(ThemeUtils.getThemeColor());
                paint.setUnderlineText(false);//去掉下划线
            }
        };
        // The span ranges come from the string lengths. If the parts are 4, 6 and 6 characters
        // long, str is 10 and msg is 16, so the first span covers [4,10) and the second covers
        // [10,16). EXCLUSIVE_EXCLUSIVE keeps them from growing into neighboring text.
        spannableString.setSpan(privacyPolicy, privacy_Policy.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(userAgreement, str.length(), msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod, so without
        // this line the links would do nothing.
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        tvTerms.setText(new SpannedString(spannableString));

        // The icon view acts as the checkbox. Tapping the agreement text opens the linked pages
        // instead of toggling the box.
        cbTerms.setOnClickListener(v -> onAgreementClicked(v));
    }

    /**
     * Flips the flag and saves it right away, so the restoreAgreementState call in the next
     * onResume reads back the same value. The checked state uses the theme color with the tick
     * icon; the unchecked state uses grey with the empty box icon.
     */
    private void onAgreementClicked(View v) {
        boolean checked = agreementChecked;
        agreementChecked = !checked;
        SharePreferHelper.saveAgreeMentChecked(agreementChecked);
        if (agreementChecked) {
            cbTerms.setTextColor(ThemeUtils.getThemeColor());
            cbTerms.setText(getString(R.string.icon_button_correct_number));
        } else {
            cbTerms.setTextColor(ContextCompat.getColor(getContext(), R.color.color9BA2AC));
            cbTerms.setText(getString(R.string.icon_check_box_normal));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreAgreementState();
    }


    /**
     * Called from every onResume, so the checkbox follows the stored value even after returning
     * from the terms pages. Any exception is only logged, which leaves the icon as it was.
     */
    public void restoreAgreementState() {
        try {
            agreementChecked = SharePreferHelper.getAgreeMentChecked();
            if (agreementChecked) {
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
        // Pending requests are cancelled before the views are unbound, because the presenter
        // callbacks write to bound views.
        presenter.cancelRequests();
        unbinder.unbind();
        super.onDestroyView();
        // 倒计时去掉
        if (countDownTimer != null) {
            // Setting the field to null stops a finished login from calling into a timer that
            // belongs to a destroyed view.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Routes the listed view ids to one handler that dispatches on the clicked id.
     */
    @OnClick({2131297351, 2131296508, 2131296532, 2131296409, 2131298667, 2131298661, 2131297318, 2131298787,
            2131298665, 2131298913, 2131298566, 2131296580})
    public void onViewClicked(View view) {
        // All four inputs are read on every click, even for clicks that do not use them, such as
        // area selection.
        graphicsVerifyCode = etGraphicsVerify.getContent().trim();
        phoneNumber = getPhoneNumber();
        smsCode = editCode.getContent().trim();
        password = mInputPassword.getContentEditText().getText().toString().trim();
        switch (view.getId()) {
            case R.id.area_select_item: // 国家选择
                AnalyticsTracker.getInstance().onEvent("loginPage_country");
                Intent intent = new Intent(getActivity(), AreaCodeActivity.class);
                // Request code 100 is the one onActivityResult checks before reading the chosen
                // area.
                startActivityForResult(intent, 100);
                break;

            case R.id.tv_login_to_email:
                // Switching from password mode to code mode shows the captcha and SMS rows and
                // hides the password and forgot-password rows. The opposite branch reverses this.
                // The label always names the mode the next tap switches to.
                if (mLoginMethod.getText().equals(getString(R.string.VerificationCodeLogin))) {
                    mLoginMethod.setText(getString(R.string.PasswordLogin));
                    mGraphicsVerify.setVisibility(View.VISIBLE);
                    mCode.setVisibility(View.VISIBLE);
                    mForgotPassword.setVisibility(View.GONE);
                    mPassword.setVisibility(View.GONE);
                } else {
                    mLoginMethod.setText(getString(R.string.VerificationCodeLogin));
                    mGraphicsVerify.setVisibility(View.GONE);
                    mCode.setVisibility(View.GONE);
                    mForgotPassword.setVisibility(View.VISIBLE);
                    mPassword.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_login_forgot_password:
                ((LoginActivity) getActivity()).showRetrieveDialog();
                break;
            case R.id.tv_registered:
                AnalyticsTracker.getInstance().onEvent("loginPage_register");
                // An ACTOR subject gets a limit toast and stops here instead of opening
                // registration.
                if (TextUtils.equals(UserTemHelper.getInstance().getTemUserInfo().getSubjectType(), "ACTOR")) {
                    showToast(getString(R.string.msg_tip_limit_actor_un_exsit));
                    return;
                }
                ActivityNavigator.onRegisterClicked(mContext);
                Intent intent1 = new Intent(getActivity(), RegisteredActivity.class);
                intent1.putExtra("RegisteredType", "");
                startActivity(intent1);
                break;
            case R.id.btn_code:
                AnalyticsTracker.getInstance().onEvent("loginPage_verification_click");
                // A failed phone check returns with no toast here. A missing captcha gets its own
                // toast.
                if (!editPhonenum.requiredCheck()) return;

                if (!etGraphicsVerify.requiredCheck()) {
                    showToast(getString(R.string.Please_enter_graphic_verification_code));
                    return;
                }
                // Whether the SMS is actually requested is decided in onMobileChecked, once the
                // presenter reports whether the number is valid.
                presenter.checkMobile(phoneNumber);
                break;
            case R.id.tv_login_cn_service_im://在线客服
                AnalyticsTracker.getInstance().onEvent("loginPage_imCustomerService");
                // A rapid repeat tap is ignored, so a double tap cannot open two chat screens.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                //TencentIM  陌生人客服 调转
                TourtsSingResponse customerService = CustomerServiceCache.getCustomerService();
                // With no cached service account the id is empty, and the click does nothing.
                String admin_userAccountId =  (customerService != null ?customerService.getUserAccountId():"");
                if (TextUtils.isEmpty(admin_userAccountId)) {
                    return;
                }
                try {
                    // Any failure to open the chat screen is only printed, so the login screen
                    // stays where it is.
                    TUIC2CChatActivity.startChatActivity(admin_userAccountId, getString(R.string.mine_item_title_im), "NoAudience");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_next:
                AnalyticsTracker.getInstance().onEvent("loginPage_signin", "login_type", "login_type_phone");
                //确定登录
                loginType = 1;
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast(getString(R.string.login_cn_phone_number));
                    return;
                }
                if (!editPhonenum.requiredCheck()) {
                    showToast(getString(R.string.login_cn_phone_number));
                    return;
                }

                // Password mode rejects an empty password and any password under 6 characters, so
                // "abc12" (5 characters) shows the length tip. The trimmed password is then
                // replaced by its EncryptUtils.encrypt result.
                if (mLoginMethod.getText().equals(getString(R.string.VerificationCodeLogin))) {
                    loginType = 2;
                    if (TextUtils.isEmpty(password)) {
                        showToast(mTipPasswordEmpty);
                        return;
                    }
                    if (password.length() < 6) {
                        showToast(mTipPasswordIncorrect);
                        return;
                    }
                    try {
                        password = EncryptUtils.encrypt(password);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    ActivityNavigator.onPasswordLoginClicked(mContext);
                } else {
                    // The code-login event is tracked before the captcha and SMS fields are
                    // validated, so it fires even when validation then stops the login.
                    ActivityNavigator.onCodeLoginClicked(mContext);
                    if (TextUtils.isEmpty(graphicsVerifyCode)) {
                        showToast(getString(R.string.Please_enter_graphic_verification_code));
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
                }

                // The agreement is checked only after the field checks pass, so field errors are
                // shown first.
                if (!agreementChecked) {
                    showToast(getString(R.string.hint_read_privacy_agreement));
                    return;
                }

                // 判是否为游客，游客登录前需要退出IM
                if (UserHelper.getInstance().isTouristUser()) {
                    // The IM logout for a tourist is fire-and-forget. Its callbacks only log, and
                    // login starts without waiting for them.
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
                // The dialog is closed by onLoginSuccess, onLoginError or onLoginTimeOut.
                startProgressDialog(getString(R.string.login_cn_loding));
                // smsCode is sent in both modes, while the password is sent only when loginType is
                // 2.
                presenter.login(phoneNumber, smsCode, areaCode, loginType == 1 ? null : password, 1);
                break;
            case R.id.iv_reset:
                AnalyticsTracker.getInstance().onEvent("loginPage_verification_refresh");
                // 刷新验证码
                refreshGraphicsCode();
                break;
            case R.id.btn_wx_login:
                // Returns early when the WeChat app is not installed.
                if (!App.getInstance().getWxApi().isWXAppInstalled()) {
                    Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!agreementChecked){
                    showToast(getString(R.string.hint_read_privacy_agreement));
                    return;
                }
                MineEventManager.getInstance().setAuthType("login");
                // send oauth request
                final SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo is the WeChat authorization scope that asks for the user's
                // profile.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                App.getInstance().getWxApi().sendReq(req);
                break;
            case R.id.iv_look_password:
                // HideReturnsTransformationMethod shows the password as plain text, and
                // PasswordTransformationMethod masks it again. The icon and flag change together
                // with it.
                if (!passwordVisible) {
                    ivLookPassword.setText(R.string.icon_login_en_open_eye);
                    passwordVisible = true;
                    mInputPassword.getContentEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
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
     * 获取手机号
     *
     * @return
     */
    private String getPhoneNumber() {
        // Removes the spaces from the field text, so "123 4567 8901" becomes "12345678901".
        return editPhonenum.getContent().trim().replace(" ", "");
    }

    /**
     * Handles the phone-service icon separately from onViewClicked.
     */
    @OnClick(2131298662)
    public void onServicePhone(View view) {
        AnalyticsTracker.getInstance().onEvent("loginPage_telephoneCustomerService");
        // The value sits in a one-element array so the anonymous permission callback can read it.
        final String[] serviceMobile = {SharePreferHelper.getServiceMobile()};
        String admin_serviceMobile = serviceMobile[0];

        // A value with no "@", including an empty one, takes the dial path after CALL_PHONE is
        // requested. A value containing "@" is sent to a mail app instead.
        if (TextUtils.isEmpty(admin_serviceMobile) || !admin_serviceMobile.contains("@")) {
            PermissionUtils.requestPermissions((Activity) mContext, 100, new String[]{Manifest.permission.CALL_PHONE},
                    new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            // An empty number ends the granted branch, so no dial screen opens.
                            if (TextUtils.isEmpty(serviceMobile[0])) return;
                            final Intent intent = new Intent(Intent.ACTION_DIAL);
                            final Uri dialData = Uri.parse("" + serviceMobile[0]);
                            intent.setData(dialData);
                            try {
                                mContext.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPermissionDenied() {

                        }
                    }
            );

        } else {
            try {
                Uri uri = Uri.parse("mailto: " + serviceMobile[0]);
                final Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGraphicCodeSuccess(BaseResponse<String> captchaResponse) {
        // The captcha response can arrive after the fragment is no longer usable. In that case it
        // is dropped.
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        String msg = captchaResponse.getMessage(); // 暂时不用message
        String captchaStr = captchaResponse.getData();
        if (!TextUtils.isEmpty(captchaStr)) {
            // The data is a Base64 image. If it fails to decode, or the view is already gone, the
            // current image stays.
            Bitmap bitmap = ImageFileUtils.decodeBase64ToBitmap(captchaStr);
            if (bitmap != null && ivGraphicsVerify != null) {
                // 更新图形验证码图片
                ivGraphicsVerify.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onGraphicCodeFailed() {
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        // 加载失败展示加载失败图片
        Glide.with(getContext()).load(Integer.valueOf(R.drawable.graphics_verify_error)).into(ivGraphicsVerify);
        showToast(App.getInstance().getString(R.string.toast_login_graphic_code_failed));
    }

    /**
     * A null response shows the default SMS failure text. In every other case the server message
     * is shown when it is non-empty, otherwise the default, and this holds for codes 1003, 2001
     * and 1006 as well.
     */
    @Override
    public void onSmsFailed(BaseResponse baseResponse) {
        String failedHint = getString(R.string.login_failed_msm);
        if (baseResponse == null) {
            showToast(failedHint);
            return;
        }
        String code = baseResponse.getCode();
        if (TextUtils.isEmpty(code)) {
            if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                failedHint = baseResponse.getMessage();
            }
            showToast(failedHint);
            return;
        }
        if (TextUtils.equals(code, "1003") ||
                TextUtils.equals(code, "2001") ||
                TextUtils.equals(code, "1006")) {
            String tip = failedHint;
            if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                tip = baseResponse.getMessage();
            }
            showToast(tip);
        } else {
            if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                failedHint = baseResponse.getMessage();
            }
            showToast(failedHint);
        }
    }

    @Override
    public void onSmsSent() {
        // Calling start again restarts the countdown from the full 60 seconds.
        countDownTimer.start();
    }

    /**
     * An invalid number gets either the ACTOR limit toast or a dialog offering registration. A
     * valid number triggers the SMS with the captcha snapshot taken at the click and the current
     * area code.
     */
    @Override
    public void onMobileChecked(boolean isValid) {
        if (!isValid) {
            if (TextUtils.equals(UserTemHelper.getInstance().getTemUserInfo().getSubjectType(), "ACTOR")) {
                showToast(getString(R.string.msg_tip_limit_actor_un_exsit));
            } else {
                // 提示是否跳转去注册
                DialogHelper.showTripleActionDialog(mContext,
                        R.layout.layout_base_dialog,
                        R.id.tv_base_content,
                        R.id.tv_base_goto,
                        R.id.tv_base_stay_here,
                        getString(R.string.tips_to_register),
                        getString(R.string.Register),
                        getString(R.string.invite_label_cancel),
                        (dialog, id) -> openRegisterPage(dialog, id),
                        (dialog, id) -> dismissDialog(dialog, id));
            }
        } else {
            // 发送验证码
            presenter.sendSmsCode(phoneNumber, graphicsVerifyCode,areaCode);
        }
    }

    /**
     * 打开注册页面
     *
     * @param dialog
     * @param id
     */
    private void openRegisterPage(Dialog dialog, View id) {
        // Passes the raw field text as "phoneCode", so it may still contain the formatting spaces
        // that getPhoneNumber would strip.
        dialog.dismiss();
        Intent intent = new Intent(getActivity(), RegisteredActivity.class);
        intent.putExtra("RegisteredType", "");
        intent.putExtra("phoneCode", editPhonenum.getContent().trim());
        startActivity(intent);
    }

    /**
     * 关闭提示弹框
     *
     * @param dialog
     * @param id
     */
    private static void dismissDialog(Dialog dialog, View id) {
        // Static because it only dismisses the dialog and needs no fragment state.
        dialog.dismiss();
    }

    /**
     * 成功之后逻辑
     *
     * @param t
     */
    private void handleLoginSuccess(BaseResponse<LoginResponse> t) {
        // Stores the response and the tourist flag before handing it to the host. A host that does
        // not implement LoginResponseCallback gets nothing.
        LoginResponse loginResponse = t.getData();
        // 处理其他登录时的逻辑
        UserInfoHelper.saveTempLoginResponse(loginResponse);
        UserInfoHelper.setTouristUser(loginResponse.isTouristUser());
        // 下一步
        if (mContext != null && mContext instanceof LoginResponseCallback) {
            ((LoginResponseCallback) mContext).onLoginResponse(loginResponse);
        }
        // 登录就不用倒计时了
        if (countDownTimer != null) {
            // Calling onFinish first puts the code button and phone field back right away, and
            // cancel then stops any further ticks.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }


    @Override
    public void onLoginSuccess(BaseResponse<LoginResponse> t) {
        // On success, the last mobile number is saved before deciding the next step. A response
        // marked as needing registration opens the register dialog, or the ACTOR toast, instead of
        // completing login.
        stopProgressDialog();
        if (t != null && t.isSuccess()) {
            // 上一次登录成功的手机号码存在本地
            presenter.saveMobile(getActivity(), getPhoneNumber());
            if (t.getData().isRequiredUserRegister()) {
                if (TextUtils.equals(UserTemHelper.getInstance().getTemUserInfo().getSubjectType(), "ACTOR")) {
                    showToast(getString(R.string.msg_tip_limit_actor_un_exsit));
                    return;
                }
                // 手机号未注册，提示注册
                DialogHelper.showTripleActionDialog(mContext,
                        R.layout.layout_base_dialog,
                        R.id.tv_base_content,
                        R.id.tv_base_goto,
                        R.id.tv_base_stay_here,
                        getString(R.string.tips_to_register),
                        getString(R.string.Register),
                        getString(R.string.invite_label_cancel),
                        (dialog, id) -> openRegisterPageAfterLogin(dialog, id),
                        (dialog, id) -> dismissLoginDialog(dialog, id));
            } else {
                handleLoginSuccess(t);
            }
        } else {
            // A null response falls back to the generic failure text. Otherwise the server message
            // is shown as it is.
            String failedHint = t != null ? t.getMessage() : getString(R.string.toast_login_login_failed);
            // For code 1003, the phone and captcha are read first, the phone field is then
            // cleared, and a new SMS is requested with the values read before clearing.
            if (t != null && TextUtils.equals(t.getCode(), "1003")) {
                showToast(failedHint);
                String graphicsCode = etGraphicsVerify.getContent().trim();
                String phone = getPhoneNumber();
                editPhonenum.getContentEditText().setText("");
                presenter.sendSmsCode(phone, graphicsCode,areaCode);
            } else {
                showToast(failedHint);
            }
        }
    }


    /**
     * 打开注册页面
     *
     * @param dialog
     * @param id
     */
    private void openRegisterPageAfterLogin(Dialog dialog, View id) {
        dialog.dismiss();

        Intent intent = new Intent(getActivity(), RegisteredActivity.class);
        intent.putExtra("RegisteredType", "");
        intent.putExtra("phoneCode", editPhonenum.getContent().trim());
        startActivity(intent);
    }

    /**
     * 关闭提示弹框
     *
     * @param dialog
     * @param id
     */
    private static void dismissLoginDialog(Dialog dialog, View id) {
        dialog.dismiss();
    }

    @Override
    public void onTouristLoginSuccess(BaseResponse<LoginResponse> baseResponse) {

    }

    @Override
    public void onLoginError(String msg) {
        stopProgressDialog();
        // The generic callback error text is swapped for the localized login-failure text. Any
        // other message is shown as it is.
        if (!TextUtils.equals(EFCallback.ERROR_MESSAGE, msg)) {
            showToast(msg);
        } else {
            showToast(getString(R.string.toast_login_login_failed));
        }

    }

    @Override
    public void onValidityChanged(boolean isValid) {

    }

    @Override
    public void onTouristLoginError(String msg) {

    }

    @Override
    public void onLoginTimeOut() {
        // Closes the progress dialog and shows the failure toast. A new captcha is requested only
        // after an SMS-code login attempt.
        stopProgressDialog();
        showToast(getString(R.string.toast_login_login_failed));
        if (presenter != null && loginType == 1) {
            presenter.requestGraphicCode();
        }
    }

    // 倒计时
    class CodeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            // Fires onTick about once per interval until millisInFuture has passed, then calls
            // onFinish.
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each view is null-checked because ticks can still arrive after the views are
            // unbound.
            if (btnCode != null) {
                btnCode.setClickable(false);
                // Integer division truncates, so 59,999 ms remaining shows 59.
                btnCode.setText(String.format(getString(R.string.smssendtime),
                        millisUntilFinished / 1000));
            }
            if (editPhonenum != null) {
                // The phone field stays disabled and grey for the whole countdown, so the number
                // cannot change while an SMS is pending.
                editPhonenum.setEnabled(false);
                editPhonenum.getContentEditText().setTextColor(getResources().getColor(R.color.color969696));
            }
        }

        /**
         * Callback fired when the time is up.
         */
        @Override
        public void onFinish() {
            // Also called directly from handleLoginSuccess, which is why it is null-safe on its
            // own.
            if (btnCode != null) {
                btnCode.setText(getString(R.string.btn_code_text));
                btnCode.setClickable(true);
            }
            if (editPhonenum != null) {
                editPhonenum.setEnabled(true);
                editPhonenum.getContentEditText().setTextColor(getResources().getColor(R.color.title_color));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //区号选择回来
        if (resultCode == Activity.RESULT_OK && requestCode==100&& data!=null) {
            // Both extras must be non-empty, or the area code and label stay unchanged.
            if (!TextUtils.isEmpty(data.getStringExtra("selectAreaName")) && !TextUtils.isEmpty(data.getStringExtra("selectAreaCode"))) {
                // 设置
                areaCode = data.getStringExtra("selectAreaCode");
                StringBuffer stringBuffer =new StringBuffer();
                // The label is the area name followed directly by the code, so "Area" and "+1"
                // display as "Area+1". Only the code is kept in areaCode for the SMS and login
                // requests.
                stringBuffer.append(data.getStringExtra("selectAreaName")).append("").append(data.getStringExtra("selectAreaCode")).append("");
                mSelectedArea.setText(stringBuffer.toString());
            }
        }
    }
}
