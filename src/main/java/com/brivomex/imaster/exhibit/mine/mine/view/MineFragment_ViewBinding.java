/*
 * Wires MineFragment to its inflated layout through ButterKnife: the constructor looks up each
 * required view under a given root, assigns it to the fragment's fields, loads several localized
 * strings, and routes taps on the clickable views to the fragment's single onViewClicked handler.
 * The clickable views are also kept in this binder's own fields, because unbind needs them to
 * detach the listeners after it has cleared the fragment's fields. The constructor must run once
 * before unbind, and unbind may run only once; a second call fails instead of silently doing
 * nothing.
 */
package com.brivomex.imaster.exhibit.mine.mine.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Holds the link between one fragment and one view tree. It exists from binding until unbind, and
 * during that time it is the only object here that can detach the click listeners.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null and uses it as the "already
   * cleared" marker.
   */
  private MineFragment target;

  /**
   * Each of these fields keeps a clickable view so unbind can remove its listener. This covers
   * views that are not stored on the fragment at all, such as the settings and order entries.
   */
  private View viewFootprint;

  private View viewFriends;

  private View viewCard;

  private View viewVipOrder;

  private View viewQrCode;

  private View viewScan;

  private View viewMeeting;

  private View viewQuestion;

  private View viewBusinessCircle;

  private View viewVoucher;

  private View viewUpdateInfo;

  private View viewSetting;

  private View viewCollection;

  private View viewCommercialManage;

  private View viewServiceOnline;

  private View viewServiceHotline;

  private View viewVipInfo;

  private View viewVipBuy;

  private View viewOrder;

  /**
   * source is the root the lookups search, and its context supplies the strings at the end. If any
   * id is missing, or a view is not of the requested type, ButterKnife's Utils throws. The quoted
   * description names the field or method in that error, so binding stops partway and the fragment
   * is left only partly set.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a listener. Each block sets
    // it, casts it, stores it and attaches the listener before the next lookup overwrites it.
    View view;
    // Plain fields that are only displayed need no listener, so one typed lookup assigns them
    // directly.
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMineGrade = Utils.findRequiredViewAsType(source, R.id.tv_mine_grade, "field 'tvMineGrade'", TextView.class);
    target.tvMineCompany = Utils.findRequiredViewAsType(source, R.id.tv_mine_company, "field 'tvMineCompany'", TextView.class);
    target.ivMineAvatar = Utils.findRequiredViewAsType(source, R.id.iv_mine_avatar, "field 'ivMineAvatar'", ImageView.class);
    target.tvMinePerfect = Utils.findRequiredViewAsType(source, R.id.tv_mine_perfect, "field 'tvMinePerfect'", TextView.class);
    target.tvMineCollection = Utils.findRequiredViewAsType(source, R.id.tv_mine_collection, "field 'tvMineCollection'", TextView.class);
    // Views that both fill a field and take clicks are found untyped first. The same View object
    // can then be cast for the fragment's field, kept as the binder's copy, and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_mine_footprint, "field 'tvMineFootprint' and method 'onViewClicked'");
    target.tvMineFootprint = Utils.castView(view, R.id.tv_mine_footprint, "field 'tvMineFootprint'", TextView.class);
    viewFootprint = view;
    // DebouncingOnClickListener passes only the first of several quick clicks to doClick, so a
    // double tap on an entry does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler with the tapped view. Adding a new clickable view
        // here only works if onViewClicked also handles that view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_friends, "field 'tvMineFriends' and method 'onViewClicked'");
    target.tvMineFriends = Utils.castView(view, R.id.tv_mine_friends, "field 'tvMineFriends'", TextView.class);
    viewFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Non-clickable containers are bound the same typed way, in layout-id order among the
    // clickable ones. The order does not matter for correctness because each lookup is
    // independent.
    target.layoutManager = Utils.findRequiredViewAsType(source, R.id.layout_manager, "field 'layoutManager'", AutoLinearLayout.class);
    target.llMineRoot = Utils.findRequiredViewAsType(source, R.id.ll_mine_root, "field 'llMineRoot'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.arll_mine_card, "field 'arll_mine_card' and method 'onViewClicked'");
    target.arll_mine_card = Utils.castView(view, R.id.arll_mine_card, "field 'arll_mine_card'", AutoRelativeLayout.class);
    viewCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_my_vip_order, "field 'arll_mine_my_vip_order' and method 'onViewClicked'");
    target.arll_mine_my_vip_order = Utils.castView(view, R.id.mine_my_vip_order, "field 'arll_mine_my_vip_order'", AutoRelativeLayout.class);
    viewVipOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_qr_code, "field 'arll_mine_qr_code' and method 'onViewClicked'");
    target.arll_mine_qr_code = Utils.castView(view, R.id.mine_qr_code, "field 'arll_mine_qr_code'", AutoRelativeLayout.class);
    viewQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_scan, "field 'arll_mmine_scan' and method 'onViewClicked'");
    target.arll_mmine_scan = Utils.castView(view, R.id.mine_scan, "field 'arll_mmine_scan'", AutoRelativeLayout.class);
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_meeting, "field 'arll_mine_meeting' and method 'onViewClicked'");
    target.arll_mine_meeting = Utils.castView(view, R.id.mine_meeting, "field 'arll_mine_meeting'", AutoRelativeLayout.class);
    viewMeeting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field here is named mMineQuestion, not in the arll_ style of its neighbours. The
    // descriptive string copies that name, so error messages will show mMineQuestion.
    view = Utils.findRequiredView(source, R.id.mine_question, "field 'mMineQuestion' and method 'onViewClicked'");
    target.mMineQuestion = Utils.castView(view, R.id.mine_question, "field 'mMineQuestion'", AutoRelativeLayout.class);
    viewQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_name_post = Utils.findRequiredViewAsType(source, R.id.ll_name_post, "field 'll_name_post'", AutoLinearLayout.class);
    target.arll_mine_card_content = Utils.findRequiredViewAsType(source, R.id.arll_mine_card_content, "field 'arll_mine_card_content'", AutoLinearLayout.class);
    target.tvMineUserType = Utils.findRequiredViewAsType(source, R.id.tv_mine_user_type, "field 'tvMineUserType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_business_circle, "field 'rl_mine_business_circle' and method 'onViewClicked'");
    target.rl_mine_business_circle = Utils.castView(view, R.id.mine_business_circle, "field 'rl_mine_business_circle'", AutoRelativeLayout.class);
    viewBusinessCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No type is requested, so the fragment's field receives the view as found, with no cast
    // check.
    target.tv_mine_business_circle_line = Utils.findRequiredView(source, R.id.mine_business_circle_line, "field 'tv_mine_business_circle_line'");
    target.rl_mine_my_vip_item = Utils.findRequiredViewAsType(source, R.id.mine_my_vip_item, "field 'rl_mine_my_vip_item'", AutoLinearLayout.class);
    // Like the line above, this divider is bound untyped, so any view class in the layout is
    // accepted.
    target.v_mine_my_vip_item_line = Utils.findRequiredView(source, R.id.mine_my_vip_item_line, "field 'v_mine_my_vip_item_line'");
    view = Utils.findRequiredView(source, R.id.mine_voucher, "field 'mine_voucher' and method 'onViewClicked'");
    target.mine_voucher = Utils.castView(view, R.id.mine_voucher, "field 'mine_voucher'", AutoRelativeLayout.class);
    viewVoucher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The RecyclerView is only located here. Its adapter and layout manager are not set by this
    // binder.
    target.mRecyclerFunc = Utils.findRequiredViewAsType(source, R.id.rv_mine_manage, "field 'mRecyclerFunc'", RecyclerView.class);
    target.mBusinessTitle = Utils.findRequiredViewAsType(source, R.id.mine_business_content, "field 'mBusinessTitle'", TextView.class);
    // From here on, views get a listener but no fragment field. The binder's own field is the only
    // reference kept, and unbind needs it to clear the listener.
    view = Utils.findRequiredView(source, R.id.iv_mine_updatainfo, "method 'onViewClicked'");
    viewUpdateInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_collection, "method 'onViewClicked'");
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_commercialManage, "method 'onViewClicked'");
    viewCommercialManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_customerServiceOnline, "method 'onViewClicked'");
    viewServiceOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_custmerServiceHotline, "method 'onViewClicked'");
    viewServiceHotline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_main_vip_info and rl_main_vip_buy use a main prefix, unlike the mine ids around them. The
    // lookup uses the ids exactly as given.
    view = Utils.findRequiredView(source, R.id.rl_main_vip_info, "method 'onViewClicked'");
    viewVipInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_vip_buy, "method 'onViewClicked'");
    viewVipBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order, "method 'onViewClicked'");
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Strings are read last, through the root view's context. They therefore follow that context's
    // current locale and configuration at bind time, and later configuration changes do not update
    // them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mInfoComplete = res.getString(R.string.mine_item_info_complete);
    target.mInfoCompleteEnd = res.getString(R.string.mine_item_info_complete_end);
    target.mLabelFavorite = res.getString(R.string.mine_item_collection);
    target.mLabelFriend = res.getString(R.string.mine_item_friend);
    target.mLabelFootPrint = res.getString(R.string.mint_item_foot);
    target.userTypeVisitor = res.getString(R.string.mine_user_type_visitor);
    target.userTypeExhibitor = res.getString(R.string.mine_user_type_exhibitor);
    target.mCardManagementTitle = res.getString(R.string.card_management);
  }

  /**
   * Reverses the constructor in two passes. First it nulls the fragment's view fields so the
   * fragment no longer holds the view tree, then it removes each listener and drops this binder's
   * own view references. The string fields on the fragment are left set.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A null target means unbind already ran, so repeated calls are reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work means a second call throws, even if this call
    // fails partway.
    this.target = null;

    // Only the fields the constructor assigned on the fragment are cleared here. Listener-only
    // views never had a fragment field, so they appear only in the second pass.
    target.tvMineName = null;
    target.tvMineGrade = null;
    target.tvMineCompany = null;
    target.ivMineAvatar = null;
    target.tvMinePerfect = null;
    target.tvMineCollection = null;
    target.tvMineFootprint = null;
    target.tvMineFriends = null;
    target.layoutManager = null;
    target.llMineRoot = null;
    target.arll_mine_card = null;
    target.arll_mine_my_vip_order = null;
    target.arll_mine_qr_code = null;
    target.arll_mmine_scan = null;
    target.arll_mine_meeting = null;
    target.mMineQuestion = null;
    target.ll_name_post = null;
    target.arll_mine_card_content = null;
    target.tvMineUserType = null;
    target.rl_mine_business_circle = null;
    target.tv_mine_business_circle_line = null;
    target.rl_mine_my_vip_item = null;
    target.v_mine_my_vip_item_line = null;
    target.mine_voucher = null;
    target.mRecyclerFunc = null;
    target.mBusinessTitle = null;

    // Passing null removes the anonymous listener, and with it the listener's captured reference
    // to the fragment, in case the view outlives this binding.
    viewFootprint.setOnClickListener(null);
    // Dropping the binder's copy after detaching means neither this binder nor the view keeps the
    // old tree or the fragment reachable.
    viewFootprint = null;
    viewFriends.setOnClickListener(null);
    viewFriends = null;
    viewCard.setOnClickListener(null);
    viewCard = null;
    viewVipOrder.setOnClickListener(null);
    viewVipOrder = null;
    viewQrCode.setOnClickListener(null);
    viewQrCode = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewMeeting.setOnClickListener(null);
    viewMeeting = null;
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
    viewBusinessCircle.setOnClickListener(null);
    viewBusinessCircle = null;
    viewVoucher.setOnClickListener(null);
    viewVoucher = null;
    viewUpdateInfo.setOnClickListener(null);
    viewUpdateInfo = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewCommercialManage.setOnClickListener(null);
    viewCommercialManage = null;
    viewServiceOnline.setOnClickListener(null);
    viewServiceOnline = null;
    viewServiceHotline.setOnClickListener(null);
    viewServiceHotline = null;
    viewVipInfo.setOnClickListener(null);
    viewVipInfo = null;
    viewVipBuy.setOnClickListener(null);
    viewVipBuy = null;
    // The last listener is cleared the same way. Each of the nineteen views saved in the
    // constructor is detached exactly once, in the order it was bound.
    viewOrder.setOnClickListener(null);
    viewOrder = null;
  }
}
