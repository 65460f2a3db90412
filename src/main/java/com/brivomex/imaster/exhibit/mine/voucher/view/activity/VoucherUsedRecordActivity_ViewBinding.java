/*
 * Fills the three TextView fields of VoucherUsedRecordActivity from the layout when
 * ButterKnife.bind runs, and nulls them in unbind. Each lookup is required, so a missing id or a
 * view of another type throws at bind time. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class VoucherUsedRecordActivity_ViewBinding implements Unbinder {
    private VoucherUsedRecordActivity activity;

    public VoucherUsedRecordActivity_ViewBinding(VoucherUsedRecordActivity target, View source) {
        this.activity = target;

        target.mCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mCardName'", TextView.class);
        target.mTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'mTimeTitle'", TextView.class);
        target.mTimeContent = Utils.findRequiredViewAsType(source, R.id.tv_time_content, "field 'mTimeContent'", TextView.class);
    }

    @Override
    public void unbind() {
        VoucherUsedRecordActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.mCardName = null;
        target.mTimeTitle = null;
        target.mTimeContent = null;
    }
}
