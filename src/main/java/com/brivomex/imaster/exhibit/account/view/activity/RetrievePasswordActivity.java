/*
 * Password recovery by e-mail: the field is prefilled from the "email" intent extra, and tapping
 * tv_return checks the address, opens a progress dialog and hands the address to
 * RetrievePasswordPresenter. The presenter answers through showRetrieveSuccess or
 * showRetrieveError; both close the dialog, and only success closes the screen.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.EmailValidator;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.BindPhoneContracts;
import com.brivomex.imaster.exhibit.account.presenter.RetrievePasswordPresenter;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

public class RetrievePasswordActivity extends EFBaseActivity implements
        BindPhoneContracts.BindPhoneCallback {
    @BindView(R.id.et_retrieve_email)
    EFPublicEditText mRetrieveEmail;
    @BindView(R.id.tv_return)
    Button tvReturn;


    @BindString(R.string.hint_input_email)
    String mTipEmailEmpty;
    @BindString(R.string.password_find_tip_success)
    String mTipHandleSuccess;
    @BindString(R.string.login_email_format_error)
    String mTipEmailFormatError;
    @BindString(R.string.dialog_submit)
    String mTipLoading;
    Unbinder unbinder;

    private BindPhoneContracts.BindPhoneView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        unbinder = ButterKnife.bind(this);
        setupToolbar();
        loadEmailFromIntent();
        initPresenter();
    }

    private void loadEmailFromIntent() {
        String email = getIntent().getStringExtra("email");
        // A missing or empty extra becomes "", so the field starts blank.
        if (TextUtils.isEmpty(email)) email = "";
        mRetrieveEmail.getContentEditText().setText(email);
    }

    private void initPresenter() {
        presenter = new RetrievePasswordPresenter(this);
    }

    private void setupToolbar() {
        initToolbar(R.drawable.back_navigate, getString(R.string.title_retrieve_password), true)
                .setNavigationOnClickListener(this::onNavigateBack);
    }

    private void onNavigateBack(View view) {
        finish();
    }

    @OnClick(R.id.tv_return)
    public void onViewClicked() {
        // The text is trimmed first, so an entry of only spaces counts as empty and shows the
        // empty-email tip.
        String email = mRetrieveEmail.getContentEditText().getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            showToast(mTipEmailEmpty);
            return;
        }

        // to check email address
        if (!EmailValidator.getInstance().isEmail(email)) {
            showToast(mTipEmailFormatError);
            // An invalid address is shown in a toast and then cleared, so the user types it again
            // from scratch.
            mRetrieveEmail.getContentEditText().setText("");
            return;
        }

        // The dialog opens before the request and stays open until one of the two callbacks stops
        // it.
        startProgressDialog(mTipLoading);
        presenter.retrievePassword(email);
    }

    @Override
    public void showRetrieveSuccess() {
        stopProgressDialog();

        showToast(mTipHandleSuccess);

        // On success the screen closes after the toast; on error it stays open so the user can try
        // again.
        finish();
    }

    @Override
    public void showRetrieveError(String message) {
        stopProgressDialog();

        showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null only if onCreate stopped before ButterKnife.bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
