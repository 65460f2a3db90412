/*
 * Binds SplashActivity's views, reload click and strings. The constructor looks up each required
 * view by id and casts it into the activity's fields, wires the reload button to onClickReload
 * through a debouncing listener, and reads four strings from the source view's resources. unbind
 * clears the view fields and the listener, and may run only once.
 */
package com.brivomex.imaster.exhibit.splash.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.AdView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View reloadView;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.mImageContent = Utils.findRequiredViewAsType(source, R.id.iv_splash_content, "field 'mImageContent'", ImageView.class);
    target.mBottomContent = Utils.findRequiredViewAsType(source, R.id.ll_splash_bottom_content, "field 'mBottomContent'", AutoRelativeLayout.class);
    target.mViewRoot = Utils.findRequiredViewAsType(source, R.id.view, "field 'mViewRoot'", AutoFrameLayout.class);
    target.mImageAd = Utils.findRequiredViewAsType(source, R.id.iv_splash_ad, "field 'mImageAd'", AdView.class);
    // Throws if the id is missing; the message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.btn_splash_reload, "field 'mBtnReload' and method 'onClickReload'");
    target.mBtnReload = Utils.castView(view, R.id.btn_splash_reload, "field 'mBtnReload'", Button.class);
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReload(v);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resource strings are copied once here and are not cleared by unbind.
    target.mTipNetError = res.getString(R.string.base_toast_network_error);
    target.mStrNewVersion = res.getString(R.string.splash_new_version_tip);
    target.mVersionUpdate = res.getString(R.string.splash_version_update);
    target.mLoadError = res.getString(R.string.base_toast_network_error);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageContent = null;
    target.mBottomContent = null;
    target.mViewRoot = null;
    target.mImageAd = null;
    target.mBtnReload = null;

    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
