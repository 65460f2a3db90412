/*
 * Drives the last step of account cancellation. It reads the bound phone and email from the
 * launching intent and lets the user pick which one receives a verification code. It asks the
 * presenter for that code and, once a code is typed and a confirmation dialog is accepted, asks
 * the presenter to cancel the account. The shared contactType field decides which contact is used,
 * both for sending the code and for the cancel request. Results come back through the
 * CancellationView callbacks, which close the progress dialog, start the resend countdown, or
 * clear the session and return to MainActivity.
 */
package com.brivomex.imaster.exhibit.mine.setting.security;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.mine.setting.contract.CancellationPresenter;
import com.brivomex.imaster.exhibit.mine.setting.contract.CancellationView;
import com.brivomex.imaster.exhibit.mine.setting.presenter.CancellationPresenterImpl;
import com.brivomex.imaster.exhibit.utils.DensityUtils;
import com.brivomex.imaster.exhibit.utils.ExitHandler;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 设置-账户安全-注销
 */
public class CancellationOverActivity extends EFBaseActivity implements CancellationView {

    /**
     * These string fields and the view fields below are filled by ButterKnife.bind in onCreate;
     * unbind in onDestroy sets the view fields back to null.
     */
    @BindString(R.string.dialog_btncancel)
    String mDialogCancel;
    @BindString(R.string.dialog_btnok)
    String mDialogConfirm;
    @BindString(R.string.cancellation_exit_content)
    String mDialogContent;
    @BindString(R.string.dialog_loding)
    String mDialogLoding;
    @BindString(R.string.dialog_tips)
    String mDialogTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.btn_onclick)
    TextView btnOnClick;
    @BindView(R.id.layout_cancellation)
    AutoRelativeLayout layoutCancellation;

    @BindString(R.string.security_account2)
    String mTitleName;

    @BindString(R.string.account_authentication_phone)
    String mPhoneContent;

    @BindString(R.string.account_authentication_email)
    String mEmailContent;

    @BindString(R.string.use_phone)
    String usePhone;

    @BindString(R.string.use_email)
    String useEmail;

    @BindString(R.string.not_bound_phone)
    String notBoundPhone;

    @BindString(R.string.not_bound_email)
    String notBoundEmail;

    private Unbinder unbinder;
    private CancellationPresenter presenter;
    private String phone;
    private String email;
    /**
     * After initViews this holds either "phone" or "email", and every later branch compares
     * against exactly those two values.
     */
    private String contactType = "";
    /**
     * Locks the code button for one minute after each successful send; it is released and set to
     * null in onDestroy.
     */
    SendCodeTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_over);
        // Binding must come before initViews, which writes to the bound views and reads the bound
        // strings.
        unbinder = ButterKnife.bind(this);
        // Extras are read before initViews because initViews picks the starting contact from
        // whether phone is empty.
        readContactExtras();
        initViews();
        initPresenter();

    }

    private void initPresenter() {
        presenter = new CancellationPresenterImpl(this);
    }

    private void readContactExtras() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        email = intent.getStringExtra("email");
    }

    private void initViews() {
        initToolbar(R.drawable.back_navigate, mTitleName, true)
                .setNavigationOnClickListener(view -> onNavigationClick(view));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ThemeUtils.getThemeColor());
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadius(DensityUtils.dp2px(App.getInstance(), 5.0F));
        layoutCancellation.setBackground(drawable);
        // 60000 ms in 1000 ms steps gives roughly one tick per second, shown as a countdown from
        // about 59.
        countDownTimer = new SendCodeTimer(60000, 1000);
        // Phone wins whenever it is non-empty; otherwise email is chosen without checking it. The
        // toggle button is labelled with the contact not in use.
        if (!TextUtils.isEmpty(phone)) {
            contactType = "phone";
            tvTip.setText(mPhoneContent + ":" + phone);
            btnOnClick.setText(useEmail);
        } else {
            contactType = "email";
            tvTip.setText(mEmailContent + ":" + email);
            btnOnClick.setText(usePhone);
        }
    }

    private void onNavigationClick(View view) {
        finish();
    }

    @OnClick({R.id.btn_code, R.id.layout_cancellation, R.id.btn_onclick})
    public void getView(View view) {
        switch (view.getId()) {

            case R.id.btn_code:
                // The progress dialog opened here is closed by onCodeSent or onCodeFailed.
                startProgressDialog(mDialogLoding);
                if (TextUtils.equals(contactType, "phone")) {
                    presenter.sendVerificationCode(phone, "phone");
                } else {
                    presenter.sendVerificationCode(email, "email");
                }
                break;
            case R.id.layout_cancellation:
                // A code that is empty after trimming stops here with a toast, so the confirmation
                // dialog only opens when some code was entered.
                if (TextUtils.isEmpty(edCode.getText().toString().trim())) {
                    showToast(getString(R.string.hint_code));
                    return;
                }
                AlertDialog dialog = new AlertDialog.Builder(this).setTitle(mDialogTitle).setMessage(mDialogContent).setNegativeButton(mDialogCancel, (dialogInterface, i) -> onDialogCancel(dialogInterface, i))
                        .setPositiveButton(mDialogConfirm, (dialogInterface, i) -> onDialogConfirm(dialogInterface, i)).create();
                dialog.setOnShowListener(dialogInterface -> onDialogShow(dialogInterface));
                // Touching outside does not dismiss the dialog; the user has to press one of its
                // buttons.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            case R.id.btn_onclick:
                // Switching only happens when the other contact is bound; otherwise a toast is
                // shown and contactType, the tip and the button label stay as they were.
                if (TextUtils.equals(contactType, "phone")) {
                    if (TextUtils.isEmpty(email)) {
                        showToast(notBoundEmail);
                        return;
                    }
                    contactType = "email";
                    tvTip.setText(mEmailContent + ":" + email);
                    btnOnClick.setText(usePhone);

                } else {
                    if (TextUtils.isEmpty(phone)) {
                        showToast(notBoundPhone);
                        return;
                    }
                    contactType = "phone";
                    tvTip.setText(mPhoneContent + ":" + phone);
                    btnOnClick.setText(useEmail);
                }
                break;

            default:
                break;
        }
    }

    private static void onDialogCancel(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Only the selected contact is passed and the other argument is null, together with the
     * trimmed code. The progress dialog stays open until onCancelSuccess or onCancelFailed.
     */
    private void onDialogConfirm(DialogInterface dialogInterface, int i) {
        startProgressDialog(mDialogLoding);
        if (TextUtils.equals(contactType, "phone")) {
            presenter.cancelAccount(phone, null, edCode.getText().toString().trim());
        } else {
            presenter.cancelAccount(null, email, edCode.getText().toString().trim());
        }
        dialogInterface.dismiss();
    }

    /**
     * Both buttons are tinted with the theme color in the show listener, because
     * AlertDialog.getButton has no buttons to return before the dialog is shown.
     */
    private static void onDialogShow(DialogInterface dialogInterface) {
        AlertDialog dialog = (AlertDialog) dialogInterface;
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ThemeUtils.getThemeColor());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ThemeUtils.getThemeColor());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls btnCode, and the timer is cancelled so no further ticks run; the null
        // checks in SendCodeTimer cover ticks that arrive in between.
        unbinder.unbind();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onCodeSent() {
        stopProgressDialog();
        // Starting the countdown right away disables btnCode on the first tick, which blocks
        // repeat sends for a minute.
        countDownTimer.start();
    }

    @Override
    public void onCodeFailed(String msg) {
        stopProgressDialog();
        showToast(msg);
    }

    @Override
    public void onCancelSuccess() {
        stopProgressDialog();
        // The session is cleared before MainActivity is opened with loginOut set to true; this
        // activity does not call finish itself.
        new ExitHandler().clearSession(this);
        startActivity(new Intent(this, MainActivity.class).putExtra("loginOut", true));
    }

    @Override
    public void onCancelFailed(String msg) {
        stopProgressDialog();
        showToast(msg);
    }


    /**
     * No verification request is issued from this screen, so both verify callbacks are left empty.
     */
    @Override
    public void onVerifySuccess() {

    }

    @Override
    public void onVerifyFailed(String msg) {

    }

    /**
     * An inner class rather than a static one, because it reads the activity's btnCode and calls
     * getString.
     */
    class SendCodeTimer extends CountDownTimer {
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45500 ms remaining is shown as 45. The button is made
            // unclickable again on every tick.
            if (null != btnCode) {
                btnCode.setClickable(false);
                btnCode.setText(String.format(getString(R.string.smssendtime), millisUntilFinished / 1000));
            }
        }

        @Override
        public void onFinish() {
            // Restores the normal label and re-enables clicks so the user can request a new code.
            if (null != btnCode) {
                btnCode.setText(getString(R.string.btn_code_text));
                btnCode.setClickable(true);
            }
        }
    }
}
