/*
 * Connects RegisteredActivity to its layout: it fills the back link, the two language labels, the
 * tab layout and the pager, and sets six string fields from resources. The back link click goes to
 * onViewClicked(View), and the language area click goes to the no-argument onViewClicked().
 * unbind() nulls those fields and removes both listeners, and it may run only once.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.AutoHeightViewPager;

public class RegisteredActivity_ViewBinding implements Unbinder {
    private RegisteredActivity target;

    /**
     * Held so unbind() can remove the listeners; the language area has no field on the activity,
     * so this is its only reference.
     */
    private View goBackView;
    private View languageTypeView;

    public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
        this.target = target;

        target.mLanguageTypeEnglish = Utils.findRequiredViewAsType(source, R.id.tv_language_type_english, "field 'mLanguageTypeEnglish'", TextView.class);
        target.mLanguageType = Utils.findRequiredViewAsType(source, R.id.tv_login_language_type, "field 'mLanguageType'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.go_back_login, "field 'mGoBackLogin' and method 'onViewClicked'");
        target.mGoBackLogin = Utils.castView(view, R.id.go_back_login, "field 'mGoBackLogin'", TextView.class);
        goBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.xtab_content, "field 'tabLayout'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.autoFrameLayout, "field 'viewPager'", AutoHeightViewPager.class);
        // Looked up only for its click handler, so the description names the method alone; this
        // listener calls the no-argument overload, which the activity uses for the language
        // toggle.
        view = Utils.findRequiredView(source, R.id.layout_language_type, "method 'onViewClicked'");
        languageTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        // Resolved once through the root view's context, so the labels reflect the language in
        // force when binding happens; a language switch relies on recreate() to bind them again.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mDialogLoading = res.getString(R.string.dialog_loding);
        target.mLanguageCN = res.getString(R.string.text_login_language_type);
        target.mLanguageCnEnglish = res.getString(R.string.text_login_language_type_cn_english);
        target.mLanguageEN = res.getString(R.string.text_login_language_type_english);
        target.mLanguageEnEnglish = res.getString(R.string.text_login_language_type_en_english);
        target.mHandleFail = res.getString(R.string.base_handle_failed);
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws, so callers guard with their own null
        // check on the unbinder.
        RegisteredActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLanguageTypeEnglish = null;
        target.mLanguageType = null;
        target.mGoBackLogin = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Detaching both listeners drops the activity references held by the anonymous classes.
        goBackView.setOnClickListener(null);
        goBackView = null;
        languageTypeView.setOnClickListener(null);
        languageTypeView = null;
    }
}
