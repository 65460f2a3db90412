/*
 * Binds TCMainActivity's content panel and tab bar fields from its view tree. unbind clears both
 * fields and throws if it is called a second time.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.exhibit.R;

public class TCMainActivity_ViewBinding implements Unbinder {
  private TCMainActivity target;

  /**
   * This searches the window's decor view, so setContentView must already have run, or the
   * required lookups throw.
   */
  public TCMainActivity_ViewBinding(TCMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TCMainActivity_ViewBinding(TCMainActivity target, View source) {
    this.target = target;

    target.flChange = Utils.findRequiredViewAsType(source, R.id.contentPanel, "field 'flChange'", FrameLayout.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tabaaahost, "field 'mTab'", EFTab.class);
  }

  @Override
  public void unbind() {
    TCMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flChange = null;
    target.mTab = null;
  }
}
