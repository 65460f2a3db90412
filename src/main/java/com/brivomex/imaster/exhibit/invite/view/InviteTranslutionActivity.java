/*
 * Fetches profile data for the invite id passed in the launching intent and opens an invite screen
 * built from it. Audience users get the exhibitor invite screen; other users get the visitor
 * invite screen. If the request fails or the needed id is empty, the activity closes. MessageEvent
 * events and InviteCallback results then either show a confirm dialog or finish the activity.
 * onSuccess uses the tourist flag that onCreate records.
 */
package com.brivomex.imaster.exhibit.invite.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.invite.InviteContract;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.UserInfoRequest;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.UserInfoResponse;
import com.brivomex.imaster.exhibit.model.response.VisitorListData;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteTranslutionActivity extends EFBaseActivity implements InviteContract.InviteCallback {

  /**
   * Kept from onCreate so onDestroy can release the binding.
   */
  private Unbinder unbinder;
  /**
   * Package-visible so the generated binding class can assign it directly from resources.
   */
  @BindString(R.string.dialog_loding)
  String mLoading;

  private boolean audience;
  /**
   * Read once in onCreate; onSuccess uses it to choose between a dialog and closing at once.
   */
  private boolean touristUser;
  /**
   * Null when the launching intent has no "INVITE_ID" extra.
   */
  private String inviteId;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    unbinder = ButterKnife.bind(this);

    // Must run before the request below is built, because the request is created from inviteId.
    loadInviteId();

    this.audience = UserHelper.getInstance().isAudience();
    this.touristUser = UserHelper.getInstance().isTouristUser();

    BaseNewRequest userInfoRequest = new BaseNewRequest<>(UserInfoRequest.createRequest(inviteId));
    // Every outcome either opens an invite screen or finishes this activity, so the activity only
    // stays open to wait for the dialogs below.
    userInfoRequest.post(new EFDataCallback<UserInfoResponse>(UserInfoResponse.class) {
      @Override public void onDataSuccess(UserInfoResponse userInfoResponse) {
        handleUserInfo(userInfoResponse);
      }

      @Override public void onFailed(String error) {
        finish();
      }

      @Override public void onDevFailed(String devError) {
        super.onDevFailed(devError);
        finish();
      }

      public void handleUserInfo(UserInfoResponse userInfoResponse) {

        // Checks the current user's role again at response time rather than using the field saved
        // in onCreate.
        if (UserHelper.getInstance().isAudience()) {
          // For audience users a missing account id counts as a failed load: a toast is shown and
          // the activity closes before any navigation.
          if (TextUtils.isEmpty(userInfoResponse.getUserAccountId())) {
            showToast(getString(R.string.network_err));
            finish();
            return;
          }
          ExhibitorListData data = new ExhibitorListData();
          data.setLogoImage(userInfoResponse.getHeadImage());
          data.setName(userInfoResponse.getName());
          // The exhibitor record takes its id from the exhibitor id in the response, not from the
          // account id checked above.
          data.setId(userInfoResponse.getExhibitorId());

          FuncNavigator.inviteExhibitor(InviteTranslutionActivity.this, data);
        } else {

          // Non-audience users need the response id, which becomes the visitor record's id.
          if (TextUtils.isEmpty(userInfoResponse.getId())) {
            showToast(getString(R.string.network_err));
            finish();
            return;
          }

          VisitorListData visitor = new VisitorListData();
          visitor.setHeadImage(userInfoResponse.getHeadImage());
          visitor.setCorporateName(userInfoResponse.getCorporateName());
          visitor.setVisitorName(userInfoResponse.getName());
          visitor.setId(userInfoResponse.getId());
          visitor.setPost(userInfoResponse.getPost());

          FuncNavigator.inviteVisitor(InviteTranslutionActivity.this, visitor);
        }
      }
    });
  }

  /**
   * Runs on the main thread. An mFrom of 16 shows a confirm dialog, 18 or 19 closes the activity,
   * and any other value is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBusinessInviteOk(MessageEvent messageEvent) {
    if (messageEvent.getmFrom() == 16) {
      DialogHelper.showMessageConfirm(this, getString(R.string.str_toast_invite_success),
          getString(R.string.invite_confirm_goto), getString(R.string.btn_cancel),
          (dialog, which) -> onConfirmGoto(dialog, which),
          (dialog, which) -> onCancelClose(dialog, which));
    } else if (messageEvent.getmFrom() == 18) {
      finish();
    } else if (messageEvent.getmFrom() == 19) {
      finish();
    }
  }

  /**
   * Dismisses the dialog, switches to the main index tab, then closes this activity.
   */
  private void onConfirmGoto(DialogInterface dialog, int which) {
    dialog.dismiss();

    FuncNavigator.openMainIndexTab(this);
    finish();
  }

  /**
   * Closes the activity first, then dismisses the dialog.
   */
  private void onCancelClose(DialogInterface dialog, int which) {
    finish();
    dialog.dismiss();
  }

  private void loadInviteId() {
    this.inviteId = getIntent().getStringExtra("INVITE_ID");
  }

  /**
   * A non-tourist user gets a dialog that offers to go to the main screen; a tourist user gets no
   * dialog and the activity closes.
   */
  @Override public void onSuccess() {
    if (!this.touristUser) {
      DialogHelper.showMessageConfirm(this, this.getString(R.string.invite_by_visitor), getString(R.string.invite_confirm_goto),
          getString(R.string.dialog_btncancel),
          (dialog,which) -> gotoMainTab(dialog,which),
          (dialog,which) -> closeOnCancel(dialog,which));
    } else {
      finish();
    }
  }

  private void gotoMainTab(DialogInterface dialog, int which) {
    // Starts MainActivity with TARGET_TAG_OUT set to true and position set to 3, then finishes.
    Intent intent = new Intent(this, MainActivity.class);
    intent.putExtra("TARGET_TAG_OUT", true);
    intent.putExtra("position", 3);
    startActivity(intent);
    finish();
  }

  private void closeOnCancel(DialogInterface dialog, int which) {
    finish();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The null check covers the case where onCreate did not reach the bind call.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  /**
   * Shows msg with a confirm button. Both button listeners end by finishing the activity.
   */
  @Override public void onError(String msg) {
    DialogHelper.showMessageConfirm(this,  msg , getString(R.string.invite_confirm), "",
        new DialogHelper.OnDialogOkListener() {
          @Override public void onClickok(DialogInterface dialog, int which) {
            LogUtils.debug("vvvvvvvvv actor");
            finish();
          }
        },
        (dialog, which) -> onMessageConfirm(dialog, which));
  }

  private void onMessageConfirm(DialogInterface dialog, int which) {
        finish();
  }
}
