/*
 * Wires InviteManageActivity's layout to its fields and click handler. The constructor looks up
 * the five count TextViews and assigns them to the activity. It then finds eight clickable views,
 * keeps each one in a field and routes its clicks through a DebouncingOnClickListener to
 * onViewClicked. unbind reverses this: it clears the activity's view fields, removes every
 * listener and drops its own references, and it may run only once.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class InviteManageActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already released.
   */
  private InviteManageActivity target;

  /**
   * Each view field from here on is kept only so unbind can detach the listener set on that view.
   */
  private View viewSchedule;

  private View viewSendInviteTitle;

  private View viewConfirmed;

  private View viewRejected;

  private View viewUnconfirmed;

  private View viewReceiveInviteTitle;

  private View viewReceiveConfirmed;

  private View viewReceiveUnconfirmed;

  public InviteManageActivity_ViewBinding(final InviteManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or belongs to a view of
    // another type. The description string names the field in that failure message.
    target.tvConfirmed = Utils.findRequiredViewAsType(source, R.id.tv_invite_manage_confirmed, "field 'tvConfirmed'", TextView.class);
    target.tvUnconfirmed = Utils.findRequiredViewAsType(source, R.id.tv_invite_manage_unconfirmed, "field 'tvUnconfirmed'", TextView.class);
    target.tvRejected = Utils.findRequiredViewAsType(source, R.id.tv_invite_manage_rejected, "field 'tvRejected'", TextView.class);
    target.mReceivedUnconfirmed = Utils.findRequiredViewAsType(source, R.id.tv_received_unconfirmed, "field 'mReceivedUnconfirmed'", TextView.class);
    target.mReceivedConfirmed = Utils.findRequiredViewAsType(source, R.id.tv_received_confirmed, "field 'mReceivedConfirmed'", TextView.class);
    // The local view is reused for every clickable id, and its value is copied into the matching
    // field before the listener is set. DebouncingOnClickListener drops rapid repeat clicks and
    // passes the clicked view to onViewClicked, which switches on its id, so all eight ids share
    // one handler.
    view = Utils.findRequiredView(source, R.id.tv_schedule, "method 'onViewClicked'");
    viewSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_send_invite, "method 'onViewClicked'");
    viewSendInviteTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_confirmed, "method 'onViewClicked'");
    viewConfirmed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rejected, "method 'onViewClicked'");
    viewRejected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unconfirmed, "method 'onViewClicked'");
    viewUnconfirmed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_receive_invite, "method 'onViewClicked'");
    viewReceiveInviteTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receive_confirmed, "method 'onViewClicked'");
    viewReceiveConfirmed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receive_unconfirmed, "method 'onViewClicked'");
    viewReceiveUnconfirmed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteManageActivity target = this.target;
    // A second call throws IllegalStateException because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the activity's views be released. Any later use of these fields
    // in the activity would throw a NullPointerException.
    target.tvConfirmed = null;
    target.tvUnconfirmed = null;
    target.tvRejected = null;
    target.mReceivedUnconfirmed = null;
    target.mReceivedConfirmed = null;

    // Each listener is removed before its reference is dropped, so no click reaches the activity
    // once its bindings are gone.
    viewSchedule.setOnClickListener(null);
    viewSchedule = null;
    viewSendInviteTitle.setOnClickListener(null);
    viewSendInviteTitle = null;
    viewConfirmed.setOnClickListener(null);
    viewConfirmed = null;
    viewRejected.setOnClickListener(null);
    viewRejected = null;
    viewUnconfirmed.setOnClickListener(null);
    viewUnconfirmed = null;
    viewReceiveInviteTitle.setOnClickListener(null);
    viewReceiveInviteTitle = null;
    viewReceiveConfirmed.setOnClickListener(null);
    viewReceiveConfirmed = null;
    viewReceiveUnconfirmed.setOnClickListener(null);
    viewReceiveUnconfirmed = null;
  }
}
