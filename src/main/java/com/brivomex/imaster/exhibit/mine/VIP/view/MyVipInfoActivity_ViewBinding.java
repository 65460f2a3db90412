/*
 * Binds the activity's annotated members: it finds the empty view and the list by id, failing if
 * either is missing or of another type, and loads the title string from resources. unbind nulls
 * the two view fields and may run only once, since a second call finds the target already cleared
 * and throws IllegalStateException. The title string stays set after unbind.
 */
package com.brivomex.imaster.exhibit.mine.VIP.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;

public class MyVipInfoActivity_ViewBinding implements Unbinder {
  private MyVipInfoActivity target;

  public MyVipInfoActivity_ViewBinding(MyVipInfoActivity target, View source) {
    this.target = target;

    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_vip_main_state_view, "field 'mEmptyView'", EFEmptyView.class);
    target.rv_vip_list = Utils.findRequiredViewAsType(source, R.id.rv_vip_list, "field 'rv_vip_list'", ParentRecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mVipTitle = res.getString(R.string.mine_vip_title);
  }

  @Override
  public void unbind() {
    MyVipInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.rv_vip_list = null;
  }
}
