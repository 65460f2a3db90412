/*
 * Binds each PackageListVipResponse into a row offering a package for purchase, filling in the
 * cycle limit, package and function names, description and an effective-period line. Taps on the
 * buy button go through the base adapter's child-click registration. The child-click handler set
 * on the adapter therefore decides what a purchase tap does.
 */
package com.brivomex.imaster.exhibit.mine.VIP.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.PackageListVipResponse;
import com.brivomex.imaster.exhibit.utils.DateUtils;

import java.util.List;

public class PackageListVIPAdapter extends BaseQuickAdapter<PackageListVipResponse, BaseViewHolder> {

    private Context context;
    private List<PackageListVipResponse> packageList;


    public PackageListVIPAdapter(Context context, List<PackageListVipResponse> data) {
        super(R.layout.item_buy_vip_info, data);
        this.context = context;
        this.packageList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageListVipResponse item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder item, PackageListVipResponse bean) {
        // A cycle limit of -1 shows as an empty string; any other value is shown as its number,
        // e.g. 5 becomes "5".
        item.setText(R.id.tv_buy_vip_cycle_limit, String.valueOf(bean.getCycleLimit() == -1 ? "" : bean.getCycleLimit()))
                .setText(R.id.tv_buy_vip_function_package_name, bean.getFunctionPackageName())
                .setText(R.id.tv_buy_vip_functionName_name, bean.getFunctionName())
                .setText(R.id.tv_buy_vip_description, bean.getFunctionDescription())
                .setText(R.id.tv_buy_vip_function_cycle_unit, new StringBuffer()
                        .append(context.getString(R.string.mine_vip_text_effective_period))
                        .append(bean.getCycleNumber())
                        .append(DateUtils.formatCycleUnit(bean.getFunctionCycleUnit())));
        // Registers the buy button for BaseQuickAdapter's item-child click callback instead of
        // attaching a listener here.
        item.addOnClickListener(R.id.tv_buy_vip);
    }


}
