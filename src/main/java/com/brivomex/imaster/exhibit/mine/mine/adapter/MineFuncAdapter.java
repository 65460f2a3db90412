/*
 * Fills function-list rows: each row shows the entry's title and its icon, which Glide loads from
 * the entry's URL, with a default icon shown while loading and on error.
 */
package com.brivomex.imaster.exhibit.mine.mine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.config.model.MineFunctionModel;

public class MineFuncAdapter extends BaseQuickAdapter<MineFunctionModel, BaseViewHolder> {
  @Override
  protected void convert(BaseViewHolder helper, MineFunctionModel item) {
    // Binding is delegated to the protected bindItem, so a subclass can change how a row is
    // filled.
    bindItem(helper, item);
  }

  protected void bindItem(BaseViewHolder helper, MineFunctionModel item) {
    helper.setText(R.id.tv_item_name, item.getTitle());
    ImageView view = helper.getView(R.id.iv_item_logo);
    // Placeholder and error both use ic_fun_default, so a row still shows an icon when the URL is
    // empty or fails; dontAnimate switches off the transition into the loaded image.
    Glide.with(mContext)
            .load(item.getIconUrl())
            .placeholder(R.drawable.ic_fun_default)
            .dontAnimate()
            .error(R.drawable.ic_fun_default)
            .into(view);
  }

  protected MineFuncAdapter() {
    super(0);
  }
}
