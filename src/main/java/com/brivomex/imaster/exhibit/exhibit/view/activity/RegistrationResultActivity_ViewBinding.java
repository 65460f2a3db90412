/*
 * Connects RegistrationResultActivity's annotated fields to its layout. The constructor looks up
 * each required view by id and type and resolves the title string from the view's resources.
 * unbind nulls the six view fields and the stored target, so a second call throws
 * IllegalStateException, while the title string stays set.
 */
package com.brivomex.imaster.exhibit.exhibit.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class RegistrationResultActivity_ViewBinding implements Unbinder {
    private RegistrationResultActivity target;

    public RegistrationResultActivity_ViewBinding(RegistrationResultActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or holds another type, and the quoted
        // text names the field in that error.
        target.ivPacOne = Utils.findRequiredViewAsType(view, R.id.iv_registration_one, "field 'ivPacOne'", ImageView.class);
        target.ivPacTwo = Utils.findRequiredViewAsType(view, R.id.iv_registration_two, "field 'ivPacTwo'", ImageView.class);
        target.ivPacThree = Utils.findRequiredViewAsType(view, R.id.iv_registration_three, "field 'ivPacThree'", ImageView.class);
        target.ivRegistrationStatus = Utils.findRequiredViewAsType(view, R.id.iv_registration_status, "field 'ivRegistrationStatus'", ImageView.class);
        target.tvTerms = Utils.findRequiredViewAsType(view, R.id.tv_registration_terms, "field 'tvTerms'", TextView.class);
        target.tvRegistrationStatus = Utils.findRequiredViewAsType(view, R.id.tv_registration_status, "field 'tvRegistrationStatus'", TextView.class);

        Context context = view.getContext();
        Resources res = context.getResources();

        target.mTitleName = res.getString(R.string.preregistation);

    }

    @Override
    public void unbind() {
        RegistrationResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, which is what makes a repeated unbind fail the check above.
        this.target = null;
        target.ivPacOne= null;
        target.ivPacTwo = null;
        target.ivPacThree = null;
        target.ivRegistrationStatus = null;
        target.tvTerms = null;
        target.tvRegistrationStatus = null;

    }
}
