/*
 * Password-reset screen that works either by phone or by email, chosen by the "retrieve_type"
 * extra. The phone path uses an image code and then an SMS code; the email path uses an emailed
 * code. onCreate binds views, creates the PasswordPresenter, then shows only the matching input
 * block and prefills the stored phone or email. onViewClicked reads every input and then branches
 * on the button that was pressed. Presenter results return through the ForgotPwdCallback methods,
 * which stop the progress dialog, start the 60-second resend countdown or show errors, while email
 * codes go through AppConfigManager with an inline MessageCallback.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.prefs.SpUtils;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.EncryptUtils;
import com.brivomex.imaster.baselib.utils.InputCheckHelper;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.ForgotPwdContracts;
import com.brivomex.imaster.exhibit.account.contract.MessageCallback;
import com.brivomex.imaster.exhibit.account.presenter.PasswordPresenter;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.utils.DensityUtils;
import com.brivomex.imaster.exhibit.utils.ImageFileUtils;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.exhibit.widget.edit.EditPatternPhone;
import com.zhy.autolayout.AutoLinearLayout;

import java.security.NoSuchAlgorithmException;

public class NewRetrievePasswordActivity extends EFBaseActivity implements InputCheckHelper.InputCheckListener, ForgotPwdContracts.ForgotPwdCallback {
	/**
	 * Held so onDestroy can release the ButterKnife bindings.
	 */
	Unbinder unbinder;
	@BindView(R.id.edit_retrieve_phonenum)
	EFPublicEditText editPhonenum;
	@BindView(R.id.btn_retrieve_code)
	TextView btnCode;
	@BindView(R.id.edit_retrieve_password)
	EFPublicEditText mInputPassword;
	@BindView(R.id.edit_retrieve_password_confirm)
	EFPublicEditText mInputPasswordConfirm;
	@BindView(R.id.edit_retrieve_code)
	EFPublicEditText editCode;
	@BindView(R.id.btn_retrieve_next)
	Button btnNext;
	@BindView(R.id.edit_retrieve_email)
	EFPublicEditText mRetrieveEmail;
	@BindView(R.id.ll_retrieve_phone)
	AutoLinearLayout mllRetrievePhone;
	@BindView(R.id.et_retrieve_graphics_verify)
	EFPublicEditText etGraphicsVerify;
	@BindView(R.id.iv_retrieve_graphics_verify)
	ImageView ivGraphicsVerify;
	@BindView(R.id.iv_retrieve_reset)
	IconFontTextView mTextVerifyImgRefresh;


	@BindString(R.string.password_find_tip_success)
	String mTipHandleSuccess;
	@BindString(R.string.dialog_submit)
	String mTipLoading;
	@BindString(R.string.dialog_loding)
	String mLoading;
	@BindString(R.string.hint_input_email)
	 String mTipEmailEmpty;
	@BindString(R.string.login_email_format_error)
	 String mTipEmailFormatError;
	/**
	 * Any value other than "phone" takes the email branch on clicks, but only "email" or "phone"
	 * makes an input block visible.
	 */
	String retrieveType;
	/**
	 * Fixed at "86" and sent with both the SMS request and the set-password request; nothing here
	 * changes it.
	 */
	private String countryCode = "86";
	private String phoneNumber;
	private String graphicsVerifyCode;

	private String smsCode;
	private String password;
	private PasswordPresenter presenter;


	/**
	 * Shared by both paths: started after an SMS or email code is sent, and it locks the code
	 * button until it finishes.
	 */
	private CodeCountdownTimer codeTimer;
	//电话号码输入监控
	private TextWatcher phoneTextWatcher;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_retrieve_password);
		unbinder = ButterKnife.bind(this);
		// The presenter must exist before initRetrieveType, because the phone branch calls
		// fetchGraphicCode right away.
		initPresenter();
		initRetrieveType();
		initToolbarAndViews();
	}

	private void initRetrieveType() {
		retrieveType = getIntent().getStringExtra("retrieve_type");//获取跳转到找回密码页面时的登录方式值
		// The stored phone falls back to "" when nothing has been saved.
		String phone = (String) SpUtils.getValue(this, "psnMobile", "");//获取登录电话号码
		String email = SharePreferHelper.getUserLoginEmail();
		if(TextUtils.equals(retrieveType,"email")){
			mRetrieveEmail.setVisibility(View.VISIBLE);
			// Setting the text is posted to the edit text's queue, so it runs after the current
			// message; the field check runs only when a stored email exists.
			mRetrieveEmail.getContentEditText().post(new Runnable() {
				@Override
				public void run() {
					mRetrieveEmail.getContentEditText().setText(email);
					if (!TextUtils.isEmpty(email)) {
						mRetrieveEmail.EditTextCheck();
					}
				}
			});


		}
		if(TextUtils.equals(retrieveType,"phone")){
			mllRetrievePhone.setVisibility(View.VISIBLE);
			//添加输入监听
			phoneTextWatcher = new EditPatternPhone(editPhonenum.getContentEditText());
			// The watcher is attached before the stored number is posted in, so the prefilled text
			// also passes through it.
			editPhonenum.getContentEditText().addTextChangedListener(phoneTextWatcher);
			editPhonenum.getContentEditText().post(new Runnable() {
				@Override
				public void run() {
					editPhonenum.getContentEditText().setText(phone);
					if (!TextUtils.isEmpty(phone)) {
						editPhonenum.EditTextCheck();
					}
				}

				});
			// This is only an initial value; every click overwrites phoneNumber from the input via
			// getPhoneText.
			phoneNumber=phone;
			//初始化图形验证码
			presenter.fetchGraphicCode();

		}

	}

	private void initPresenter() {
		presenter = new PasswordPresenter(this);
	}

	private void initToolbarAndViews() {
		// A 60000 ms total with 1000 ms ticks gives about 60 onTick calls, each showing the
		// seconds left on the code button.
		codeTimer = new CodeCountdownTimer(60000L, 1000L);
		initToolbar(R.drawable.back_navigate, getString(R.string.title_retrieve_password), true)
				.setNavigationOnClickListener(this::onBackClicked);


		InputCheckHelper helper = new InputCheckHelper();
		helper.setValidityListener(this);
		// The helper watches the phone, image-code and SMS-code inputs and reports to this
		// activity's onValidityChanged.
		helper.watchFields(editPhonenum.getContentEditText(),   etGraphicsVerify.getContentEditText(),editCode.getContentEditText());

		mTextVerifyImgRefresh.setTextColor(ThemeUtils.getThemeColor());
		btnCode.setTextColor(ThemeUtils.getThemeColor());
		btnNext.setBackground(ThemeUtils.createRoundedDrawable(App.getInstance(), DensityUtils.dp2px(App.getInstance(), 5)));
		// Masks both password inputs regardless of the retrieval type.
		mInputPassword.getContentEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
		mInputPasswordConfirm.getContentEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
	}

	private void onBackClicked(View view) {
		finish();
	}

	@OnClick({R.id.iv_retrieve_reset, R.id.btn_retrieve_code, R.id.btn_retrieve_next})
	public void onViewClicked(View view) {
		// All inputs are read on every click, whichever button was pressed, so later branches and
		// requests use the latest text.
		graphicsVerifyCode = etGraphicsVerify.getContentEditText().getText().toString().trim();
		smsCode = editCode.getContentEditText().getText().toString().trim();
		phoneNumber = getPhoneText();
		password = mInputPassword.getContentEditText().getText().toString().trim();
		switch (view.getId()) {
			case R.id.iv_retrieve_reset:
				presenter.fetchGraphicCode();
				//刷新图形验证码
				break;
			case R.id.btn_retrieve_code: {
				// The fast-click guard applies only to the send-code button.
				if (ClickUtils.isFastClick())
					return;
				if(TextUtils.equals(retrieveType,"phone")) {
					if (!editPhonenum.requiredCheck())
						return;
					if (!etGraphicsVerify.requiredCheck()) {
						showToast(getString(R.string.Please_enter_graphic_verification_code));
						return;
					}
					// Success arrives in showSmsCodeSent, which starts the countdown; failure
					// arrives in showSmsCodeError.
					presenter.sendSmsCode(phoneNumber, graphicsVerifyCode, countryCode);
				}else {
					// The click is recorded before the email is validated, so invalid attempts are
					// counted too.
					ActivityNavigator.recordRetrieveCodeClick(this);
					//验证码点击
					if (!mRetrieveEmail.requiredCheck()){
						showToast(mTipEmailEmpty);
						return;
					}
					// The dialog is stopped in both callbacks below, so it never stays open after
					// a reply.
					startProgressDialog(mLoading);
					AppConfigManager.sendRegisterEmailCode(NewRetrievePasswordActivity.this,
							mRetrieveEmail.getContentEditText().getText().toString().trim(),
							new MessageCallback() {
								@Override
								public void onSuccess() {
									stopProgressDialog();
									showToast(getString(R.string.verify_code_sent_your_email)); // 邮箱发送成功，请留意
									codeTimer.start();
								}

								@Override
								public void onError(String message) {
									stopProgressDialog();
									showToast(message);
								}
							});
				}
				break;
			}
			case R.id.btn_retrieve_next:
				AnalyticsTracker.getInstance().track("findPassword_ok_click");
				// The phone path requires a phone number, an image code and an SMS code, while the
				// email path requires an email and a code; the password checks after this block
				// apply to both.
				if (TextUtils.equals(retrieveType,"phone")) {
					if (!editPhonenum.requiredCheck()) {
						showToast(getString(R.string.login_cn_phone_number));
						return;
					}
					if (TextUtils.isEmpty(graphicsVerifyCode)) {
						showToast(getString(R.string.Please_enter_graphic_verification_code));
						return;
					}
					if (!editCode.requiredCheck()) {
						showToast(getString(R.string.userSMSCode));
						return;
					}
				}else {
					if (!mRetrieveEmail.requiredCheck()){
						showToast(mTipEmailEmpty);
						return;}

					if (TextUtils.isEmpty(smsCode)) {
						showToast(getString(R.string.hint_code));
						return;
					}
				}

				if (TextUtils.isEmpty(mInputPassword.getContentEditText().getText().toString().trim())) {
					showToast(getString(R.string.Please_enter_the_new_password));
					return;

				}
				// Length is measured after trimming, so "12345" or "  12345  " both fail the
				// six-character minimum.
				if (mInputPassword.getContentEditText().getText().toString().trim().length() < 6) {
					showToast(getString(R.string.login_tip_password_len_incorrect));
					return;
				}
				if (TextUtils.isEmpty(mInputPasswordConfirm.getContentEditText().getText().toString().trim())) {
					showToast(getString(R.string.Please_enter_the_confirmed_new_password));
					return;
				}

				if (!TextUtils.equals(mInputPassword.getContentEditText().getText().toString().trim(),
						mInputPasswordConfirm.getContentEditText().getText().toString().trim())) {
					showToast(getString(R.string.two_passwords));
					return;
				}
				try {
					// The plain password held in the field is replaced by its encrypted form
					// before sending.
					password = EncryptUtils.encrypt(password);
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
				startProgressDialog(mTipLoading);
				// Both the email text and the phone number are sent whichever path is active; the
				// other one carries whatever its hidden input holds.
				presenter.setPassword(mRetrieveEmail.getContentEditText().getText().toString().trim(),smsCode, password,countryCode,phoneNumber);
				break;
			default:
				break;
		}

	}

	private String getPhoneText() {
		// Removes every space, so "138 1234 5678" becomes "13812345678".
		return editPhonenum.getContent().trim().replace(" ", "");
	}


		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Releases the bound views and listeners only if binding succeeded.
			if (unbinder != null)
				unbinder.unbind();
		}


		@Override
		public void onValidityChanged ( boolean isValid){

		}



		/**
		 * Inner class so the ticks can update the activity's code button and phone input; both are
		 * null-checked before use.
		 */
		class CodeCountdownTimer extends CountDownTimer {
			/**
			 * @param millisInFuture    The number of millis in the future from the call
			 *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
			 *                          is called.
			 * @param countDownInterval The interval along the way to receive
			 *                          {@link #onTick(long)} callbacks.
			 */
			public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);
			}

			@Override
			public void onFinish() {
				if (btnCode != null) {
					// Restores the button label and makes it clickable again, and re-enables the
					// phone input with its normal color.
					btnCode.setText(getString(R.string.btn_code_text));
					btnCode.setClickable(true);
				}
				if (editPhonenum != null) {
					editPhonenum.setEnabled(true);
					editPhonenum.getContentEditText().setTextColor(getResources().getColor(R.color.title_color));
				}
			}

			@Override
			public void onTick(long millisUntilFinished) {
				if (btnCode != null) {
					btnCode.setClickable(false);
					// The remaining time is shown in whole seconds, so 59400 ms displays as 59.
					btnCode.setText(String.format(getString(R.string.smssendtime), millisUntilFinished / 1000));
				}
				if (editPhonenum != null) {
					editPhonenum.setEnabled(false);
					editPhonenum.getContentEditText().setTextColor(getResources().getColor(R.color.color969696));
				}
			}
		}

	@Override
	public void showGraphicCode(BaseResponse<String> response) {
		stopProgressDialog();
		String message = response.getMessage();
		String data = response.getData();
		// The data is decoded from Base64 into a bitmap; if it is empty or fails to decode, the
		// current image stays unchanged.
		if (!TextUtils.isEmpty(data)) {
			final Bitmap bitmap = ImageFileUtils.decodeBase64ToBitmap(data);
			if (null != bitmap && null != ivGraphicsVerify) {
				ivGraphicsVerify.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	public void showGraphicCodeError() {
		stopProgressDialog();
		// Glide shows a fixed error drawable in place of the image code.
		Glide.with(NewRetrievePasswordActivity.this).load(Integer.valueOf(R.drawable.graphics_verify_error)).into(ivGraphicsVerify);
		showToast(App.getInstance().getString(R.string.toast_login_graphic_code_failed));
	}

	@Override
	public void showSmsCodeError(BaseResponse response) {
		stopProgressDialog();
		String defaultMessage = NewRetrievePasswordActivity.this.getString(R.string.login_failed_msm);
		// A null response or a missing code falls back to the server message, or to the default
		// text when the message is empty.
		if (null == response) {
			showToast(defaultMessage);
			return;
		}
		String code = response.getCode();
		if (TextUtils.isEmpty(code)) {
			showToast(!TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : defaultMessage);
			return;
		}

		// For these three codes the image-code input is also cleared and a new image is fetched,
		// so the user must enter a fresh one.
		if (TextUtils.equals(code, "1003") || TextUtils.equals(code, "2001") || TextUtils.equals(code, "1006")) {
			showToast(!TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : defaultMessage);
			etGraphicsVerify.getContentEditText().setText("");
			presenter.fetchGraphicCode();
		} else {
			showToast(!TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : defaultMessage);
		}
	}

	@Override
	public void showSmsCodeSent() {
		stopProgressDialog();
		// The countdown starts only after the server confirms the SMS was sent.
		codeTimer.start();
	}

	@Override
	public void showSetPasswordSuccess() {
		stopProgressDialog();
		showToast(this.getString(R.string.Password_reset_complete));
		// The screen closes only on success; on error it stays open so the user can correct the
		// inputs.
		finish();
	}

	@Override
	public void showSetPasswordError(String message) {
		stopProgressDialog();
		showToast(message);
	}



}
