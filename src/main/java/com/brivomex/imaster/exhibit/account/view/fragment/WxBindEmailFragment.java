/*
 * Binds a WeChat login to an email account in two steps: the user requests a code for an email,
 * then submits the email and code. Every click goes through onViewClicked, which validates the
 * input and calls WechatEmailLoginPresenter, and the presenter replies through the show*
 * callbacks. A code response that is not already bound starts a 60-second countdown that locks the
 * send button and the email field. A successful bind stores the login response and navigates on.
 * onCreateView must run first, because it binds the views and creates the presenter and the timer
 * that every later path uses.
 */
package com.brivomex.imaster.exhibit.account.view.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.EmailValidator;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.WechatLoginContracts;
import com.brivomex.imaster.exhibit.account.presenter.WechatEmailLoginPresenter;
import com.brivomex.imaster.exhibit.base.BaseTitleFragment;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.model.response.WechatLoginVerifyCodeResponse;
import com.brivomex.imaster.exhibit.utils.LoginNavigator;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

/**
 * 微信登录-输入邮箱
 */
public class WxBindEmailFragment extends BaseTitleFragment implements WechatLoginContracts.WechatLoginView {
    @BindView(R.id.edit_phonenum)
    EFPublicEditText mEmail;
    @BindView(R.id.edit_code)
    EFPublicEditText editCode;
    @BindView(R.id.btn_code)
    TextView btnCode;
    Unbinder unbinder;
    /**
     * Created once in onCreateView and started only from showEmailCodeResult.
     */
    private CodeCountDownTimer countDownTimer;
    private WechatLoginContracts.WechatLoginCallback presenter;
    /**
     * Both fields are refilled from the inputs on every click, before the switch, so each branch
     * reads the current text.
     */
    private String email;
    private String code;

    @BindString(R.string.login_email_format_error)
    String mTipEmailFormatError;
    @BindString(R.string.hint_input_email)
    String mTipEmailEmpty;
    /**
     * 计时器
     * 参数1：表示总时间;
     * 参数2：表示间隔时间.
     * 作用：计时器，用于获取验证码计时
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every view is null-checked because unbind sets these fields to null, and the timer
            // can still tick or be finished by hand after that.
            if (btnCode != null) {
                btnCode.setClickable(false);
                // Integer division drops the fraction, so 45300 ms left shows 45.
                btnCode.setText(String.format(getString(R.string.smssendtime), millisUntilFinished / 1000));
            }

            if (mEmail != null) {
                // The email stays disabled and greyed for the whole countdown, so the address
                // cannot change while sending is locked.
                mEmail.setEnabled(false);
                mEmail.getContentEditText().setTextColor(getResources().getColor(R.color.color969696));
            }
        }

        @Override
        public void onFinish() {
            if (btnCode != null) {
                // Restores the button label and clickability and re-enables the email field.
                btnCode.setText(getString(R.string.btn_code_text));
                btnCode.setClickable(true);
            }
            if (mEmail != null) {
                mEmail.setEnabled(true);
                mEmail.getContentEditText().setTextColor(getResources().getColor(R.color.title_color));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_wx_bind_email, container, false);
        unbinder = ButterKnife.bind(this, root);
        initPresenter();
        initCountDownTimer();
        return root;
    }


    private void initCountDownTimer() {
        // 60000 ms in total with one tick per 1000 ms.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
    }

    private void initPresenter() {
        presenter = new WechatEmailLoginPresenter(this);
    }

    @Override
    public void initData() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind has already cleared the views, so the null guards in onFinish skip every view
        // update here; cancel then stops any pending ticks.
        unbinder.unbind();
        if (countDownTimer != null) {
            countDownTimer.onFinish();//停止的时候调用了一次结束
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.btn_code, R.id.btn_next})
    public void onViewClicked(View view) {
        email = mEmail.getContentEditText().getText().toString().trim();
        code = editCode.getContent().trim();
        // Both branches check the email in the same order: empty gives mTipEmailEmpty, then a bad
        // format gives mTipEmailFormatError.
        switch (view.getId()) {
            case R.id.btn_code:
                //获取验证码
                if (TextUtils.isEmpty(email)) {
                    showToast(mTipEmailEmpty);
                    return;
                }

                if (!EmailValidator.getInstance().isEmail(email)) {
                    showToast(mTipEmailFormatError);
                    return;
                }
                // No countdown starts here; it waits for a reply in showEmailCodeResult.
                presenter.sendEmailCode(email);
                break;
            case R.id.btn_next:
                //下一步
                if (TextUtils.isEmpty(email)) {
                    showToast(mTipEmailEmpty);
                    return;
                }
                if (!EmailValidator.getInstance().isEmail(email)) {
                    showToast(mTipEmailFormatError);
                    return;
                }
                // The code field's own requiredCheck decides this, and a failure shows the SMS
                // code hint.
                if (!editCode.requiredCheck()) {//如果校验没有通过，则下面不执行
                    showToast(getString(R.string.userSMSCode));
                    return;
                }

                //使用邮箱绑定微信
                startProgressDialog("绑定中...");
                // The progress dialog opened above is closed by showLoginSuccess or showBindError.
                presenter.bindEmailAccount(email, code);
                break;
        }
    }

    /**
     * 请求验证码回调
     *
     * @param response
     */
    @Override
    public void showEmailCodeResult(WechatLoginVerifyCodeResponse response) {
        // A null reply is ignored: no toast and no countdown, so the send button stays usable.
        if (response == null) {
            return;
        }

        // An email that is already bound only shows a toast and leaves the button clickable.
        if (response.isBinded()) {
            showToast(getString(R.string.hint_phone_bined));
        } else {
            //启动倒计时验证码的定时器
            countDownTimer.start();
        }
    }

    @Override
    public void showEmailCodeError(String message) {
        showToast(message);
    }

    /**
     * 邮箱登录接口回调，成功后跳转登录之后的页面
     *
     * @param response
     */
    @Override
    public void showLoginSuccess(LoginResponse response) {
        stopProgressDialog();
        // Saves the response and tourist flag before navigating, then resets the timer so the
        // email field and button are restored.
        UserInfoHelper.saveTempLoginResponse(response);
        UserInfoHelper.setTouristUser(response.isTouristUser());
        LoginNavigator.navigateAfterLogin(response, getActivity(), "loginIdle");
        if (countDownTimer != null) {
            countDownTimer.onFinish();//停止的时候调用了一次结束
            countDownTimer.cancel();
        }
    }


    /**
     * 绑定当前的邮箱与微信接口请求失败回调
     *
     * @param error
     */
    @Override
    public void showBindError(String error) {
        // Closes the dialog that btn_next opened before showing the error.
        stopProgressDialog();
        showToast(error);
    }
}
