/*
 * Binds each employee record into an adapter_employees row and registers the assign button as a
 * child click, so the hosting screen's item-child listener receives it. Each row shows the name,
 * the post and the head image as a circular bitmap. The context and the list are assigned straight
 * to the base adapter's fields, so rows read from the caller's own list instance.
 */
package com.brivomex.imaster.exhibit.mine.voucher.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.EmployeeDetailData;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;

import java.util.List;

public class EmployeesListAdapter extends BaseQuickAdapter {

  public EmployeesListAdapter(Context mContext, List<EmployeeDetailData> mData) {
    super(R.layout.adapter_employees);
    this.mContext = mContext;
    this.mData = mData;
  }

  @Override protected void convert(BaseViewHolder helper, Object item) {
    bindEmployee(helper,
        (EmployeeDetailData) item);
  }

  protected void bindEmployee(BaseViewHolder helper, EmployeeDetailData data) {
    helper.setText(R.id.tv_staff_name, data.getName());

    helper.setText(R.id.tv_staff_rank, data.getPost());

    loadImage(helper, data);

    // The click reaches only a listener set with setOnItemChildClickListener;
    // EmployeesListActivity uses it to assign a card to this row's employee.
    helper.addOnClickListener(R.id.btn_assign);
  }

  /**
   * The default user icon shows while the image loads and when loading fails, disk caching is off,
   * and dontAnimate drops the transition so the circle crop appears at once.
   */
  private void loadImage(BaseViewHolder helper, EmployeeDetailData data) {
    ImageView imageView = helper.getView(R.id.iv_staff_icon);
    Glide.with(mContext)
        .asBitmap()
        .load(data.getHeadImage())
        .error(R.drawable.default_user_icon)
        .placeholder(R.drawable.default_user_icon).dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .transform(new GlideCircleTransform(mContext))
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(imageView);
  }
}
