/*
 * Binds each card voucher: a date range, title, image, a belonging line and a use button. The
 * button's label, background and click wiring depend on whether the current user is an audience
 * member and on the card's expired and used flags. Audience status is read once, at construction,
 * so a role change shows only in a new adapter. Clicks on the company card view, the use button
 * and the next button reach the host through child-click registration.
 */
package com.brivomex.imaster.exhibit.mine.voucher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.model.response.CardListNewResponse;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import java.util.List;

public class VoucherAdapter extends BaseQuickAdapter {
  private String noSubordinateText;
  private boolean audience;

  public VoucherAdapter(Context mContext, List<CardListNewResponse.ListBean> mData) {
    super(R.layout.card_write_new_adapter);
    this.mContext = mContext;
    this.mData = mData;
    noSubordinateText = App.getContext().getResources().getString(R.string.no_subordinate);
    audience = UserHelper.getInstance().isAudience();
  }

  @Override protected void convert(BaseViewHolder holder, Object item) {
    bindCard(holder,
        (CardListNewResponse.ListBean) item);
  }

  /**
   * 绑定卡券
   */
  protected void bindCard(BaseViewHolder holder, CardListNewResponse.ListBean data) {
    // Only the day parts of the two times are compared. If both fall on one day, e.g. 09:00 and
    // 17:00, the text is the full start date and time followed by "- 17:00". Otherwise both dates
    // are shown without times.
    String endTime = DateUtils.formatDate(data.getStartTime(), "yyyy.MM.dd");
    String startTime = DateUtils.formatDate(data.getEndTime(), "yyyy.MM.dd");

    String sssss = null;
    if (TextUtils.equals(endTime, startTime)) {
      sssss = DateUtils.formatDate(data.getStartTime(), "yyyy年MM月dd日 HH:mm")
          + " - "
          + DateUtils.formatDate(data.getEndTime(), "yyyy年MM月dd日 HH:mm").split(" ")[1];
    } else {
      sssss = DateUtils.formatDate(data.getStartTime(), "yyyy年MM月dd日")
          + " - "
          + DateUtils.formatDate(data.getEndTime(), "yyyy年MM月dd日");
    }
    holder.setText(R.id.tv_time, sssss);

    holder.setText(R.id.tv_en_card_write_title, data.getCardName());

    long currentTime = System.currentTimeMillis();

    // The use button is shown only while the current time lies inside the inclusive start-to-end
    // window. Outside it, the button is collapsed to zero size.
    if (data.getStartTime() <= currentTime && currentTime <= data.getEndTime()) {
      applyButtonVisibility(true, holder.getView(R.id.btn_use));
    } else {
      applyButtonVisibility(false, holder.getView(R.id.btn_use));
    }

   if (true) {
      TextView tvOverdue = (TextView) holder.getView(R.id.tv_overdue);
    }

    Button btnUse = (Button) holder.getView(R.id.btn_use);

    holder.addOnClickListener(R.id.tv_company_card_write);

    ImageView imageView = (ImageView) holder.getView(R.id.im_img);
    Glide.with(mContext)
        .load(data.getCardImg())
        .placeholder(R.drawable.ic_fun_default)
        .dontAnimate()
        .error(R.drawable.ic_fun_default)
        .into(imageView);

    // Audience members never see the next button. The belonging line names the exhibitor and the
    // giver for ACTOR cards, reads as a sponsor gift for SPONSOR cards, and is empty for any other
    // source.
    if (audience) {
      //观众
      holder.setVisible(R.id.btn_list_next, false);
      holder.setText(R.id.tv_belongs, TextUtils.equals(data.getSource(), "ACTOR") ? data.getExhibitorName() + " " + data.getSourceUserInfo().getName() + " 赠送" :
              (TextUtils.equals(data.getSource(), "SPONSOR") ? "主办赠送" : ""));
      // Expired takes priority over used, so an expired card shows the expired label even when it
      // is also used. Only a card that is neither expired nor used gets the use-button click
      // registered.
      if (data.isTimeStatus()) {
        holder.setVisible(R.id.btn_list_next, false);
        //过期
        btnUse.setText("已过期");
        btnUse.setBackground(mContext.getResources().getDrawable(R.drawable.btn_color_used));
      } else if (data.isStatus()) {
        //使用
        btnUse.setBackground(mContext.getResources().getDrawable(R.drawable.btn_color_used));
        btnUse.setText("已使用");
        holder.setVisible(R.id.btn_list_next, false);
      } else {
        btnUse.setBackground(mContext.getResources().getDrawable(R.drawable.btn_color));
        btnUse.setText("立即使用");
        holder.addOnClickListener(R.id.btn_use);
      }
    } else {
      //参展商
      holder.addOnClickListener(R.id.btn_list_next);
      if (data.isTimeStatus()) {
        holder.setVisible(R.id.btn_list_next, false);
        //过期
        btnUse.setText("已过期");
        btnUse.setBackground(mContext.getResources().getDrawable(R.drawable.btn_color_used));
      } else {
        holder.setVisible(R.id.btn_list_next, true);
        if (data.isStatus()) {
          //使用
          btnUse.setText("已使用");
          holder.setVisible(R.id.btn_list_next, false);
          btnUse.setBackground(mContext.getResources().getDrawable(R.drawable.btn_color_used));
        } else {
          holder.setVisible(R.id.btn_list_next, true);
          btnUse.setText("立即使用");
          holder.addOnClickListener(R.id.btn_use);
          btnUse.setBackground(mContext.getResources().getDrawable(R.drawable.btn_color));
          //未使用
        }
      }
      // Only the ACTOR and SPONSOR sources set tv_belongs here; for any other source the view
      // keeps whatever text the recycled row last held.
      if (TextUtils.equals(data.getSource(), "ACTOR")) {
        //公司卡券
        holder.setText(R.id.tv_belongs,
                mContext.getResources().getString(R.string.card_Belongs) + data.getUserInfo().getName());
      } else if (TextUtils.equals(data.getSource(), "SPONSOR")) {
        //平台卡券 - 主办赠送
        holder.setText(R.id.tv_belongs,
                mContext.getResources().getString(R.string.card_Belongs) + "暂无");
      }
    }
  }

  /**
   * Shows the view at 70 by 22 dp, converted to pixels, or hides it as GONE with zero width and
   * height. The params are set back on the view so the new size takes effect.
   */
  public void applyButtonVisibility(boolean visibility, View btnUse) {
    ViewGroup.LayoutParams lp = btnUse.getLayoutParams();
    if (visibility) {
      btnUse.setVisibility(View.VISIBLE);
      lp.width = ScreenUtil.dip2px(70f);
      lp.height = ScreenUtil.dip2px(22f);
    } else {
      btnUse.setVisibility(View.GONE);
      lp.height = 0;
      lp.width = 0;
    }
    btnUse.setLayoutParams(lp);
  }
}
