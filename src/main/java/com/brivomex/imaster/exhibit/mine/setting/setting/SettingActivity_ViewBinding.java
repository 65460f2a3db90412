/*
 * Binds the settings screen's layout views and string resources into a SettingActivity and sends
 * its clickable rows to one shared click handler. The constructor looks up each required view in
 * the given root and stores it in the activity's fields. For each clickable row it keeps a private
 * reference and attaches a debounced listener that forwards to target.onViewClicked. It then
 * copies localized strings from the root's resources into the activity. unbind reverses this once:
 * it clears the activity's view fields and detaches every listener.
 */
package com.brivomex.imaster.exhibit.mine.setting.setting;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Holds the bound activity and one reference per click-wired view, so unbind can detach each
 * listener; several of these views are never stored on the activity.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null and treats null as the
     * already-cleared marker.
     */
    private SettingActivity target;

    /**
     * Each of these holds a view that got a click listener in the constructor; unbind removes the
     * listener and then nulls the field.
     */
    private View viewSettingDemand;
    private View viewChangeRole;
    private View viewChangeExhibit;
    private View viewVersion;
    private View viewSettingInfo;
    private View viewSettingCard;
    private View viewSettingAbout;
    private View viewSettingFeedback;
    private View viewSettingDelete;
    private View viewSettingTerms;
    private View viewSettingLanguage;
    private View viewUserTerms;
    private View viewChangePwd;
    private View viewAccountSecurity;

    /**
     * source must be the root whose subtree contains every id looked up here; a missing id, or a
     * view of the wrong type, makes the Butter Knife lookup throw while binding.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // The quoted description is used only in the error message raised when the view is missing
        // or has the wrong type.
        target.ivSettingAvatar = Utils.findRequiredViewAsType(source, R.id.iv_setting_avatar, "field 'ivSettingAvatar'", ImageView.class);
        target.tvSettingName = Utils.findRequiredViewAsType(source, R.id.tv_setting_name, "field 'tvSettingName'", TextView.class);
        target.tvSettingGrade = Utils.findRequiredViewAsType(source, R.id.tv_setting_grade, "field 'tvSettingGrade'", TextView.class);
        target.tvSettingCompany = Utils.findRequiredViewAsType(source, R.id.tv_setting_company, "field 'tvSettingCompany'", TextView.class);
        target.tvCaching = Utils.findRequiredViewAsType(source, R.id.tv_caching, "field 'tvCaching'", TextView.class);
        target.mTextCurrentLanguage = Utils.findRequiredViewAsType(source, R.id.tv_setting_language_name, "field 'mTextCurrentLanguage'", TextView.class);

        View view;
        // A row that is both a field and clickable is found once as a plain View and then cast, so
        // the same instance receives the field and the listener.
        view = Utils.findRequiredView(source, R.id.layout_setting_demand, "field 'layout_setting_demand' and method 'onViewClicked'");
        target.layout_setting_demand = Utils.castView(view, R.id.layout_setting_demand, "field 'layout_setting_demand'", AutoRelativeLayout.class);
        viewSettingDemand = view;
        // Butter Knife's debouncing listener rejects clicks on any debounced view from the moment
        // one is accepted until the main thread runs its re-enable step, so a quick double tap
        // reaches onViewClicked once; every row shares that single handler, which receives the
        // clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_setting_to_selectcharacter, "field 'mLayoutChangeRole' and method 'onViewClicked'");
        target.mLayoutChangeRole = Utils.castView(view, R.id.layout_setting_to_selectcharacter, "field 'mLayoutChangeRole'", AutoRelativeLayout.class);
        viewChangeRole = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_setting_to_selectexhibit, "field 'mLayoutChangeExhibit' and method 'onViewClicked'");
        target.mLayoutChangeExhibit = Utils.castView(view, R.id.layout_setting_to_selectexhibit, "field 'mLayoutChangeExhibit'", AutoRelativeLayout.class);
        viewChangeExhibit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Bound without a type argument, so the field gets the View exactly as found, with no cast
        // check.
        target.view_selectexhibit_line = Utils.findRequiredView(source, R.id.layout_setting_to_selectexhibit_view, "field 'view_selectexhibit_line'");
        target.view_setting_line = Utils.findRequiredView(source, R.id.view_setting_line, "field 'view_setting_line'");

        target.tvSettingDemand = Utils.findRequiredViewAsType(source, R.id.tv_setting_demand, "field 'tvSettingDemand'", TextView.class);

        view = Utils.findRequiredView(source, R.id.layout_setting_version, "field 'versionLayout' and method 'onViewClicked'");
        target.versionLayout = Utils.castView(view, R.id.layout_setting_version, "field 'versionLayout'", RelativeLayout.class);
        viewVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvViesion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvViesion'", TextView.class);
        // From here on the rows are only wired for clicks and get no field on the activity, so the
        // private references are the only handles unbind has for removing their listeners.
        view = Utils.findRequiredView(source, R.id.layout_setting_info, "method 'onViewClicked'");
        viewSettingInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_setting_card, "method 'onViewClicked'");
        viewSettingCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_setting_about, "method 'onViewClicked'");
        viewSettingAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_setting_feedback, "method 'onViewClicked'");
        viewSettingFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_setting_delete, "method 'onViewClicked'");
        viewSettingDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_setting_terms, "method 'onViewClicked'");
        viewSettingTerms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
       view = Utils.findRequiredView(source, R.id.rl_setting_language, "method 'onViewClicked'");
        viewSettingLanguage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_setting_user_terms, "method 'onViewClicked'");
        viewUserTerms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_setting_change_pwd, "method 'onViewClicked'");
        viewChangePwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_account_security, "method 'onViewClicked'");
        viewAccountSecurity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Strings are resolved once at bind time through the root's context, so they match the
        // configuration, such as locale, active then; they are not refreshed until the activity is
        // bound again.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mLanguageChinese = res.getString(R.string.language_setting_chinese_label);
        target.mLanguageEnglish = res.getString(R.string.language_setting_english_label);
        target.mTitleName = res.getString(R.string.setting_title_name);
        target.mDialogTitle = res.getString(R.string.dialog_tips);
        target.mDialogCancel = res.getString(R.string.dialog_btncancel);
        target.mDialogConfirm = res.getString(R.string.dialog_exit);
        target.mDialogContent = res.getString(R.string.dialog_exit_content);
        target.mStrNoneVersion = res.getString(R.string.setting_none_version);
        target.mStrNewVersion = res.getString(R.string.splash_new_version_tip);
        target.mVersionUpdate = res.getString(R.string.splash_version_update);
        target.mCancel = res.getString(R.string.invite_label_cancel);
    }

    /**
     * Must run at most once per binding; a second call finds target null and throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first makes any later call fail at the guard above.
        this.target = null;

        // Only the view fields are nulled; the string fields copied from resources stay on the
        // activity.
        target.ivSettingAvatar = null;
        target.tvSettingName = null;
        target.tvSettingGrade = null;
        target.tvSettingCompany = null;
        target.tvCaching = null;
        target.mTextCurrentLanguage = null;
        target.layout_setting_demand = null;
        target.mLayoutChangeRole = null;
        target.mLayoutChangeExhibit = null;
        target.view_selectexhibit_line = null;
        target.view_setting_line = null;
        target.tvSettingDemand = null;
        target.versionLayout = null;
        target.tvViesion= null;

        // Each listener is removed before its reference is dropped, so the view stops forwarding
        // clicks to the activity after unbinding.
        viewSettingDemand.setOnClickListener(null);

        viewSettingDemand = null;

        viewChangeRole.setOnClickListener(null);
        viewChangeRole = null;
        viewChangeExhibit.setOnClickListener(null);
        viewChangeExhibit = null;
        viewVersion.setOnClickListener(null);

        viewVersion = null;
        viewSettingInfo.setOnClickListener(null);

        viewSettingInfo = null;
        viewSettingCard.setOnClickListener(null);

        viewSettingCard = null;
        viewSettingAbout.setOnClickListener(null);

        viewSettingAbout = null;
        viewSettingFeedback.setOnClickListener(null);

        viewSettingFeedback = null;
        viewSettingDelete.setOnClickListener(null);

        viewSettingDelete = null;
        viewSettingTerms.setOnClickListener(null);

        viewSettingTerms = null;
        viewSettingLanguage.setOnClickListener(null);

        viewSettingLanguage = null;
        viewUserTerms.setOnClickListener(null);

        viewUserTerms = null;
        viewChangePwd.setOnClickListener(null);

        viewChangePwd = null;
        viewAccountSecurity.setOnClickListener(null);

        viewAccountSecurity = null;
    }
}
