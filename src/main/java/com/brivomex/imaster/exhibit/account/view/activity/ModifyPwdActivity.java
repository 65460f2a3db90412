/*
 * Screen where a user sets a new password by typing it twice. onCreate binds views through
 * ButterKnife before reading the "pageId" extra and building the toolbar and presenter, because
 * initViews uses the bound fields and strings. Confirm validates locally, encrypts the password,
 * and hands it with the stored login email to ModifyPwdPresenter. The presenter answers through
 * showModifySuccess or showModifyError.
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

import com.brivomex.imaster.baselib.base.BaseActivity;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.EncryptUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.ModifyPwdContracts;
import com.brivomex.imaster.exhibit.account.presenter.ModifyPwdPresenter;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.model.response.ModifyPwdResponse;
import com.brivomex.imaster.exhibit.utils.LoginNavigator;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import java.security.NoSuchAlgorithmException;

public class ModifyPwdActivity extends BaseActivity implements ModifyPwdContracts.ModifyPwdCallback {

  /**
   * The empty default is replaced in readPageId by getStringExtra, which yields null when the
   * intent carries no "pageId".
   */
  private String pageId = "";
  @BindView(R.id.ef_edt_modify_pwd)
  EFPublicEditText mEditPwd;

  @BindView(R.id.ef_edt_modify_pwd_again)
  EFPublicEditText mEditPwdAgain;

  @BindView(R.id.btn_next)
  Button mBtnConfirm;

  @BindString(R.string.title_modify_pwd)
  String mTitleName;
  @BindString(R.string.string_pwd_no_same)
  String mStrPwdNoSame;
  @BindString(R.string.string_pwd_confirm)
  String mStrPwdConfirm;
  @BindString(R.string.string_pwd_input)
  String mStrPwdInput;

  private ModifyPwdPresenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modify_pwd);
    // Must run before initViews, since mTitleName and mBtnConfirm are only filled by binding.
    ButterKnife.bind(this);
    readPageId();
    initViews();
  }

  private void readPageId() {
    pageId = getIntent().getStringExtra("pageId");
  }

  private void initViews() {
    initToolbar(R.drawable.back_navigate, mTitleName, true)
        .setNavigationOnClickListener(this::onBackClicked);
    // The button background is built from the theme, with 5 dp converted to pixels for the current
    // screen.
    mBtnConfirm.setBackground(ThemeUtils.createRoundedDrawable(App.getInstance(), ClickUtils.dp2px(App.getInstance(), 5)));
    presenter = new ModifyPwdPresenter(this);
  }

  private void onBackClicked(View view) {
    finish();
  }

  @OnClick(R.id.btn_next)
  public void onClickConfirm(View view) {
    // The checks run in a fixed order and each failure shows its own toast and stops: first input
    // empty, then second input empty, then a mismatch (for example "abc" against "abd").
    String content = mEditPwd.getContent();
    String contentAgain = mEditPwdAgain.getContent();
    if (TextUtils.isEmpty(content)) {
      showToast(mStrPwdInput);
      return;
    }
    if (TextUtils.isEmpty(contentAgain)) {
      showToast(mStrPwdConfirm);
      return;
    }
    if (!TextUtils.equals(content, contentAgain)) {
      showToast(mStrPwdNoSame);
      return;
    }
    // Only IllegalStateException is caught; if encryption throws it, no request is sent and the
    // user sees no message.
    try {
      presenter.modifyPassword(SharePreferHelper.getUserLoginEmail(), EncryptUtils.encrypt(content));
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void showModifySuccess(ModifyPwdResponse response) {
    // On a positive send state, the must-set-password flag is cleared and login navigation
    // continues with the saved pageId; either way the screen closes.
    if (response.isSendState()) {
      UserInfoHelper.setRequiredSetPassword(false);
      LoginNavigator.navigateAfterLogin(null, ModifyPwdActivity.this, pageId);
      finish();
    } else {
      finish();
    }
  }

  @Override
  public void showModifyError(String message) {
    // Server or network errors are shown as given, and the screen stays open for another try.
    showToast(message);
  }
}
