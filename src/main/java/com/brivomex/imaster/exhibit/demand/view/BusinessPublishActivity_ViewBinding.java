/*
 * Copies ten views, one click handler and fourteen string resources from the inflated layout onto
 * a BusinessPublishActivity, and clears them again when it is unbound. The constructor uses
 * ButterKnife's required-view lookups, so a layout missing any listed id fails at bind time rather
 * than at first use. A tap on the edit-receiver view is forwarded to the activity's
 * onEditReceivers. unbind must run at most once; it nulls the view fields and detaches the
 * listener but leaves the string fields in place.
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

public class BusinessPublishActivity_ViewBinding implements Unbinder {
    private BusinessPublishActivity target;

    /**
     * Kept only so unbind can remove the click listener; this view is not assigned to any field of
     * the activity.
     */
    private View editReceiverView;

    public BusinessPublishActivity_ViewBinding(final BusinessPublishActivity target, View source) {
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
        // The description names the method because a missing view here would break the
        // onEditReceivers binding, not a field.
        view = Utils.findRequiredView(source, R.id.iftv_demand_edit_receiver, "method 'onEditReceivers'");
        editReceiverView = view;
        // The anonymous listener captures the final target, so the activity stays reachable
        // through this view until the listener is removed in unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditReceivers(p0);
            }
        });

        // Strings are resolved once, from the source view's context, so they follow the locale in
        // effect at bind time; unbind does not clear them.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mDialogPicture = res.getString(R.string.base_dialog_picture);
        target.mDialogVideo = res.getString(R.string.base_dialog_video);
        target.mExhibitorSelectLabel = res.getString(R.string.str_business_public_subtitle);
        target.mPublishSuccessByAuto = res.getString(R.string.publish_demand_success_verify_auto);
        target.mPublishSuccessByManual = res.getString(R.string.publish_demand_success_verify_manual);
        target.mStrVisitorLabel = res.getString(R.string.publish_demand_visitor_num_label);
        target.mStrTipChooseTargetReceiver = res.getString(R.string.publish_demand_tip_exhibitor_empty);
        target.mStrTipContentIncludePhoneNumber = res.getString(R.string.publish_demand_tip_content_include_phone_number);
        target.mStrTipImgUploadFailed = res.getString(R.string.toast_upload_fail);
        target.mTipCompressing = res.getString(R.string.base_dialog_compressing);
        target.mTipUploadFail = res.getString(R.string.toast_upload_failed);
        target.mLabelReceiver = res.getString(R.string.publish_demand_label_receiver_num);
        target.mDemandTitle = res.getString(R.string.str_business_public_title);
        target.mConfirm = res.getString(R.string.mine_movement_management_publish);
    }

    @Override
    public void unbind() {
        BusinessPublishActivity target = this.target;
        // The target is nulled before the fields are, so a second unbind call is detected and
        // throws instead of running again.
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

        // Clearing the listener drops the captured reference to the activity held by the view.
        editReceiverView.setOnClickListener(null);
        editReceiverView = null;
    }
}
