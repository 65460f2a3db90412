/*
 * Connects an EditExhibitActivity to its inflated layout. The constructor looks up five views by
 * id and stores them in the activity's fields. It attaches debounced click handlers to four views,
 * all of which forward to the activity's onViewClicked. It also copies localized strings from
 * resources into the activity's String fields. unbind undoes the view part by clearing the view
 * fields and detaching the listeners, and it may run only once per binding.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.zhy.autolayout.AutoLinearLayout;

public class EditExhibitActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity; unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private EditExhibitActivity target;
    /**
     * The four click sources are kept here only so unbind can remove their listeners; the
     * constructor must have set all of them before unbind runs.
     */
    private View commitView;
    private View identificationView;
    private View customServiceView;
    private View isSpotView;

    public EditExhibitActivity_ViewBinding(final EditExhibitActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the quoted field when the id is
        // missing from source or the view has another type, so a layout mismatch fails at bind
        // time instead of leaving a null field.
        target.mEditExhibitRootView = Utils.findRequiredViewAsType(source, R.id.layout_root_view_edit_exhibit, "field 'mEditExhibitRootView'", AutoLinearLayout.class);
        target.mSelectedIdentification = Utils.findRequiredViewAsType(source, R.id.et_selected_identification, "field 'mSelectedIdentification'", TextView.class);
        target.mSelectedCustomService = Utils.findRequiredViewAsType(source, R.id.et_selected_custom_service, "field 'mSelectedCustomService'", TextView.class);
        target.mSelectedIsSpot = Utils.findRequiredViewAsType(source, R.id.et_selected_is_spot, "field 'mSelectedIsSpot'", TextView.class);
        target.mSelectedMinimumOrderQuantity = Utils.findRequiredViewAsType(source, R.id.et_exhibit_minimum_order_quantity, "field 'mSelectedMinimumOrderQuantity'", EFPublicEditText.class);
        // The commit view is looked up once and serves two roles, as the mCommitButton field and
        // as a click source, which is why its description names both.
        view = Utils.findRequiredView(source, R.id.edit_exhibit_commit, "field 'mCommitButton' and method 'onViewClicked'");
        target.mCommitButton = Utils.castView(view, R.id.edit_exhibit_commit, "field 'mCommitButton'", AppCompatTextView.class);
        commitView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one
        // is still being handled; every handler here calls the same onViewClicked, so the activity
        // has to branch on the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three layout rows are bound for clicks only; no activity field receives them.
        view = Utils.findRequiredView(source, R.id.ll_exhibit_identification, "method 'onViewClicked'");
        identificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_exhibit_custom_service, "method 'onViewClicked'");
        customServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_exhibit_is_spot, "method 'onViewClicked'");
        isSpotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Strings are read once through the source view's context, so they reflect the
        // configuration at bind time and are not refreshed afterwards.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mProductLabel = res.getString(R.string.exhibit_create_type_label);
        target.mTitleBarName = res.getString(R.string.exhibit_edit_title);
        target.mTipInputBrand = res.getString(R.string.exhibit_edit_hint_brand);
        target.mTipInputName = res.getString(R.string.exhibit_edit_hint_name);
        target.mTipInputDesc = res.getString(R.string.exhibit_edit_hint_desc);
        target.mTipAddPicture = res.getString(R.string.exhibit_edit_tip_add_picture);
        target.mTipUploadFailed = res.getString(R.string.toast_upload_failed);
        target.mTipSubmitSuccess = res.getString(R.string.exhibit_edit_submit_success);
        target.mTipEditSuccess = res.getString(R.string.exhibit_edit_handle_success);
        target.mTipCompress = res.getString(R.string.base_dialog_compressing);
        target.mTipSubmit = res.getString(R.string.dialog_submit);
        target.mTipUploading = res.getString(R.string.dialog_uploading_simple);
        target.mIdentificationNone = res.getString(R.string.exhibit_edit_select_identification_none);
        target.mIdentificationNew = res.getString(R.string.exhibit_edit_select_identification_new);
        target.mIdentificationEnv = res.getString(R.string.exhibit_edit_select_identification_env);
        target.mIdentificationHot = res.getString(R.string.exhibit_edit_select_identification_hot);
        target.mStrHas = res.getString(R.string.exhibit_edit_select_has);
        target.mStrNone = res.getString(R.string.exhibit_edit_select_none);
        target.mStockHas = res.getString(R.string.exhibit_edit_stock_has);
        target.mStockNone = res.getString(R.string.exhibit_edit_stock_none);
        target.mTipIdentification = res.getString(R.string.exhibit_edit_tip_identification);
        target.mTipCustomService = res.getString(R.string.exhibit_edit_tip_custom_service);
        target.mTipTradeSpot = res.getString(R.string.exhibit_edit_tip_trade_spot);
        target.mTipMiniOrder = res.getString(R.string.exhibit_edit_tip_mini_order);
        target.mAllScope = res.getString(R.string.exhibit_edit_tip_all_scope);
        target.mPartScope = res.getString(R.string.exhibit_edit_tip_part_scope);
        target.mPreRegistrationPartScope = res.getString(R.string.exhibit_edit_tip_preRegistration_scope);
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field before any clearing makes a repeated unbind
        // throw instead of running twice.
        EditExhibitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are cleared; the string fields on the activity keep their values.
        target.mEditExhibitRootView = null;
        target.mSelectedIdentification = null;
        target.mSelectedCustomService = null;
        target.mSelectedIsSpot = null;
        target.mSelectedMinimumOrderQuantity = null;
        target.mCommitButton = null;

        // Listeners are removed before the references are dropped, so these views no longer hold
        // the anonymous handlers that capture target.
        commitView.setOnClickListener(null);
        commitView = null;
        identificationView.setOnClickListener(null);
        identificationView = null;
        customServiceView.setOnClickListener(null);
        customServiceView = null;
        isSpotView.setOnClickListener(null);
        isSpotView = null;
    }
}
