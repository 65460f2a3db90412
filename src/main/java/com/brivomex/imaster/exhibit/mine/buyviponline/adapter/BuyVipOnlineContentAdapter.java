/*
 * Lists the content entries of one package, each with a name and a limit per cycle unit, and
 * passes a click on any entry to an optional OnItemClickListener.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersContentBean;
import com.brivomex.imaster.exhibit.utils.DateUtils;

import java.util.List;

public class BuyVipOnlineContentAdapter extends BaseQuickAdapter<IncrementOrMembersContentBean, BaseViewHolder> {
    private com.brivomex.imaster.exhibit.mine.buyviponline.listener.OnItemClickListener itemClickListener;

    /**
     * The raw list's elements must be IncrementOrMembersContentBean instances, because convert
     * receives them as that type.
     */
    public BuyVipOnlineContentAdapter(List data) {
        super(R.layout.item_buy_vip_online_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncrementOrMembersContentBean item) {
        bindContent(helper, item);
    }

    protected void bindContent(BaseViewHolder helper, IncrementOrMembersContentBean item) {

        // The second text is the cycle limit, a slash and the formatted unit; a limit of 5 gives
        // "5/" followed by the unit text.
        helper.setText(R.id.item_tv_buy_vip_online_content_title, item.getName())
                .setText(R.id.item_tv_buy_vip_online_content_num, new StringBuffer().append(item.getCycleLimit()).append("/").append(DateUtils.formatCycleUnit(item.getCycleUnit())));
        helper.getView(R.id.arl_item_buy_vip_content).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks are dropped while no listener is set, and every entry reports position 0,
                // so the listener cannot tell entries apart.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(0);
            }
        });
    }

    public void setItemClickListener(com.brivomex.imaster.exhibit.mine.buyviponline.listener.OnItemClickListener mItemClickListener) {
        itemClickListener = mItemClickListener;
    }
}
