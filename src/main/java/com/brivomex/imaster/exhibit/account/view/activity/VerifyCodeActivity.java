/*
 * Screen that checks an emailed code: it reads the email saved at login, shows it, and, once the
 * code view reports a complete entry, opens a loading dialog and hands code and email to a
 * LoginVerifyPresenter. The presenter answers through showLoginSuccess or showLoginError. Asking
 * for a new code calls AppConfigManager and, on success, starts a ten-second countdown that locks
 * the resend button. Two customer-service buttons open a one-to-one chat with the cached service
 * account, or dial or email the stored service contact. The pageId extra from the launching intent
 * is passed on to whichever screen follows a successful check.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.ThirdPartyContracts;
import com.brivomex.imaster.exhibit.account.contract.MessageCallback;
import com.brivomex.imaster.exhibit.account.presenter.LoginVerifyPresenter;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.model.response.TourtsSingResponse;
import com.brivomex.imaster.exhibit.utils.CustomerServiceCache;
import com.brivomex.imaster.exhibit.utils.LoginNavigator;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.exhibit.widget.verifycodeview.VerifyCodeView;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

/**
 * <p>description：验证邮箱验证码<p/>
 */

public class VerifyCodeActivity extends EFBaseActivity implements ThirdPartyContracts.ThirdPartyView {

    @BindView(R.id.verify_code_view)
    VerifyCodeView mVerifyCodeView;// 验证码
    @BindView(R.id.send_email)
    TextView mSendEmailView;//发送邮箱
    @BindView(R.id.tv_resend)
    TextView mResendButton;//重新发送
    @BindView(R.id.tv_tips)
    TextView mTipsView;//重新发送提示

    @BindString(R.string.verify_email_code_title)
    String mTitle;
    @BindString(R.string.dialog_loding)
    String mLoading;
    @BindString(R.string.text_resend)
    String mResendContent;

    //客服-在线客服
    @BindView(R.id.online_service)
    IconFontTextView mOnline_service;
    //客服-客服电话
    @BindView(R.id.online_service_phone)
    IconFontTextView mOnline_service_phone;

    /**
     * Read from shared preferences in onCreate, then shown on screen and sent with both the code
     * check and every resend request.
     */
    private String userEmail;

