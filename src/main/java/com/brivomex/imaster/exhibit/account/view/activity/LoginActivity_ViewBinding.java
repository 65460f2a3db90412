/*
 * Wires a LoginActivity's views, click handlers and string resources from a root view, and undoes
 * the view wiring on unbind. The constructor finds each required view by id and assigns it to the
 * activity's fields. It attaches debounced click listeners that forward to the activity's two
 * onViewClicked overloads, and copies six strings out of the resources. The views carrying
 * listeners are also kept here so that unbind can detach them. unbind may run only once, because
 * it clears target first and a second call throws.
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

public class LoginActivity_ViewBinding implements Unbinder {

  private LoginActivity target;

  private View viewGoBackLogin;

  private View viewLanguageTypeLayout;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mLanguageTypeEnglish = Utils.findRequiredViewAsType(source, R.id.tv_language_type_english, "field 'mLanguageTypeEnglish'", TextView.class);
    target.mLanguageType = Utils.findRequiredViewAsType(source, R.id.tv_login_language_type, "field 'mLanguageType'", TextView.class);
    View view;
    // The go-back view is both a field and a click source, so it is looked up once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.go_back_login, "field 'mGoBackLogin' and method 'onViewClicked'");
    target.mGoBackLogin = Utils.castView(view, R.id.go_back_login, "field 'mGoBackLogin'", TextView.class);
    viewGoBackLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The go-back click passes the clicked view, while the language layout below calls the
        // no-argument overload.
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.xtab_content, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.autoFrameLayout, "field 'viewPager'", AutoHeightViewPager.class);
    // The language layout is not stored on the activity; this binding holds it only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.layout_language_type, "method 'onViewClicked'");
    viewLanguageTypeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Strings are resolved once at bind time from the source view's context, and unbind leaves
    // them set on the activity.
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
    LoginActivity target = this.target;
    // Clearing target before nulling fields makes a repeated unbind fail fast instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLanguageTypeEnglish = null;
    target.mLanguageType = null;
    target.mGoBackLogin = null;
    target.tabLayout = null;
    target.viewPager = null;

    viewGoBackLogin.setOnClickListener(null);
    viewGoBackLogin = null;
    viewLanguageTypeLayout.setOnClickListener(null);
    viewLanguageTypeLayout = null;
  }
}
