/*
 * Connects InvitationEditActivity's annotated fields and click methods to its layout. The
 * constructor finds each required view by id, casts it to the field's type and assigns it to the
 * activity. It wraps click handlers in DebouncingOnClickListener, which forwards to the activity's
 * methods, and loads the string resources into the string fields. The four clickable views are
 * kept so that unbind can remove their listeners. unbind then clears the view fields and the
 * target, and may be called only once.
 */
package com.brivomex.imaster.exhibit.invite.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class InvitationEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private InvitationEditActivity target;

  /**
   * Kept only so that unbind can detach the listener and drop the reference.
   */
  private View viewInviteTime;

  private View viewReceptionist;

  private View viewCallPhone;

  private View viewSendMessage;

  public InvitationEditActivity_ViewBinding(final InvitationEditActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message if the view is missing from the layout.
    target.mTextCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_invitation_edit_company_name, "field 'mTextCompanyName'", TextView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.tv_invitation_edit_name, "field 'mTextName'", TextView.class);
    // The time text view is both a field and a click target, so it is found first and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_invitation_edit_time, "field 'mTextInviteTime' and method 'onTimeSelect'");
    target.mTextInviteTime = Utils.castView(view, R.id.tv_invitation_edit_time, "field 'mTextInviteTime'", TextView.class);
    viewInviteTime = view;
    // The debouncing wrapper drops clicks that follow one another too quickly before they reach
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTimeSelect(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation_edit_people, "field 'mTextRecptionistName' and method 'onReceptionistSelect'");
    target.mTextRecptionistName = Utils.castView(view, R.id.tv_invitation_edit_people, "field 'mTextRecptionistName'", TextView.class);
    viewReceptionist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onReceptionistSelect(clicked);
      }
    });
    target.mItvMsg = Utils.findRequiredViewAsType(source, R.id.itv_msg, "field 'mItvMsg'", TextView.class);
    target.mItvPhone = Utils.findRequiredViewAsType(source, R.id.itv_phone, "field 'mItvPhone'", TextView.class);
    target.arll_invite_edit_peple = Utils.findRequiredViewAsType(source, R.id.arll_invite_edit_peple, "field 'arll_invite_edit_peple'", AutoRelativeLayout.class);
    // The call-phone row and the send-message row both forward to onViewClicked, which tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_invitation_call_phone, "field 'll_invitation_call_phone' and method 'onViewClicked'");
    target.ll_invitation_call_phone = Utils.castView(view, R.id.ll_invitation_call_phone, "field 'll_invitation_call_phone'", AutoLinearLayout.class);
    viewCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sp_invite_edit_peple_line = Utils.findRequiredView(source, R.id.sp_invite_edit_peple_line, "field 'sp_invite_edit_peple_line'");
    // The send-message row has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.ll_invitation_send_message, "method 'onViewClicked'");
    viewSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    // The strings come from the view's context resources, so they follow that context's locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mLabelSelectTime = res.getString(R.string.invite_edit_time);
    target.mLoading = res.getString(R.string.dialog_loding);
    target.mHandleSuccess = res.getString(R.string.toast_invitation_send_success);
    target.mTipSelectTime = res.getString(R.string.reception_edit_select_people);
    // This string is loaded for the activity, but the activity never reads it.
    target.mTextInviteContent = res.getString(R.string.text_invitation_edit_content);
  }

  @Override
  public void unbind() {
    InvitationEditActivity target = this.target;
    // Guards against a double unbind, which would otherwise hit the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a failure later in this method still marks the bindings as
    // cleared.
    this.target = null;

    target.mTextCompanyName = null;
    target.mTextName = null;
    target.mTextInviteTime = null;
    target.mTextRecptionistName = null;
    target.mItvMsg = null;
    target.mItvPhone = null;
    target.arll_invite_edit_peple = null;
    target.ll_invitation_call_phone = null;
    target.sp_invite_edit_peple_line = null;

    // Removing the listeners stops them from keeping the activity reachable after it is destroyed.
    viewInviteTime.setOnClickListener(null);
    viewInviteTime = null;
    viewReceptionist.setOnClickListener(null);
    viewReceptionist = null;
    viewCallPhone.setOnClickListener(null);
    viewCallPhone = null;
    viewSendMessage.setOnClickListener(null);
    viewSendMessage = null;
  }
}
