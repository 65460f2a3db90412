/*
 * Wires an ExhibitorDetailActivity to its inflated layout through the Butterknife runtime. The
 * constructor finds each required view by id under a root view and stores it in the activity's
 * fields. It then attaches debounced click listeners that forward to the activity's handler
 * methods, and copies colours and strings from resources into the activity. The private view
 * fields keep exactly the views that got listeners, so unbind can detach them later. Construction
 * comes first and unbind may run only once; afterwards the activity's view fields are null and the
 * listeners are gone.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.main.widget.NoScrollFixViewPager;
import com.brivomex.imaster.exhibit.widget.StateScrollView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Implements Unbinder so the owner releases all view references and listeners with a single unbind
 * call.
 */
public class ExhibitorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ExhibitorDetailActivity target;

  /**
   * Each of these twelve fields keeps one view that received a click listener and is read only by
   * unbind, to remove that listener.
   */
  private View inviteView;
  private View vrLayoutView;
  private View liveView;
  private View filterView;
  private View jpProductView;
  private View newProductView;
  private View dbxProductView;
  private View invitionCodeView;
  private View registerView;
  private View collectionView;
  private View imView;
  private View circleView;

  /**
   * Every lookup below searches beneath source. Butterknife's findRequiredView throws an exception
   * quoting the description string when an id is absent, so a layout missing any of these ids
   * cannot be bound at all.
   */
  public ExhibitorDetailActivity_ViewBinding(final ExhibitorDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its class, so a wrong widget type
    // under this id fails here at bind time rather than at first use.
    target.ivExhibitorLogo = Utils.findRequiredViewAsType(source, R.id.iv_exhibitor_logo, "field 'ivExhibitorLogo'", ImageView.class);
    target.ivExhibitorVipLogo = Utils.findRequiredViewAsType(source, R.id.iv_exhibitor_vip_logo, "field 'ivExhibitorVipLogo'", ImageView.class);
    target.tvExhibitorName = Utils.findRequiredViewAsType(source, R.id.tv_exhibitor_name, "field 'tvExhibitorName'", TextView.class);
    target.tvExhibitorBth = Utils.findRequiredViewAsType(source, R.id.tv_exhibitor_bth, "field 'tvExhibitorBth'", TextView.class);
    target.mExhibitionHall = Utils.findRequiredViewAsType(source, R.id.tv_exhibition_hall, "field 'mExhibitionHall'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.exhibitor_detail_picture_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextIM = Utils.findRequiredViewAsType(source, R.id.tv_bottom_im, "field 'mTextIM'", TextView.class);
    target.mTextIconIm = Utils.findRequiredViewAsType(source, R.id.iv_exhibitor_item_im, "field 'mTextIconIm'", TextView.class);
    // Views that need both a field and a handler are looked up once with findRequiredView, then
    // castView checks the type. The description names both the field and the method, so an error
    // message points at either.
    view = Utils.findRequiredView(source, R.id.tv_bottom_invite, "field 'mTextInvite' and method 'onInvite'");
    target.mTextInvite = Utils.castView(view, R.id.tv_bottom_invite, "field 'mTextInvite'", TextView.class);
    // Saved so unbind can clear the listener. The target's field cannot serve for this, because
    // some clickable views below have no field at all.
    inviteView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners and resets it by
    // posting to the main thread. A rapid double tap therefore reaches onInvite once, and
    // near-simultaneous taps on two bound views deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvite(p0);
      }
    });
    target.exhibitorDetailRoot = Utils.findRequiredViewAsType(source, R.id.exhibitor_detail_root, "field 'exhibitorDetailRoot'", AutoLinearLayout.class);
    target.mTextExhibitorCircle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_exhibitor_circle, "field 'mTextExhibitorCircle'", TextView.class);
    target.mTextIconCircle = Utils.findRequiredViewAsType(source, R.id.iv_exhibitor_item_circle, "field 'mTextIconCircle'", TextView.class);
    target.mCollectionButton = Utils.findRequiredViewAsType(source, R.id.tv_bottom_collection, "field 'mCollectionButton'", TextView.class);
    target.mTextIconCollection = Utils.findRequiredViewAsType(source, R.id.iv_exhibitor_item_collection, "field 'mTextIconCollection'", TextView.class);
    target.mLayoutExhibitor = Utils.findRequiredViewAsType(source, R.id.ll_exhibitor_item_user, "field 'mLayoutExhibitor'", AutoLinearLayout.class);
    target.mPopularityCount = Utils.findRequiredViewAsType(source, R.id.tv_popularity_count, "field 'mPopularityCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exhibitor_item_to_VR, "field 'mLayoutToVr' and method 'on_to_VR'");
    target.mLayoutToVr = Utils.castView(view, R.id.ll_exhibitor_item_to_VR, "field 'mLayoutToVr'", AutoLinearLayout.class);
    vrLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_to_VR(p0);
      }
    });
    // The radio buttons and their group are only looked up; no listener is attached to them here.
    target.mBasicInfoButton = Utils.findRequiredViewAsType(source, R.id.rb_exhibitor_detail_basic_info, "field 'mBasicInfoButton'", RadioButton.class);
    target.mExhibitButton = Utils.findRequiredViewAsType(source, R.id.rb_exhibitor_detail_exhibit, "field 'mExhibitButton'", RadioButton.class);
    target.mButtonRoot = Utils.findRequiredViewAsType(source, R.id.rg_index_product_root, "field 'mButtonRoot'", RadioGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_exhibitor_detail, "field 'mViewPager'", NoScrollFixViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_live, "field 'mLiveRootView' and method 'onViewClicked'");
    target.mLiveRootView = Utils.castView(view, R.id.ll_live, "field 'mLiveRootView'", AutoLinearLayout.class);
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The live, filter, new, dbx and register handlers take no argument, so the clicked view
        // is dropped. The invite, VR, jp, invitation-code, collection, IM and circle handlers
        // receive it as p0.
        target.onViewClicked();
      }
    });
    // findRequiredView returns a plain View with no type check, so any widget class is accepted
    // for these divider ids.
    target.mLineLeft = Utils.findRequiredView(source, R.id.line_0, "field 'mLineLeft'");
    target.mLineRight = Utils.findRequiredView(source, R.id.line_1, "field 'mLineRight'");
    target.mLlLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'mLlLine'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.exhibitor_detail_scroll, "field 'mScrollView'", StateScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_actor_detail_filter, "field 'mFilterView' and method 'onProductFilter'");
    target.mFilterView = Utils.castView(view, R.id.ll_actor_detail_filter, "field 'mFilterView'", LinearLayout.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductFilter();
      }
    });
    target.mRlTabRoot = Utils.findRequiredViewAsType(source, R.id.tab_root, "field 'mRlTabRoot'", RelativeLayout.class);
    // Each of the three product tabs (jp, new and dbx) forwards to its own handler, and only
    // onProductJp receives the clicked view.
    view = Utils.findRequiredView(source, R.id.product_jp, "field 'mProductJp' and method 'onProductJp'");
    target.mProductJp = Utils.castView(view, R.id.product_jp, "field 'mProductJp'", TextView.class);
    jpProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductJp(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_new, "field 'mProductNew' and method 'onProductNew'");
    target.mProductNew = Utils.castView(view, R.id.product_new, "field 'mProductNew'", TextView.class);
    newProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductNew();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_dbx, "field 'mProductDBX' and method 'onProductDbx'");
    target.mProductDBX = Utils.castView(view, R.id.product_dbx, "field 'mProductDBX'", TextView.class);
    dbxProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductDbx();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvInvition' and method 'onInvitionCode'");
    target.mTvInvition = Utils.castView(view, R.id.tv_confirm, "field 'mTvInvition'", TextView.class);
    invitionCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvitionCode(p0);
      }
    });
    // The invite-code field is bound without a listener; its text is left for the activity to
    // read, for example inside onInvitionCode.
    target.mEdtInviteCode = Utils.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'mEdtInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onRegister'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
    target.mRlRegister = Utils.findRequiredViewAsType(source, R.id.rl_register, "field 'mRlRegister'", RelativeLayout.class);
    target.mRlInvitation = Utils.findRequiredViewAsType(source, R.id.ll_invitation, "field 'mRlInvitation'", LinearLayout.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    // These three rows get only a click handler and no activity field, so the saved view fields
    // here are the only references unbind has to them.
    view = Utils.findRequiredView(source, R.id.ll_exhibitor_item_collection, "method 'onCollection'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exhibitor_item_im, "method 'onIM'");
    imView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIM(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exhibitor_item_circle, "method 'onExhibitorCircle'");
    circleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExhibitorCircle(p0);
      }
    });

    // Resources are resolved once with the source view's context, so the activity's colour and
    // string fields hold values for the configuration in effect at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int, using the context's theme on platforms
    // that support themed colours.
    target.bottomLineColor = ContextCompat.getColor(context, R.color.colorc7c7c7);
    target.mButtonNormalColor = ContextCompat.getColor(context, R.color.color424242);
    target.mInviteUnable = res.getString(R.string.work_invite_unable);
    target.mCollectionSuccess = res.getString(R.string.toast_collection_add_success);
    target.mRemoveSuccess = res.getString(R.string.toast_collection_remove_success);
    target.mStrLabelBoothNum = res.getString(R.string.exhibitor_item_position);
    target.mTitleName = res.getString(R.string.title_exhibitor_detail);
    target.mTitleBasicInfo = res.getString(R.string.exhibitor_detail_tab_title_basic_info);
    target.mTitleLabel = res.getString(R.string.exhibitor_detail_tab_title_label);
    target.mTitleProduct = res.getString(R.string.exhibitor_detail_tab_title_product);
    target.mExhibitionHallText = res.getString(R.string.exhibitor_detail_exhibition_hall);
    target.mHintMob = res.getString(R.string.exhibitor_consulting_unused);
    target.mNoData = res.getString(R.string.receptionist_no_data);
    target.mStrTipCode = res.getString(R.string.exhibitor_invitation_code);
  }

  /**
   * Must follow the constructor and run once. It nulls every view field the constructor set and
   * removes each listener it attached.
   */
  @Override
  public void unbind() {
    ExhibitorDetailActivity target = this.target;
    // A second call finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the binding stops referencing the activity while the local
    // copy is still used below.
    this.target = null;

    // Only view references are cleared. The colour ints and strings copied from resources stay in
    // the activity.
    target.ivExhibitorLogo = null;
    target.ivExhibitorVipLogo = null;
    target.tvExhibitorName = null;
    target.tvExhibitorBth = null;
    target.mExhibitionHall = null;
    target.mRecyclerView = null;
    target.mTextIM = null;
    target.mTextIconIm = null;
    target.mTextInvite = null;
    target.exhibitorDetailRoot = null;
    target.mTextExhibitorCircle = null;
    target.mTextIconCircle = null;
    target.mCollectionButton = null;
    target.mTextIconCollection = null;
    target.mLayoutExhibitor = null;
    target.mPopularityCount = null;
    target.mLayoutToVr = null;
    target.mBasicInfoButton = null;
    target.mExhibitButton = null;
    target.mButtonRoot = null;
    target.mViewPager = null;
    target.mLiveRootView = null;
    target.mLineLeft = null;
    target.mLineRight = null;
    target.mLlLine = null;
    target.mScrollView = null;
    target.mFilterView = null;
    target.mRlTabRoot = null;
    target.mProductJp = null;
    target.mProductNew = null;
    target.mProductDBX = null;
    target.mTvInvition = null;
    target.mEdtInviteCode = null;
    target.mTvRegister = null;
    target.mRlRegister = null;
    target.mRlInvitation = null;
    target.mLine = null;

    // Removing listeners matters because each anonymous listener captured the constructor's target
    // parameter directly. Nulling this.target alone would leave these views holding the activity.
    inviteView.setOnClickListener(null);
    inviteView = null;
    vrLayoutView.setOnClickListener(null);
    vrLayoutView = null;
    liveView.setOnClickListener(null);
    liveView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    jpProductView.setOnClickListener(null);
    jpProductView = null;
    newProductView.setOnClickListener(null);
    newProductView = null;
    dbxProductView.setOnClickListener(null);
    dbxProductView = null;
    invitionCodeView.setOnClickListener(null);
    invitionCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    imView.setOnClickListener(null);
    imView = null;
    // No null checks are needed: the constructor cannot finish without assigning all twelve
    // listener views, so each is non-null on the single permitted unbind.
    circleView.setOnClickListener(null);
    circleView = null;
  }
}
