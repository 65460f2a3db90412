/*
 * Renders a user's VIP and value-added orders, each with icon, name, order type, localized status,
 * a validity line, price, an action button and a nested content list. The button's label depends
 * on the order state: SIGNED shows the pay label, any other state shows buy-again. A click on the
 * row or on a content entry opens VipOrderDetailsActivity for that order. A click on the button
 * compares its label text to choose between reopening the purchase screen and opening the order's
 * details.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.mine.buyviponline.view.BuyVipOnlineActivity;
import com.brivomex.imaster.exhibit.mine.buyviponline.view.VipOrderDetailsActivity;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.LoginGuard;
import com.brivomex.imaster.exhibit.utils.MoneyFormatter;

import java.util.List;

public class OrderVipListAdapter extends BaseQuickAdapter<IncrementOrMembersListBean, BaseViewHolder> {
    /**
     * Replaced on every bind, as is contentAdapter.
     */
    private LinearLayoutManager layoutManager;
    private Context context;
    private BuyVipOnlineContentAdapter contentAdapter;

    public OrderVipListAdapter(Context context, List<IncrementOrMembersListBean> data) {
        super(R.layout.item_order_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IncrementOrMembersListBean item) {
        bindItem(helper, item);

    }

    protected void bindItem(BaseViewHolder helper, IncrementOrMembersListBean item) {
        ImageView iv_vip_logo = helper.getView(R.id.item_iv_order_vip_logo);
        Glide.with(context).load(item.getMembershipIcon())
                .dontAnimate()
                .into(iv_vip_logo);
        // Order type 0 is labelled a package and any other value a value-added service; the SIGNED
        // test for the button label matches case exactly, unlike the uppercase comparisons in
        // getStatusText and buildPeriodText, and getOrderState must not be null.
        helper.setText(R.id.item_tv_order_vip_title, item.getFunctionPackageName())
                .setText(R.id.item_tv_order_title, item.getOrderType()== 0? context.getString(R.string.buy_vip_online_package):context.getString(R.string.buy_vip_online_value_added))
                .setText(R.id.item_tv_order_status, getStatusText(item.getOrderState()))
                .setText(R.id.item_tv_order_vip_content_time, buildPeriodText(item))
                .setText(R.id.tv_order_vip_click, item.getOrderState().equals("SIGNED") ? App.getContext().getString(R.string.vipTopay):App.getContext().getString(R.string.vipBuyAgain))
                .setText(R.id.item_tv_order_vip_online_money, MoneyFormatter.formatMoney(String.valueOf(item.getAmountPaid())));
        RecyclerView rv_item_content_list = helper.getView(R.id.item_rv_order_vip_content_list);
        // A new layout manager per bind, because a LinearLayoutManager cannot be attached to two
        // RecyclerViews.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        //给子项目的数据
        contentAdapter = new BuyVipOnlineContentAdapter(item.getContent());
        rv_item_content_list.setLayoutManager(layoutManager);
        rv_item_content_list.setHasFixedSize(true);
        rv_item_content_list.setAdapter(contentAdapter);
        // Captured so the click handler reads the label as it reads at click time.
        TextView mTvOrderVipClick = helper.getView(R.id.tv_order_vip_click);
        // A content entry click opens the details of the outer order and ignores the entry's
        // position.
        contentAdapter.setItemClickListener(new com.brivomex.imaster.exhibit.mine.buyviponline.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VipOrderDetailsActivity.start(context, item, "OrderVipListActivity", item.getId());

            }
        });

        helper.getView(R.id.tv_order_vip_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen from the visible label text, not from the order state
                // directly.
                onActionClick(mTvOrderVipClick.getText().toString(), item);
            }
        });
        helper.getView(R.id.item_all_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipOrderDetailsActivity.start(context, item, "OrderVipListActivity", item.getId());
            }
        });
    }

    private void onActionClick(String action, IncrementOrMembersListBean item) {
        // The buy-again label reopens the purchase screen; any other label, such as the pay label
        // on SIGNED orders, opens the order details.
        if (TextUtils.equals(action, App.getContext().getString(R.string.vipBuyAgain))) {
            // When checkExhibitorRegister returns true, the click does nothing more.
            if (LoginGuard.checkExhibitorRegister(context))
                return;
            Intent intent = new Intent(context, BuyVipOnlineActivity.class);
            // Package orders (type 0) send an empty tag and all others send "valueAdded", so the
            // purchase screen learns which kind to show.
            intent.putExtra("buyVipOnlineTag", item.getOrderType() == 0 ? "" : "valueAdded");
            context.startActivity(intent);
        } else {
            VipOrderDetailsActivity.start(context, item, "OrderVipListActivity", item.getId());
        }
    }

    private String buildPeriodText(IncrementOrMembersListBean item) {
        StringBuffer stringBuffer = new StringBuffer();
        // A PAID state in any case shows the label, the begin time, "-" and the end time; other
        // states show the cycle number and unit, as the purchase list does.
        if (item.getOrderState().toUpperCase().equals("PAID")) {
            stringBuffer.append(context.getString(R.string.mine_vip_text_effective_period)).append(item.getPackageBeginTime()).append("-").append(item.getPackageEndTime());
        } else {
            stringBuffer.append(context.getString(R.string.mine_vip_text_effective_period)).append(item.getCycleNumber()).append("/").append(DateUtils.formatCycleUnit(item.getCycleUnit()));
        }
        return stringBuffer.toString();
    }


    private String getStatusText(final String status) {
        // Upper-casing makes matching case-insensitive, so "paid" still maps to the paid text; a
        // null status throws here.
        String statusUpperCase = status.toUpperCase();
        int index;
        // Two steps: the state name maps to an index from 0 to 5, then the index maps to a
        // localized string.
        switch (statusUpperCase) {
            case "SIGNED":
                index = 0;
                break;
            case "PAID":
                index = 1;
                break;
            case "CANCELLED":
                index = 2;
                break;
            case "REFUNDED":
                index = 3;
                break;
            case "EXPIRED":
                index = 4;
                break;
            case "ABORT":
                index = 5;
                break;
            default:
                index = -1;
        }
        switch (index) {
            case 0:
                return context.getString(R.string.viporderWaitingForpayment);
            case 1:
                return App.getContext().getString(R.string.Paid);
            case 2:
                return context.getString(R.string.viporderCancelled);
            case 3:
                return context.getString(R.string.viporderRefunded);
            case 4:
                return context.getString(R.string.viporderExpired);
            case 5:
                return context.getString(R.string.viporiderForcedTermination);
        }
        // Unknown states (index -1) fall through to the waiting-for-payment text, the same as
        // SIGNED.
        return context.getString(R.string.viporderWaitingForpayment);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
