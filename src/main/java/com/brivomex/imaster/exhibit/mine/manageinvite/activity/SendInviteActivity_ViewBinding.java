/*
 * Fills SendInviteActivity's annotated fields: the constructor finds the required tab view inside
 * the source view and loads the five strings from its context's resources, and unbind releases the
 * view reference.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.exhibit.R;

public class SendInviteActivity_ViewBinding implements Unbinder {
    private SendInviteActivity target;

    public SendInviteActivity_ViewBinding(SendInviteActivity target, View source) {
        this.target = target;

        // Fails with an exception if no view has this id or it is not an EFTab.
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_invite_manage_send,
                "field 'mTab'", EFTab.class);
        Resources res = source.getContext().getResources();
        target.mTagToBeConfirm = res.getString(R.string.word_to_be_confirm);
        target.mTagConfirmed = res.getString(R.string.word_confirmed);
        target.mTagDeclined = res.getString(R.string.word_refused);
        target.mCurrent = res.getString(R.string.text_current);
        target.mPast = res.getString(R.string.text_past);
    }

    @Override
    public void unbind() {
        SendInviteActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Only the view is cleared; the strings stay set, and a second unbind throws.
        this.target = null;

        target.mTab = null;
    }
}
