/*
 * Lets a signed-in user change the password. The confirm button reads three fields and checks them
 * locally in a set order. Only when every check passes does it show a progress dialog and pass the
 * encrypted old and new passwords to ChangePasswordPresenter. The presenter answers through the
 * PasswordCallback methods, and both close the dialog: success also closes the screen, while an
 * error keeps the inputs so the user can try again.
 */
package com.brivomex.imaster.exhibit.mine.setting.modify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.EncryptUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.PasswordContracts;
import com.brivomex.imaster.exhibit.account.presenter.ChangePasswordPresenter;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;

/**
 * 修改密码：原密码 + 新密码（两次输入一致，6至20位）
 */
public class PasswdActivity extends EFBaseActivity implements PasswordContracts.PasswordCallback {

    private EditText mEditOld;
    private EditText mEditNew;
    private EditText mEditConfirm;
    private ChangePasswordPresenter presenter;

    /**
     * Needs no extras; the screen reads nothing from the intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PasswdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passwd);
        initToolbar(R.drawable.back_navigate, getString(R.string.title_modify_pwd), true)
                .setNavigationOnClickListener(v -> finish());
        mEditOld = findViewById(R.id.et_passwd_old);
        mEditNew = findViewById(R.id.et_passwd_new);
        mEditConfirm = findViewById(R.id.et_passwd_confirm);
        Button confirm = findViewById(R.id.btn_passwd_confirm);
        confirm.setOnClickListener(v -> onConfirmClick());
        // The presenter keeps this activity as its callback target for onPasswordChanged and
        // onPasswordError.
        presenter = new ChangePasswordPresenter(this);
    }

    private void onConfirmClick() {
        // The tap is dropped when isFastClick() returns true, before any field is read.
        if (ClickUtils.isFastClick()) return;
        // All three inputs are trimmed, so leading or trailing spaces never count toward the
        // length check or the match.
        String oldPwd = mEditOld.getText().toString().trim();
        String newPwd = mEditNew.getText().toString().trim();
        String confirmPwd = mEditConfirm.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            showToast(getString(R.string.passwd_hint_old));
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            showToast(getString(R.string.string_pwd_input));
            return;
        }
        // Length is counted after trimming: "abc12" (5 chars) or a 21-char entry is rejected,
        // while "abcdef" (6) passes. Only the new password gets a length check; the old one only
        // has to be non-empty.
        if (newPwd.length() < 6 || newPwd.length() > 20) {
            showToast(getString(R.string.login_tip_password_len_incorrect));
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            showToast(getString(R.string.string_pwd_confirm));
            return;
        }
        // The match is exact and case-sensitive, so "Abcdef" and "abcdef" differ.
        if (!TextUtils.equals(newPwd, confirmPwd)) {
            showToast(getString(R.string.string_pwd_no_same));
            return;
        }
        // The dialog is shown only after every check has passed, so none of the early returns
        // leaves a dialog open.
        startProgressDialog(getString(R.string.dialog_submit));
        // 与登录相同，密码以摘要提交
        presenter.changePassword(EncryptUtils.encrypt(oldPwd), EncryptUtils.encrypt(newPwd));
    }

    @Override
    public void onPasswordChanged(String result) {
        stopProgressDialog();
        showToast(getString(R.string.base_toast_modify_success));
        // Closing the screen here means the user returns to the previous screen after a successful
        // change.
        finish();
    }

    @Override
    public void onPasswordError(String message) {
        stopProgressDialog();
        // The presenter's message is shown as given, and the fields keep their text for another
        // attempt.
        showToast(message);
    }
}
