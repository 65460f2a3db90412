/*
 * Assigns TemplateFragment's six views and six string resources from the inflated layout, failing
 * at bind time if a view id is missing, and nulls the views on unbind. The strings are read once
 * from the source view's resources, and tipsDefaultName set here may later be replaced by the
 * fragment's own setup.
 */
package com.brivomex.imaster.exhibit.demand.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class TemplateFragment_ViewBinding implements Unbinder {
    private TemplateFragment target;

    public TemplateFragment_ViewBinding(TemplateFragment target, View source) {
        this.target = target;

        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_fragment_template_name, "field 'et_name'", EditText.class);
        target.et_num = Utils.findRequiredViewAsType(source, R.id.et_fragment_template_num, "field 'et_num'", EditText.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_fragment_template_info, "field 'tv_info'", TextView.class);
        target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
        target.mTvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'mTvProductNum'", TextView.class);
        target.mTvSimple = Utils.findRequiredViewAsType(source, R.id.tv_simple, "field 'mTvSimple'", TextView.class);

        // Strings follow the locale at bind time and are left unchanged by unbind.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mStrProductName = res.getString(R.string.str_product_desc);
        target.mStrProductNameValue = res.getString(R.string.str_product_desc_value);
        target.mStringProductNum = res.getString(R.string.str_product_num);
        target.mStringProductNumValue = res.getString(R.string.str_product_num_value);
        target.mStringProductNumValue2 = res.getString(R.string.str_product_num_value2);
        target.tipsDefaultName = res.getString(R.string.str_xxx);
    }

    @Override
    public void unbind() {
        TemplateFragment target = this.target;
        // Clearing target first makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_name = null;
        target.et_num = null;
        target.tv_info = null;
        target.mTvProductName = null;
        target.mTvProductNum = null;
        target.mTvSimple = null;
    }
}
