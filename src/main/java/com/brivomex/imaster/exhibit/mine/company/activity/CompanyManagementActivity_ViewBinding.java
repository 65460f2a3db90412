/*
 * Connects CompanyManagementActivity's annotated fields and its click handler to the inflated
 * layout. The constructor looks up each required view by id and casts the three entry containers
 * to AutoRelativeLayout. It stores the two divider views, routes clicks on the three entries and
 * on the exhibits entry to onViewClicked, and loads the title string. unbind undoes all of this
 * exactly once: it clears the activity's fields, detaches every listener, drops the held views and
 * refuses a second call.
 */
package com.brivomex.imaster.exhibit.mine.company.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class CompanyManagementActivity_ViewBinding implements Unbinder {
    private CompanyManagementActivity target;

    /**
     * The four clickable views are held here so unbind can detach their listeners. The exhibits
     * entry has no field on the activity and is referenced only here.
     */
    private View companyInfoView;
    private View staffView;
    private View questionnaireView;
    private View exhibitsView;

    public CompanyManagementActivity_ViewBinding(CompanyManagementActivity target, View source) {
        this.target = target;


        View viewV;


        // findRequiredView fails, naming the field and the method in its message, when the id is
        // missing from the layout, so the layout and the activity's annotations must stay in step.
        viewV = Utils.findRequiredView(source, R.id.layout_company_info,
                "field 'rl_layout_company_info' and method 'onViewClicked'");
        target.rl_layout_company_info = Utils.castView(viewV, R.id.layout_company_info,
                "field 'rl_layout_company_info'", AutoRelativeLayout.class);
        companyInfoView = viewV;
        // DebouncingOnClickListener merges taps that arrive together into one onViewClicked call,
        // so a quick double tap does not start the same screen twice.
        viewV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });

        viewV = Utils.findRequiredView(source, R.id.layout_staff_management,
                "field 'rl_layout_staff_management' and method 'onViewClicked'");
        target.rl_layout_staff_management = Utils.castView(viewV, R.id.layout_staff_management,
                "field 'rl_layout_staff_management'", AutoRelativeLayout.class);
        staffView = viewV;
        viewV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });

        viewV = Utils.findRequiredView(source, R.id.layout_questionnaire_management,
                "field 'rl_layout_questionnaire_management' and method 'onViewClicked'");
        target.rl_layout_questionnaire_management = Utils.castView(viewV,
                R.id.layout_questionnaire_management, "field 'rl_layout_questionnaire_management'",
                AutoRelativeLayout.class);
        questionnaireView = viewV;
        viewV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });

        viewV = Utils.findRequiredView(source, R.id.layout_company_info_line,
                "field 'v_layout_company_info_line'");
        target.v_layout_company_info_line = viewV;

        viewV = Utils.findRequiredView(source, R.id.layout_staff_management_line,
                "field 'v_layout_staff_management_line'");
        target.v_layout_staff_management_line = viewV;

        viewV = Utils.findRequiredView(source, R.id.layout_exhibits_management,
                "method 'onViewClicked'");
        this.exhibitsView = viewV;
        viewV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });

        // The title is read from the resources of the source view's context, which fills the field
        // marked with @BindString.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mTitleName = res.getString(R.string.company_management);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and then set to null, which makes unbind one-shot: a
        // second call finds null and throws.
        CompanyManagementActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rl_layout_company_info = null;
        target.rl_layout_staff_management = null;
        target.rl_layout_questionnaire_management = null;
        target.v_layout_company_info_line = null;
        target.v_layout_staff_management_line = null;

        // Each listener is removed before its view is dropped, so the views stop referencing the
        // activity through the anonymous listeners.
        companyInfoView.setOnClickListener(null);
        companyInfoView = null;
        staffView.setOnClickListener(null);
        staffView = null;
        questionnaireView.setOnClickListener(null);
        questionnaireView = null;
        exhibitsView.setOnClickListener(null);
        exhibitsView = null;
    }
}
