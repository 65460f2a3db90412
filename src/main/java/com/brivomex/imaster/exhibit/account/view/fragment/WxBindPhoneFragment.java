/*
 * Binds a WeChat login to a phone number in three steps: the user types a graphic verification
 * code, requests an SMS code with it, then submits the phone number and SMS code. A graphic code
 * is requested once the activity is created and again on each reset click.
 * WechatMobileLoginPresenter replies through the show* callbacks. A reply that is not already
 * bound starts a 60-second countdown that locks the send button and the phone field. A successful
 * bind stores the login response, navigates on and resets the timer. onCreateView binds the views
 * and creates the presenter and timer, so it must run before the other paths that use them.
 */
package com.brivomex.imaster.exhibit.account.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.FragmentStateUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.WechatBindContracts;
import com.brivomex.imaster.exhibit.account.presenter.WechatMobileLoginPresenter;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.BaseTitleFragment;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.model.response.WechatLoginVerifyCodeResponse;
import com.brivomex.imaster.exhibit.utils.LoginNavigator;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.brivomex.imaster.exhibit.utils.ImageFileUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.edit.EditPatternPhone;

/**
 * 微信登录-输入手机号
 */
public class WxBindPhoneFragment extends BaseTitleFragment implements WechatBindContracts.WechatBindView {


