/*
 * Copies eleven views, one click handler and fourteen string resources from the inflated layout
 * onto a DemandPublishActivity, and clears the views again on unbind. Each view lookup is
 * required, so a layout lacking any listed id fails when binding rather than later. A tap on the
 * edit-receiver icon is passed to the activity's onEditReceivers. unbind may run only once; it
 * nulls the eleven view fields and detaches the listener, while the fourteen string fields keep
 * their values.
 */
package com.brivomex.imaster.exhibit.demand.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.AutoHeightViewPager;
import com.brivomex.imaster.exhibit.widget.MultiLineRadioGroup;
import com.zhy.autolayout.AutoLinearLayout;

public class DemandPublishActivity_ViewBinding implements Unbinder {
    private DemandPublishActivity target;

    /**
     * Held only so unbind can detach its listener; no activity field refers to this view.
     */
    private View editReceiverView;

    public DemandPublishActivity_ViewBinding(final DemandPublishActivity target, View source) {
        this.target = target;

        View view;
        target.rgMsgtype = Utils.findRequiredViewAsType(source, R.id.rg_msgtype, "field 'rgMsgtype'", MultiLineRadioGroup.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.xtab_content, "field 'tabLayout'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", AutoHeightViewPager.class);
        target.ll_Fragment = Utils.findRequiredViewAsType(source, R.id.ll_Fragment, "field 'll_Fragment'", AutoLinearLayout.class);
        target.mEditContent = Utils.findRequiredViewAsType(source, R.id.et_message_content, "field 'mEditContent'", EditText.class);
        target.et_selected_object = Utils.findRequiredViewAsType(source, R.id.et_selected_object, "field 'et_selected_object'", EditText.class);
        target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
        target.mGridPics = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridPics'", RecyclerView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mRootView'", AutoLinearLayout.class);
        target.mLinearMessageTypeRoot = Utils.findRequiredViewAsType(source, R.id.ll_publish_message_type_root, "field 'mLinearMessageTypeRoot'", AutoLinearLayout.class);
        // tv_show_tips is bound and later cleared like the other ten views.
        target.tv_show_tips = Utils.findRequiredViewAsType(source, R.id.tv_show_tips, "field 'tv_show_tips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_demand_edit_receiver, "method 'onEditReceivers'");
        editReceiverView = view;
        // The listener captures the final target, keeping the activity reachable from this view
        // until unbind clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditReceivers(p0);
            }
        });

        // All strings come from the source view's context at bind time, so a later locale change
        // does not update them.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mDialogPicture = res.getString(R.string.base_dialog_picture);
        target.mDialogVideo = res.getString(R.string.base_dialog_video);
        // Title, confirm label and exhibitor label are read from demand-specific resource ids.
        target.mExhibitorSelectLabel = res.getString(R.string.publish_demand_exhibitor_select_label);
        target.mPublishSuccessByAuto = res.getString(R.string.publish_demand_success_verify_auto);
        target.mPublishSuccessByManual = res.getString(R.string.publish_demand_success_verify_manual);
        target.mStrVisitorLabel = res.getString(R.string.publish_demand_visitor_num_label);
        target.mStrTipChooseTargetReceiver = res.getString(R.string.publish_demand_tip_exhibitor_empty);
        target.mStrTipContentIncludePhoneNumber = res.getString(R.string.publish_demand_tip_content_include_phone_number);
        target.mStrTipImgUploadFailed = res.getString(R.string.toast_upload_fail);
        target.mTipCompressing = res.getString(R.string.base_dialog_compressing);
        target.mTipUploadFail = res.getString(R.string.toast_upload_failed);
        target.mLabelReceiver = res.getString(R.string.publish_demand_label_receiver_num);
        target.mDemandTitle = res.getString(R.string.publish_demand_title);
        target.mConfirm = res.getString(R.string.publish_demand_confirm);
    }

    @Override
    public void unbind() {
        DemandPublishActivity target = this.target;
        // target is cleared first, so calling unbind twice throws instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgMsgtype = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.ll_Fragment = null;
        target.mEditContent = null;
        target.et_selected_object = null;
        target.tvSelectCount = null;
        target.mGridPics = null;
        target.mRootView = null;
        target.mLinearMessageTypeRoot = null;
        target.tv_show_tips = null;

        // Removing the listener releases the view's reference to the activity.
        editReceiverView.setOnClickListener(null);
        editReceiverView = null;
    }
}
