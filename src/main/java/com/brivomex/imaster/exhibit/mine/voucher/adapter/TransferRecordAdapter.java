/*
 * Fills each transfer record row with the card name, a fixed "given to" label, the recipient's
 * name and mobile, and the creation time as year-month-day hour:minute. The label and the colours
 * are read once in the constructor through the application context rather than once per row.
 */
package com.brivomex.imaster.exhibit.mine.voucher.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.model.response.CardListData;
import com.brivomex.imaster.exhibit.utils.DateUtils;

public class TransferRecordAdapter extends BaseQuickAdapter {

  private String givenToText;
  private int givingColor;
  private int defaultColor;
  private boolean audience;

  public TransferRecordAdapter() {
    super(R.layout.item_transfer_record_layout);
    audience = UserHelper.getInstance().isAudience();
    givenToText = App.getContext().getResources().getString(R.string.given_to);
    givingColor = App.getContext().getResources().getColor(R.color.color_27dace);
    defaultColor = App.getContext().getResources().getColor(R.color.colorc7c7c7);
  }

  @Override protected void convert(BaseViewHolder holder, Object item) {
    bindRecord(holder, (CardListData) item);
  }

  protected void bindRecord(BaseViewHolder holder, CardListData data) {
    // Each setText returns the holder, so the calls chain. getToUserInfo is dereferenced twice, so
    // every item needs a non-null recipient.
    holder.setText(R.id.tv_en_card_write_title, data.getCardName())
        .setText(R.id.tv_giving, givenToText)
        .setText(R.id.tv_name, data.getToUserInfo().getName())
        .setText(R.id.tv_phone, data.getToUserInfo().getMobile())
        .setText(R.id.tv_transfer_top, DateUtils.formatDate(data.getCreateTime(), "yyyy-MM-dd HH:mm"));
  }
}
