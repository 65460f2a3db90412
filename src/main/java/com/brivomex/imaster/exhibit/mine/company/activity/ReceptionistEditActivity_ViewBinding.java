/*
 * Fills ReceptionistEditActivity's annotated fields when ButterKnife.bind runs. It finds the six
 * views in the inflated layout and reads nine strings from resources. unbind nulls the view fields
 * again and can run only once.
 */
package com.brivomex.imaster.exhibit.mine.company.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.SubTitle;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

public class ReceptionistEditActivity_ViewBinding implements Unbinder {

    private ReceptionistEditActivity target;

    public ReceptionistEditActivity_ViewBinding(ReceptionistEditActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted field name goes into that error.
        target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.title_receptionist, "field 'mSubTitle'", SubTitle.class);
        target.mSubButton = Utils.findRequiredViewAsType(source, R.id.btn_confirm_save, "field 'mSubButton'", Button.class);
        target.mEditName = Utils.findRequiredViewAsType(source, R.id.et_recept_name, "field 'mEditName'", EFPublicEditText.class);
        target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.et_recept_title, "field 'mEditTitle'", EFPublicEditText.class);
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.et_recept_phone, "field 'mEditPhone'", EFPublicEditText.class);
        target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.et_recept_email, "field 'mEditEmail'", EFPublicEditText.class);
        // Strings come from the resources of the source view's context. mTitle gets the add title
        // here, and initData may later replace it.
        Resources res = source.getContext().getResources();
        target.mTipHandleSuccess = res.getString(R.string.base_add_success_done);
        target.mTipHandleUpdateSuccess = res.getString(R.string.base_toast_modify_success);
        target.mTipEmptyName = res.getString(R.string.reception_edit_hint_name);
        target.mTipEmptyTitle = res.getString(R.string.reception_edit_hint_title);
        target.mTipEmailFormatError = res.getString(R.string.my_info_tip_email_error);
        target.mTextEditTitle = res.getString(R.string.reception_management_edit_title);
        target.mTextAddTitle = res.getString(R.string.reception_management_add_title);
        target.mTipSubmit = res.getString(R.string.dialog_submit);
        target.mTitle = res.getString(R.string.reception_management_add);
    }

    @Override
    public void unbind() {
        ReceptionistEditActivity target = this.target;
        // A second unbind throws, so onDestroy must be the only caller.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Only view fields are cleared; the string fields keep their values.
        target.mSubTitle = null;
        target.mSubButton = null;
        target.mEditName = null;
        target.mEditTitle = null;
        target.mEditPhone = null;
        target.mEditEmail = null;
    }
}
