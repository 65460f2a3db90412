/*
 * Connects the activity's fields and click handlers to its layout. The constructor finds each
 * required view by id and casts it to the field's type, attaches five click listeners that forward
 * to the matching handlers, and fills the string fields from resources. unbind reverses the view
 * part once: it clears the target and every view field and detaches the listeners. A second call
 * throws IllegalStateException. The five View fields keep the clickable views so that unbind can
 * remove their listeners.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Unbind Class for {@link AudienceDetailActivity}
 */
public class AudienceDetailActivity_ViewBinding implements Unbinder {
    /**
     * A null value means the bindings have been cleared; unbind checks it before doing anything.
     */
    private AudienceDetailActivity target;

    /**
     * These five views are kept only so unbind can detach their listeners; they stay reachable
     * even after the target's fields are cleared.
     */
    private View callPhoneView;

    private View inviteView;

    private View imView;

    private View circleView;

    private View collectionView;

    /**
     * Every lookup is required, so a layout that lacks one of these ids, or has one with an
     * incompatible type, fails here at bind time.
     */
    public AudienceDetailActivity_ViewBinding(AudienceDetailActivity target, View source) {
        this.target = target;

        target.exhibitorDetailRoot = Utils.findRequiredViewAsType(source, R.id.exhibitor_detail_root, "field 'exhibitorDetailRoot'", AutoLinearLayout.class);
        target.ivVisitorLogo = Utils.findRequiredViewAsType(source, R.id.iv_visitor_logo, "field 'ivVisitorLogo'", ImageView.class);
        target.tvVisitorName = Utils.findRequiredViewAsType(source, R.id.tv_visitor_name, "field 'tvVisitorName'", TextView.class);
        target.tvVisitorJob = Utils.findRequiredViewAsType(source, R.id.tv_visitor_job, "field 'tvVisitorJob'", TextView.class);
        target.tvVisitorCompany = Utils.findRequiredViewAsType(source, R.id.tv_visitor_company, "field 'tvVisitorCompany'", TextView.class);
        target.tvIconCircle = Utils.findRequiredViewAsType(source, R.id.tv_icon_circle, "field 'tvIconCircle'", TextView.class);
        target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tvCircle'", TextView.class);
        target.tvIconIm = Utils.findRequiredViewAsType(source, R.id.tv_icon_im, "field 'tvIconIm'", TextView.class);
        target.tvIm = Utils.findRequiredViewAsType(source, R.id.tv_im, "field 'tvIm'", TextView.class);
        target.tvIconInvite = Utils.findRequiredViewAsType(source, R.id.tv_icon_invite, "field 'tvIconInvite'", TextView.class);
        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
        View view;
        // The call button is both a field and a click target, so one view is assigned to tvCall
        // and also kept in callPhoneView.
        target.tvCall = Utils.castView(view= Utils.findRequiredView(source, R.id.tv_bottom_call_phone, "field 'tvCall' and method 'onCallPhoen'"), R.id.tv_bottom_call_phone, "field 'tvCall'", TextView.class);
        callPhoneView = view;
        // Each listener debounces repeated clicks before calling doClick; the activity's handlers
        // also apply their own fast-click guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCallPhoen(clicked);
            }
        });
        target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.tv_bottom_collection, "field 'mIvCollection'", IconFontTextView.class);
        target.tagRootView = Utils.findRequiredViewAsType(source, R.id.tag_root_view, "field 'tagRootView'", AutoLinearLayout.class);
        target.infoRootView = Utils.findRequiredViewAsType(source, R.id.info_root_view, "field 'infoRootView'", AutoLinearLayout.class);
        // The invite, chat, circle and favourite targets are not fields of the activity; they are
        // looked up only to attach listeners.
        inviteView = Utils.findRequiredView(source, R.id.tv_bottom_invite, "method 'onInvite'");
        inviteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onInvite(clicked);
            }
        });
        imView = Utils.findRequiredView(source, R.id.tv_bottom_im, "method 'onIM'");
        imView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onIM(clicked);
            }
        });
        circleView = Utils.findRequiredView(source, R.id.tv_bottom_visitor_circle, "method 'onBusinessCircle'");
        circleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBusinessCircle(clicked);
            }
        });
        // The favourite layout calls onViewClicked with no argument, matching that handler's
        // signature.
        collectionView = Utils.findRequiredView(source, R.id.layout_bottom_collection, "method 'onViewClicked'");
        collectionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });

        // Strings come from the source view's context resources, so they follow that context's
        // current configuration, including its locale.
        Resources res = source.getContext().getResources();
        target.mTitleName = res.getString(R.string.web_visitor_profile_title);
        target.mTipInviteUnable = res.getString(R.string.work_invite_unable);
        target.mDialogConfirm = res.getString(R.string.dialog_btnok);
        target.mCollectionSuccess = res.getString(R.string.toast_collection_add_success);
        target.mRemoveSuccess = res.getString(R.string.toast_collection_remove_success);
        target.spliceImTitle = res.getString(R.string.title_im);
    }

    @Override
    public void unbind() {
        AudienceDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.exhibitorDetailRoot = null;
        target.ivVisitorLogo = null;
        target.tvVisitorName = null;
        target.tvVisitorJob = null;
        target.tvVisitorCompany = null;
        target.tvIconCircle = null;
        target.tvCircle = null;
        target.tvIconIm = null;
        target.tvIm = null;
        target.tvIconInvite = null;
        target.tvInvite = null;
        target.tvCall = null;
        target.mIvCollection = null;
        target.tagRootView = null;
        target.infoRootView = null;

        // Listeners are removed through the saved views because the target's fields no longer
        // reference them.
        callPhoneView.setOnClickListener(null);
        callPhoneView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;
        imView.setOnClickListener(null);
        imView = null;
        circleView.setOnClickListener(null);
        circleView = null;
        collectionView.setOnClickListener(null);
        collectionView = null;
    }
}
