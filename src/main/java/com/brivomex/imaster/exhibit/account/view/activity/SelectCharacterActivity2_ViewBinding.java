/*
 * Binds SelectCharacterActivity2's check boxes, labels, image, three buttons and three switch
 * layouts, attaches click handlers and loads seven strings into the activity's fields. The
 * constructor does all of this from one source view; unbind later nulls the view fields and
 * removes the click listeners. All three buttons call the same onViewClicked, which gets the
 * clicked view and can tell the buttons apart by it. Strings are read once at bind time from the
 * source view's context.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds SelectCharacterActivity2's views, click handlers and strings.
 */
public class SelectCharacterActivity2_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as cleared.
     */
    private SelectCharacterActivity2 target;

    /**
     * The clickable views are kept separately so unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    private View btnNextView;
    private View btnSwitchVisitorView;
    private View btnSwitchActorView;

    public SelectCharacterActivity2_ViewBinding(final SelectCharacterActivity2 target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws at bind time if the id is missing or the view has the wrong
        // type.
        target.mSelectVisitor = Utils.findRequiredViewAsType(source, R.id.cb_select_visitor, "field 'mSelectVisitor'", CheckBox.class);
        target.mSelectVisitorTextView = Utils.findRequiredViewAsType(source, R.id.tv_select_visitor, "field 'mSelectVisitorTextView'", TextView.class);
        target.mSelectActor = Utils.findRequiredViewAsType(source, R.id.cb_select_actor, "field 'mSelectActor'", CheckBox.class);
        target.mSelectActorTextView = Utils.findRequiredViewAsType(source, R.id.tv_select_actor, "field 'mSelectActorTextView'", TextView.class);
        target.mIvSelectActor = Utils.findRequiredViewAsType(source, R.id.iv_select_actor, "field 'mIvSelectActor'", ImageView.class);
        // findRequiredView and castView split the lookup so the same view can both fill the field
        // and receive the listener.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        btnNextView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until its reset posted on
        // the main thread runs, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same steps as the Next button: bind the field, keep the view and attach a debounced
        // click.
        view = Utils.findRequiredView(source, R.id.btn_switch_visitor, "field 'mBtnSwitchVisitor' and method 'onViewClicked'");
        target.mBtnSwitchVisitor = Utils.castView(view, R.id.btn_switch_visitor, "field 'mBtnSwitchVisitor'", Button.class);
        btnSwitchVisitorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The third button follows the same pattern and calls the same handler.
        view = Utils.findRequiredView(source, R.id.btn_switch_actor, "field 'mBtnSwitchActor' and method 'onViewClicked'");
        target.mBtnSwitchActor = Utils.castView(view, R.id.btn_switch_actor, "field 'mBtnSwitchActor'", Button.class);
        btnSwitchActorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mNormalSwitchLayout = Utils.findRequiredViewAsType(source, R.id.layout_normal_switch, "field 'mNormalSwitchLayout'", AutoLinearLayout.class);
        target.mActorSwitchLayout = Utils.findRequiredViewAsType(source, R.id.layout_actor_switch, "field 'mActorSwitchLayout'", AutoLinearLayout.class);
        target.mVisitorSwitchLayout = Utils.findRequiredViewAsType(source, R.id.layout_visitor_switch, "field 'mVisitorSwitchLayout'", AutoLinearLayout.class);

        // Strings come from the source view's context resources, so they are fixed at bind time
        // and are not read again on a configuration change.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mTitleSelectRole = res.getString(R.string.title_select_the_role);
        target.mTitleSwitchRole = res.getString(R.string.title_switch_the_role);
        target.mTextVisitor = res.getString(R.string.text_visitor);
        target.mTextExhibitor = res.getString(R.string.text_exhibitor);
        target.mTextCurrentIdentity = res.getString(R.string.text_current_identity);
        target.mToastSelectRole = res.getString(R.string.toast_select_the_role);
        target.mDialogLoading = res.getString(R.string.dialog_loding);
    }

    @Override
    public void unbind() {
        SelectCharacterActivity2 target = this.target;
        // A second unbind throws, so unbind must be called exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.mSelectVisitor = null;
        target.mSelectVisitorTextView = null;
        target.mSelectActor = null;
        target.mSelectActorTextView = null;
        target.mIvSelectActor = null;
        target.mBtnNext = null;
        target.mBtnSwitchVisitor = null;
        target.mBtnSwitchActor = null;
        target.mNormalSwitchLayout = null;
        target.mActorSwitchLayout = null;
        target.mVisitorSwitchLayout = null;

        // Removing each listener ends the hold the listener, and through it the target, has on
        // each button; every field is nulled afterward.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        btnSwitchVisitorView.setOnClickListener(null);
        btnSwitchVisitorView = null;
        btnSwitchActorView.setOnClickListener(null);
        btnSwitchActorView = null;
    }
}
