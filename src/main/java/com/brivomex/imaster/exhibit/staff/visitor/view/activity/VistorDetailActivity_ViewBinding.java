/*
 * Connects VistorDetailActivity to its inflated layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. It also attaches debounced click listeners
 * that forward to onIM, onInvite, onBusinessCircle and onViewClicked, and copies six string
 * resources into the activity's string fields. unbind reverses this: it nulls the view fields,
 * removes the four listeners and drops its reference to the activity. A second unbind call throws
 * IllegalStateException. The string fields keep their values after unbind.
 */
package com.brivomex.imaster.exhibit.staff.visitor.view.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoLinearLayout;

public class VistorDetailActivity_ViewBinding implements Unbinder {
    /**
     * A null target marks the bindings as cleared; unbind checks it to reject a second call.
     */
    private VistorDetailActivity target;

    /**
     * Only the four clickable views are kept, so that unbind can remove their listeners.
     */
    private View viewBottomIm;
    private View viewBottomInvite;
    private View viewBottomVisitorCircle;
    private View viewDetailCollection;

    public VistorDetailActivity_ViewBinding(final VistorDetailActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view is of the wrong type. The
        // description string names the field in that error.
        target.exhibitorDetailRoot = Utils.findRequiredViewAsType(source, R.id.exhibitor_detail_root, "field 'exhibitorDetailRoot'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_bottom_im, "field 'mTextIM' and method 'onIM'");
        target.mTextIM = Utils.castView(view, R.id.tv_bottom_im, "field 'mTextIM'", TextView.class);
        viewBottomIm = view;
        // ButterKnife's debouncing listener ignores a click that arrives before its re-enable step
        // runs on the main thread. The activity handlers add their own fast-click check on top of
        // this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onIM(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bottom_invite, "field 'mTextInvite' and method 'onInvite'");
        target.mTextInvite = Utils.castView(view, R.id.tv_bottom_invite, "field 'mTextInvite'", TextView.class);
        viewBottomInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onInvite(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bottom_visitor_circle, "field 'mTextExhibitorCircle' and method 'onBusinessCircle'");
        target.mTextExhibitorCircle = Utils.castView(view, R.id.tv_bottom_visitor_circle, "field 'mTextExhibitorCircle'", TextView.class);
        viewBottomVisitorCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBusinessCircle(clicked);
            }
        });
        target.ivVisitorLogo = Utils.findRequiredViewAsType(source, R.id.iv_visitor_logo, "field 'ivVisitorLogo'", ImageView.class);
        target.tvVisitorName = Utils.findRequiredViewAsType(source, R.id.tv_visitor_name, "field 'tvVisitorName'", TextView.class);
        target.tvVisitorJob = Utils.findRequiredViewAsType(source, R.id.tv_visitor_job, "field 'tvVisitorJob'", TextView.class);
        target.tvVisitorCompany = Utils.findRequiredViewAsType(source, R.id.tv_visitor_company, "field 'tvVisitorCompany'", TextView.class);
        // onViewClicked takes no argument, so the clicked view is not forwarded.
        view = Utils.findRequiredView(source, R.id.visitor_detail_collection, "field 'mIftvCollection' and method 'onViewClicked'");
        target.mIftvCollection = Utils.castView(view, R.id.visitor_detail_collection, "field 'mIftvCollection'", TextView.class);
        viewDetailCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.tagRootView = Utils.findRequiredViewAsType(source, R.id.tag_root_view, "field 'tagRootView'", AutoLinearLayout.class);
        target.infoRootView = Utils.findRequiredViewAsType(source, R.id.info_root_view, "field 'infoRootView'", AutoLinearLayout.class);
        // The strings are resolved once, from the source view's context, when binding happens.
        Resources res = source.getContext().getResources();
        target.mTitleName = res.getString(R.string.title_visitor_detail);
        target.mTipInviteUnable = res.getString(R.string.word_invite_unable);
        target.mDialogConfirm = res.getString(R.string.dialog_btnok);
        target.mCollectionSuccess = res.getString(R.string.toast_collection_add_success);
        target.mRemoveSuccess = res.getString(R.string.toast_collection_remove_success);
        target.spliceImTitle = res.getString(R.string.title_im);
    }

    @Override
    public void unbind() {
        VistorDetailActivity target = this.target;
        // A second unbind fails fast here instead of calling setOnClickListener on views that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.exhibitorDetailRoot = null;
        target.mTextIM = null;
        target.mTextInvite = null;
        target.mTextExhibitorCircle = null;
        target.ivVisitorLogo = null;
        target.tvVisitorName = null;
        target.tvVisitorJob = null;
        target.tvVisitorCompany = null;
        target.mIftvCollection = null;
        target.tagRootView = null;
        target.infoRootView = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the activity reachable.
        viewBottomIm.setOnClickListener(null);
        viewBottomIm = null;
        viewBottomInvite.setOnClickListener(null);
        viewBottomInvite = null;
        viewBottomVisitorCircle.setOnClickListener(null);
        viewBottomVisitorCircle = null;
        viewDetailCollection.setOnClickListener(null);
        viewDetailCollection = null;
    }
}