    @BindView(R.id.iv_graphics_verify)
    ImageView ivGraphicsVerify;
    @BindView(R.id.edit_phonenum)
    EFPublicEditText editPhonenum;
    @BindView(R.id.et_graphics_verify)
    EFPublicEditText etGraphicsVerify;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.edit_code)
    EFPublicEditText editCode;
    /**
     * 发送验证码的定时器
     */
    private PhoneCountDownTimer countDownTimer;
    /**
     * EditPatternPhone is attached to the phone input; getPhoneNumber strips the spaces out of the
     * typed text.
     */
    private TextWatcher phoneWatcher;
    private WechatBindContracts.WechatBindCallback presenter;
    private String phoneNumber;
    private String graphicsCode;
    Unbinder unbinder;
    private String smsCode;
    /**
     * A fixed country code passed with both the SMS request and the bind request; nothing in this
     * class changes it.
     */
    private String countryCode = "86";

    /**
     * 倒计时
     * 这里倒计时是用的CountDownTimer
     */
    class PhoneCountDownTimer extends CountDownTimer {

        /**
         * 参数 millisInFuture 表示以毫秒为单位 倒计时的总数
         * <p>
         * 参数 countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         * <p>
         * 例如: CountDownTimer(30000, 1000); 表示 30秒 倒计时,每隔1秒执行一次onTick()
         */

        public PhoneCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Views are null-checked because unbind sets them to null while the timer may still
            // fire.
            if (btnCode != null) {
                btnCode.setClickable(false);
                // 45300 ms left becomes 45 through integer division.
                btnCode.setText(String.format(getString(R.string.smssendtime), millisUntilFinished / 1000));
            }

            if (editPhonenum != null) {
                // The phone field stays locked for the whole countdown, so the number cannot
                // change while sending is disabled.
                editPhonenum.setEnabled(false);
                editPhonenum.getContentEditText().setTextColor(getResources().getColor(R.color.color969696));
            }
        }

        @Override
        public void onFinish() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_wx_bind_phone, container, false);
        unbinder = ButterKnife.bind(this, root);
        initPresenter();
        initViews();
        return root;
    }

    private void initViews() {
        phoneWatcher = new EditPatternPhone(editPhonenum.getContentEditText());
        editPhonenum.getContentEditText().addTextChangedListener(phoneWatcher);
        editPhonenum.getContentEditText().post(new Runnable() {
            @Override
            public void run() {
            }
        });

        // 60000 ms in total with one onTick per 1000 ms.
        countDownTimer = new PhoneCountDownTimer(60 * 1000, 1000);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the presenter already exists when the first graphic code is
        // requested.
        requestGraphicsVerifyCode();
    }

    @Override
    public void initData() {
    }


    private void initPresenter() {
        presenter = new WechatMobileLoginPresenter(this);
    }

    /**
     * 获取图形验证码
     */
    private void requestGraphicsVerifyCode() {
        presenter.loadGraphicCode();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once unbind has cleared the views, onFinish only passes its null guards, and cancel
        // stops any further ticks.
        unbinder.unbind();
        if (countDownTimer != null) {
            countDownTimer.onFinish();//停止的时候调用了一次结束
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.btn_code, R.id.btn_next, R.id.iv_reset})
    public void onViewClicked(View view) {
        // All three inputs are read on every click, even for the reset button.
        graphicsCode = etGraphicsVerify.getContent().trim();
        phoneNumber = getPhoneNumber();
        smsCode = editCode.getContent().trim();

        switch (view.getId()) {
            case R.id.iv_reset:
                //重置图形验证码图片
                AnalyticsTracker.getInstance().trackEvent("loginPage_verification_refresh", "", "");
                // A fresh image replaces the old one through showGraphicCode.
                presenter.loadGraphicCode();
                break;
            case R.id.btn_code: {//获取验证码
                AnalyticsTracker.getInstance().trackEvent("loginPage_verification_click", "", "");
                // The checks run in order: the phone field first, then the graphic code field, and
                // the first failure shows its toast and stops.
                if (!editPhonenum.requiredCheck()) {
                    showToast(getString(R.string.login_cn_phone_error));
                    return;
                }
                if (!etGraphicsVerify.requiredCheck()) {
                    showToast(getString(R.string.Please_enter_graphic_verification_code));
                    return;
                }
                presenter.sendSmsCodeByGraphic(phoneNumber, graphicsCode, countryCode);
                break;
            }
            case R.id.btn_next: {//下一步
                // For the next step, an empty graphic code and a failed requiredCheck both show
                // the same graphic code hint.
                if (TextUtils.isEmpty(graphicsCode)) {
                    showToast(getString(R.string.Please_enter_graphic_verification_code));
                    return;
                }
                if (!etGraphicsVerify.requiredCheck()) {//如果校验没有通过，则下面不执行
                    showToast(getString(R.string.Please_enter_graphic_verification_code));
                    return;
                }

                if (!editCode.requiredCheck()) {
                    showToast(getString(R.string.userSMSCode));
                    return;
                }

                //使用手机号码绑定微信
                startProgressDialog("绑定中...");
                // The dialog is closed by showBindSuccess or showBindError.
                presenter.bindMobileAccount(phoneNumber, smsCode, countryCode);
                break;
            }
        }
    }

    private String getPhoneNumber() {
        // This turns "123 4567 8901" into "12345678901"; spaces inside the text are removed, not
        // only at the ends.
        return editPhonenum.getContent().trim().replace(" ", "");
    }

    /**
     * 获取验证码图形回调
     *
     * @param response
     */
    @Override
    public void showGraphicCode(BaseResponse<String> response) {
        // Ignored whenever FragmentStateUtils.isInvalid reports this fragment as invalid.
        if (FragmentStateUtils.isInvalid(this)) return;
        String base64 = response.getData();
        // An empty payload leaves the current image in place.
        if (!TextUtils.isEmpty(base64)) {
            Bitmap bitmap = ImageFileUtils.decodeBase64ToBitmap(base64);
            // A failed decode (null bitmap) or an unbound image view also leaves the current
            // image.
            if (bitmap != null && ivGraphicsVerify != null) {
                ivGraphicsVerify.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void showGraphicCodeError() {
        if (FragmentStateUtils.isInvalid(this)) return;
        // Glide shows the error drawable in the image view, and a toast explains the failure.
        Glide.with(getContext()).load(R.drawable.graphics_verify_error).into(ivGraphicsVerify);
        showToast(App.getInstance().getString(R.string.toast_login_graphic_code_failed));
    }

    @Override
    public void showSmsCodeError(String message) {
        showToast(message);
    }

    /**
     * 请求验证码回调
     *
     * @param response
     */
    @Override
    public void showSmsCodeSent(WechatLoginVerifyCodeResponse response) {
        // A null reply or an invalid fragment does nothing, so the send button stays clickable.
        if (response == null || FragmentStateUtils.isInvalid(this)) {
            return;
        }

        // A number that is already bound only gets a toast, and no countdown starts.
        if (response.isBinded()) {
            showToast(getString(R.string.hint_phone_bined));
        } else {
            //启动倒计时验证码的定时器
            countDownTimer.start();
        }
    }


    /**
     * 绑定当前的手机号与微信接口请求失败回调
     *
     * @param error
     */
    @Override
    public void showBindError(String error) {
        stopProgressDialog();
        showToast(error);
    }

    /**
     * 手机号码登录接口回调，成功后跳转登录之后的页面
     *
     * @param response
     */
    @Override
    public void showBindSuccess(LoginResponse response) {
        // Stores the response and tourist flag, navigates, then finishes and cancels the timer so
        // the phone field and button are restored.
        stopProgressDialog();
        UserInfoHelper.saveTempLoginResponse(response);
        UserInfoHelper.setTouristUser(response.isTouristUser());
        LoginNavigator.navigateAfterLogin(response, getActivity(), "loginIdle");
        if (countDownTimer != null) {
            countDownTimer.onFinish();//停止的时候调用了一次结束
            countDownTimer.cancel();
        }
    }

}
