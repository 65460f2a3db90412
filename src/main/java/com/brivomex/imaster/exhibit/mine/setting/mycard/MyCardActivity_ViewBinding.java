/*
 * Connects MyCardActivity to its layout. The constructor finds the required iv_card view, casts it
 * into the activity's ivCard field and routes its debounced clicks to onViewClicked. unbind clears
 * that field and the listener.
 */
package com.brivomex.imaster.exhibit.mine.setting.mycard;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class MyCardActivity_ViewBinding implements Unbinder {
  private MyCardActivity target;

  private View ivCardView;

  public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_card, "field 'ivCard' and method 'onViewClicked'");
    target.ivCard = Utils.castView(view, R.id.iv_card, "field 'ivCard'", ImageView.class);
    ivCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyCardActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding can happen only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCard = null;

    ivCardView.setOnClickListener(null);
    ivCardView = null;
  }
}