    /**
     * Receives the verification result back through this activity, which it gets as its view.
     */
    private ThirdPartyContracts.ThirdPartyCallback presenter;
    /**
     * Taken from the customer-service cache on each click. It keeps the earlier value when the
     * cache returns null.
     */
    private String chatUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
        // Binding must come before initToolbar, because mTitle and the other bound strings are
        // only filled here.
        ButterKnife.bind(this);
        initToolbar();
        loadPageId();
        initPresenter();
        // Must run before initViews, which writes userEmail into mSendEmailView and captures it in
        // the input listener.
        loadUserEmail();
        initViews();
        // The timer is only created here. It starts after a resend request succeeds.
        initTimer();
    }

    /**
     * Forwarded unchanged to ModifyPwdActivity or LoginNavigator after a successful check.
     */
    private String pageId = "";

    private void loadPageId() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        pageId = intent.getStringExtra("pageId");
    }

    private void loadUserEmail() {
        userEmail = SharePreferHelper.getUserLoginEmail();
    }

    private void initPresenter() {
        presenter = new LoginVerifyPresenter(this);
    }

    private void initTimer() {
        // Ten seconds in all, with a tick about once a second. onTick turns each remaining time
        // into the seconds shown on the resend button.
        resendTimer = new ResendTimer(10 * 1000, 1000);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mOnline_service_phone.setTextColor(ThemeUtils.getThemeColor());
        mOnline_service_phone.setText(getString(R.string.icon_tell_phone));
        mOnline_service.setText(getString(R.string.icon_mine_customer_service_online));
        mOnline_service.setTextColor(ThemeUtils.getThemeColor());

        mSendEmailView.setText(userEmail);
        mVerifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Read only after the code view reports completion, so the presenter gets the full
                // entered code.
                String editContent = mVerifyCodeView.getEditContent();
                // The dialog stays open until showLoginSuccess or showLoginError closes it.
                startProgressDialog(mLoading);
                presenter.verifyLoginCode(editContent,userEmail);
            }

            @Override
            public void invalidContent() {

            }
        });
    }


    private ResendTimer resendTimer;

    /**
     * 返回
     */
    private void goBack(View view) {
        finish();
    }


    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        // The navigation icon closes this screen through goBack.
        initToolbar(R.drawable.back_navigate, mTitle,true)
                .setNavigationOnClickListener(view -> goBack(view));
    }

    @OnClick({R.id.tv_www_jinhanfair, R.id.tv_info_jinhanfair})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_www_jinhanfair:

                break;
            case R.id.tv_info_jinhanfair:
                break;
        }
    }


    @OnClick(R.id.online_service)
    public void onClicked() {
        // Repeated quick taps are dropped before any chat is opened.
        if (ClickUtils.isFastClick()) return;
        TourtsSingResponse response = CustomerServiceCache.getCustomerService();

        if (response != null) {
            chatUserId = response.getUserAccountId();
        }
        // Without an account id there is no chat to open, so the tap does nothing.
        if (TextUtils.isEmpty(chatUserId)) {
            return;
        }
        // Failures while opening the chat are only printed, never shown to the user.
        try {
            //单聊界面
            TUIC2CChatActivity.startChatActivity(
                    chatUserId,//会话Id
                    getString(R.string.mine_item_title_im),//会话名称
                    "Tourts");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick(R.id.online_service_phone)
    public void onServicePhone(View view) {
        // The one-element final array lets the permission callback below read the contact value.
        final String[] contact = new String[]{SharePreferHelper.getServiceMobile()};
        if (TextUtils.isEmpty(contact[0]) || !contact[0].contains("@")) {
            // Request code 100 identifies this CALL_PHONE request. Denial is ignored.
            PermissionUtils.requestPermissions(this, 100,
                    new String[]{Manifest.permission.CALL_PHONE},
                    new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            // An empty contact still reaches this point after the permission is
                            // granted, so it stops here without dialing.
                            if (TextUtils.isEmpty(contact[0])) return;
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + contact[0]);
                            intent.setData(data);
                            try {
                                // ACTION_DIAL only opens the dialer with the number filled in. A
                                // device with no dialer throws, and that is printed and ignored.
                                startActivity(intent);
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
                // ACTION_SENDTO with a mailto URI asks only email apps to handle the intent.
                Uri uri = Uri.parse("mailto: " + contact[0]);
                Intent email = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(email);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 重新发送验证码
     */
    @OnClick(R.id.tv_resend)
    public void onViewClicked() {
        if (ClickUtils.isFastClick()) return;
        startProgressDialog(mLoading);
        // The resend is reported to ActivityNavigator before the request is sent.
        ActivityNavigator.onResendEmailCode(this);
        // The dialog closes on both paths, but only success starts the countdown, so after a
        // failure the button stays clickable for another try.
        AppConfigManager.sendRegisterEmailCode(this,userEmail, new MessageCallback() {
            @Override
            public void onSuccess() {
                stopProgressDialog();
                resendTimer.start();
            }

            @Override
            public void onError(String msg) {
                stopProgressDialog();
                showToast(msg);
            }
        });
    }

    @Override
    public void showLoginSuccess(LoginResponse response) {
        stopProgressDialog();
        // The response is stored as a temporary login, and the email-validation requirement is
        // cleared, before the next screen is chosen.
        UserInfoHelper.saveTempLoginResponse(response);
        UserInfoHelper.setRequiredValidateEmail(false);
        // An account that still needs a password goes to ModifyPwdActivity first; every other
        // account continues straight through LoginNavigator.
        if (response.isRequiredSetPassword()) {
            // 首次登录的邮箱账号：验证后先设置密码，设置页完成后继续登录
            startActivity(new Intent(this, ModifyPwdActivity.class).putExtra("pageId", pageId));
            return;
        }
        LoginNavigator.navigateAfterLogin(null,this,pageId);
    }

    @Override
    public void showLoginError(String msg) {
        stopProgressDialog();
        showToast(msg);
    }

    /**
     * Inner class, so its callbacks can reach mResendButton and mResendContent on the activity.
     */
    class ResendTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Checked because the timer can still fire after the bound views have been cleared.
            if (mResendButton != null) {
                mResendButton.setClickable(false);
                // Integer division truncates, so 9,999 ms left shows as "9s". While ticking, the
                // button is not clickable.
                mResendButton.setText(String.format("%ds", millisUntilFinished / 1000));
            }
        }

        @Override
        public void onFinish() {
            if (mResendButton != null) {
                // At the end, clicks are re-enabled and the bound resend label replaces the
                // countdown.
                mResendButton.setClickable(true);
                mResendButton.setText(mResendContent);
            }
        }
    }


}
