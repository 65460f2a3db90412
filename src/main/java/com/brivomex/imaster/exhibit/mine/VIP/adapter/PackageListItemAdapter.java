/*
 * Binds each FunctionList into a row of the VIP privileges list: its name, an icon string chosen
 * by function code, an optional expiry line and a usage-count text. The contentType fixed at
 * construction decides whether that text shows used-over-total or only the cycle limit.
 * clickListener is set separately and receives onDismiss when a row is tapped. If the end time
 * cannot be parsed, the NumberFormatException is caught and printed, and binding of that row stops
 * at that point.
 */
package com.brivomex.imaster.exhibit.mine.VIP.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.mine.VIP.callback.VipActionCallback;
import com.brivomex.imaster.exhibit.model.response.FunctionList;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.widget.edittext.utils.StringUtils;

import java.util.List;

/**
 * 功能：VIP 特权 列表显示
 */
public class PackageListItemAdapter extends BaseQuickAdapter<FunctionList, BaseViewHolder> {
    private Context context;
    /**
     * Compared against "CONTENT_DATE" in bindItem to choose which counts form the usage text.
     */
    private String contentType;
    /**
     * Set through setClickListener; the row click handler calls it directly, so it must be set
     * before any row is tapped.
     */
    private VipActionCallback clickListener;

    public PackageListItemAdapter(List<FunctionList> data, String contentType, Context context) {
        super(R.layout.item_vip_content_item, data);
        this.contentType = contentType;
        this.context = context;
    }
    public void setClickListener(VipActionCallback clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionList item) {
        bindItem(helper, item);
    }

    /**
     * 绑定列表Item控件
     *
     * @param holder     BaseViewHolder
     * @param pkMessBean FunctionList
     */
    protected void bindItem(BaseViewHolder holder, FunctionList pkMessBean) {
        try {
            // getIconForCode upper-cases the code, so each item's code must be non-null.
            holder.setText(R.id.tv_item_pk_name, pkMessBean.getName())
                    .setText(R.id.iftv_item_pk_icon, getIconForCode(pkMessBean.getCode()));
            // The expiry row is shown when an end time exists and hidden otherwise.
            if (pkMessBean.getPackageEndTime() != null &&
                    !TextUtils.isEmpty(pkMessBean.getPackageEndTime())) {
                holder.getView(R.id.tv_item_pk_time).setVisibility(View.VISIBLE);
                // The end time string is parsed with Long.valueOf; a non-numeric value throws
                // NumberFormatException, which the catch below handles.
                holder.setText(R.id.tv_item_pk_time, new StringBuffer()
                        .append(context.getString(R.string.mine_vip_text_date_of_expiry))
                        .append(DateUtils.formatDate(Long.valueOf(pkMessBean.getPackageEndTime()))));
            } else {
                holder.getView(R.id.tv_item_pk_time).setVisibility(View.GONE);
            }
            String content;
            SpannableString sb;
            // Example: with "CONTENT_DATE", expend 3, total 10 and a non-empty unit, the text is
            // "3/10 (<formatted unit>)". Otherwise total is passed as -1, so only the cycle limit
            // and unit appear. A first argument of -1 yields "".
            content = contentType.equals("CONTENT_DATE")
                    ? buildCycleText(pkMessBean.getExpend(), pkMessBean.getTotal(), pkMessBean.getCycleUnit()) :
                    buildCycleText(pkMessBean.getCycleLimit(), -1, pkMessBean.getCycleUnit());
            sb = StringUtils.getPkNumberCharSequence(context, content);
            // An empty result hides the number view but keeps its space; the view is made
            // visible again when text is set.
            if (sb.toString().equals("")) {
                holder.getView(R.id.tv_item_pk_number).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.tv_item_pk_number).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_item_pk_number, sb);
            }
            // A fresh listener is attached on every bind, replacing the one left from the item the
            // recycled row showed before.
            holder.getView(R.id.ll_item_pk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onDismiss();
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建展示数字
     *
     * @param cycleLimit  Integer
     * @param total       Integer
     * @param cycleUnit   String
     * @return String
     */
    private String buildCycleText(int cycleLimit, int total, String cycleUnit) {
        // -1 marks an absent value. A cycleLimit of -1 returns "" at once, which bindItem turns
        // into a hidden number view. A total of -1 drops the "/total" part. The unit is added in
        // parentheses only when non-null and non-empty.
        StringBuffer sb = new StringBuffer("");
        if (cycleLimit == -1) {
            return sb.toString();
        } else if (cycleLimit != -1) {
            sb.append(cycleLimit);
        }
        if (total != -1) {
            sb.append("/");
            sb.append(total);
        }
        if (cycleUnit != null && !"".equals(cycleUnit)) {
            sb.append(" (");
            sb.append(DateUtils.formatCycleUnit(cycleUnit));
            sb.append(")");
        }
        return sb.toString();
    }

    /**
     * 获取Item 图标内容
     * @param functionCode String
     * @return String
     */
    private String getIconForCode(String functionCode) {
        String icon;
        // Matching is case-insensitive because the code is upper-cased first, and any unlisted
        // code falls back to the "more" icon.
        switch (functionCode.toUpperCase()) {
            case "PHONE":
                icon = context.getString(R.string.icon_vip_phone);
                break;
            case "IM":
                icon = context.getString(R.string.icon_vip_im);
                break;
            case "INVITATION":
                icon = context.getString(R.string.icon_vip_invitation);
                break;
            case "CUSTOMEINVITATION":
                icon = context.getString(R.string.icon_vip_customeinvitation);
                break;
            case "ADV":
                icon = context.getString(R.string.icon_vip_adv);;
                break;
            default:
                icon = context.getString(R.string.icon_vip_more);
                break;
        }
        return icon;
    }

}
