/*
 * Binds each membership or value-added package to a row with icon, name, validity period, price, a
 * radio button and a nested list of the package's content. A click on the radio button, on the
 * whole row, or on any nested content entry reports that row's layout position to one shared
 * OnItemClickListener, which must be set before any click. The selection lives in each bean's
 * check flag; updateChecked moves the flag from one position to another and refreshes both rows.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.MoneyFormatter;

import java.util.List;

public class BuyVipOnlineAdapter extends BaseQuickAdapter<IncrementOrMembersListBean, BaseViewHolder> {
    /**
     * Replaced on every bind, as is contentAdapter, so both refer only to the most recently bound
     * row.
     */
    private LinearLayoutManager layoutManager;
    private BuyVipOnlineContentAdapter contentAdapter;
    /**
     * The same list instance is given to the base adapter, so updateChecked edits the beans that
     * are on screen.
     */
    private List<IncrementOrMembersListBean> data;
    private Context context;
    private com.brivomex.imaster.exhibit.mine.buyviponline.listener.OnItemClickListener itemClickListener;
    /**
     * -1 means nothing is selected; updateChecked overwrites it.
     */
    private int checkedPosition = -1;//未选中

    public BuyVipOnlineAdapter(Context context, List<IncrementOrMembersListBean> data) {
        super(R.layout.item_buy_vip_online_list, data);
        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IncrementOrMembersListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, IncrementOrMembersListBean item) {
        ImageView iv_vip_logo = helper.getView(R.id.item_iv_buy_vip_online_vip_logo);
        RadioButton rb_check = helper.getView(R.id.item_rb_buy_vip_online_check);
        Glide.with(context).load(item.getMembershipIcon())
                .dontAnimate()
                .into(iv_vip_logo);
        // The validity text is the label, the cycle number, a slash and the formatted unit; a
        // cycle number of 12 gives the label, then "12/", then the unit text.
        helper.setText(R.id.item_tv_buy_vip_online_title, item.getFunctionPackageName())
                .setText(R.id.item_tv_vip_content_title, new StringBuffer().append(context.getString(R.string.mine_vip_text_effective_period)).append(item.getCycleNumber()).append("/").append(DateUtils.formatCycleUnit(item.getCycleUnit())))
                .setText(R.id.item_tv_buy_vip_online_money, MoneyFormatter.formatMoney(String.valueOf(item.getAmountPaid())));
        RecyclerView rv_item_content_list = helper.getView(R.id.item_rv_vip_content_list);
        // A fresh layout manager per bind, because a RecyclerView cannot share a
        // LinearLayoutManager with another RecyclerView.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        //给子项的数据
        contentAdapter = new BuyVipOnlineContentAdapter(item.getContent());
        rv_item_content_list.setLayoutManager(layoutManager);
        rv_item_content_list.setHasFixedSize(true);
        rv_item_content_list.setAdapter(contentAdapter);
        // The radio button is set from the bean's flag on each bind, so a recycled row shows its
        // own item's state.
        rb_check.setChecked(item.getCheck());
        // A nested content click ignores the nested position and reports the outer row instead.
        contentAdapter.setItemClickListener(position -> onContentClick(helper, position));
        rb_check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onCheckClick(helper, v);
            }
        });
        helper.getView(R.id.all_item_buy_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewClick(helper, v);
            }
        });
    }

    private void onContentClick(BaseViewHolder helper, int position) {
        // The layout position is read at click time, so it stays current even if rows moved after
        // binding.
        int item_position = helper.getLayoutPosition();
        // There is no null check, so setItemClickListener must have been called before any click.
        BuyVipOnlineAdapter.this.itemClickListener.onItemClick(item_position);
    }

    private void onCheckClick(BaseViewHolder helper, View v) {
        int item_position = helper.getLayoutPosition();
        BuyVipOnlineAdapter.this.itemClickListener.onItemClick(item_position);
    }

    private void onItemViewClick(BaseViewHolder helper, View v) {
        int item_position = helper.getLayoutPosition();
        BuyVipOnlineAdapter.this.itemClickListener.onItemClick(item_position);
    }

    /**
     * Both positions must be valid indexes into data; moving from 0 to 2 clears bean 0, sets bean
     * 2 and refreshes rows 0 and 2, and equal positions leave the bean checked.
     */
    public void updateChecked(int oldPosition, int newPosition) {
        checkedPosition = oldPosition;
        data.get(checkedPosition).setCheck(false);//原来源数据原来值为true 改为false
        data.get(newPosition).setCheck(true);
        notifyItemChanged(checkedPosition);//刷新原数据
        notifyItemChanged(newPosition);//刷新新数据
    }

    public void setItemClickListener(com.brivomex.imaster.exhibit.mine.buyviponline.listener.OnItemClickListener mItemClickListener) {
        itemClickListener = mItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply positions.
        return position;
    }
}
