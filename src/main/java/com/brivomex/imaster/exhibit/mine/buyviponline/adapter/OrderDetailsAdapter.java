/*
 * Shows an order's details in a RecyclerView where only the row at position 0 is filled from its
 * order: amount, package name, period, icon, content list, status, payment method and action
 * button. The host passes orders through the constructor or setOrders, and payment methods through
 * setPayMethods, which builds the name array for the picker dialog and rebinds row 0. User actions
 * go out through one OnItemClickListener: the top button sends 998 or 999, and picking a payment
 * method sends that name's index in payTypeNames. Order state and trade type are upper-cased
 * before comparing, so "signed" and "SIGNED" behave the same.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.dialog.DialogItemClickListener;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.kotlin.widget.bottomselect.BottomSelectOrderDialog;
import com.brivomex.imaster.exhibit.mine.buyviponline.listener.OnItemClickListener;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersContentBean;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.model.response.PayMethodBean;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.MoneyFormatter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    /**
     * The adapter's own copy of the orders: the constructor and setOrders copy the elements in, so
     * later changes to the caller's list show up only after setOrders; passing null to either
     * throws from addAll.
     */
    private List<IncrementOrMembersListBean> orders = new ArrayList<>();
    private List<PayMethodBean> payMethods = new ArrayList<>();
    /**
     * Stays null until setPayMethods gets a non-null list; while it is null, row 0 shows the raw
     * trade type code instead of a method name.
     */
    private String[] payTypeNames = null;

    public OrderDetailsAdapter(Context context, List<IncrementOrMembersListBean> orders) {
        this.orders.addAll(orders);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setPayMethods(List<PayMethodBean> payMethods) {
        // A null list is ignored, leaving the previous methods and names in place.
        if (payMethods == null) return;
        this.payMethods.addAll(payMethods);

        // Built only from the list passed in this call and in its order, so indexOfPayType reports
        // positions within this call's methods.
        this.payTypeNames = new String[payMethods.size()];
        for (int i = 0; i < payMethods.size(); i ++) {
            this.payTypeNames[i] = payMethods.get(i).getName();
        }

        // Only row 0 reads payment data, so only it is rebound; on rebind its payment text
        // switches from the raw code to the method name.
        notifyItemChanged(0);
    }

    /**
     * The whole list is refreshed, since the new list may have a different size.
     */
    public void setOrders(List<IncrementOrMembersListBean> orders) {
        // Clearing first makes the adapter hold exactly the new orders rather than old ones plus
        // new.
        this.orders.clear();
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // attachToRoot is false because RecyclerView attaches item views itself.
       View orderDetailsView = inflater.inflate(R.layout.item_order_details, parent, false);
       OrderDetailsViewHolder orderDetailsViewHolder = new OrderDetailsViewHolder(orderDetailsView, context);
       // Must run before any bind, because setContent uses the content adapter created here.
       orderDetailsViewHolder.setupContentList();
       return orderDetailsViewHolder;
    }

    /**
     * Only position 0 is filled in; any other position hits the default branch and nothing is set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (position) {
            case 0:
                // The same formatted amount goes to both the top amount and the detail amount.
                SpannableString str = MoneyFormatter.formatMoney(String.valueOf(orders.get(position).getAmountPaid()));
                ((OrderDetailsViewHolder) holder).topMoneyText.setText(str);
                ((OrderDetailsViewHolder) holder).moneyText.setText(str);
                ((OrderDetailsViewHolder) holder).titleText.setText(orders.get(position).getFunctionPackageName());
                ((OrderDetailsViewHolder) holder).timeText.setText(getPeriodText(orders.get(position)));

                // dontAnimate shows the icon without Glide's fade transition.
                Glide.with(context).load(orders.get(position).getMembershipIcon()).dontAnimate().into(((OrderDetailsViewHolder) holder).vipLogo);
                ((OrderDetailsViewHolder) holder).setContent(orders.get(position).getContent());
                ((OrderDetailsViewHolder) holder).topClickButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, the click does nothing.
                        if (listener != null) {
                            // 998 when the button shows the pay text, otherwise 999
                            listener.onItemClick(((OrderDetailsViewHolder) holder).topClickButton.getText().toString().equals(App.getInstance().getString(R.string.vipTopay)) ? 998 : 999);
                        }
                    }
                });
                ((OrderDetailsViewHolder) holder).paymentTypeText.setTextColor(orders.get(position).
                        getOrderState().toUpperCase().equals("SIGNED") ? Color.parseColor("#424242") : Color.parseColor("#A9AFB8"));
                // Only signed orders get a click handler on the payment method text; the darker
                // colour set just above marks it as selectable.
                if (orders.get(position).getOrderState().toUpperCase().equals("SIGNED"))
                ((OrderDetailsViewHolder) holder).paymentTypeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker gets every method name and the text now shown in the payment
                        // field.
                        BottomSelectOrderDialog.Companion.show(context, payTypeNames, ((OrderDetailsViewHolder) holder).paymentTypeText.getText().toString(), new DialogItemClickListener() {
                            @Override
                            public void onItemClick(Dialog dialog, String str) {
                                ((OrderDetailsViewHolder) holder).paymentTypeText.setText(str);
                                // After a choice, bottomLayout and topClickButton are toggled
                                // opposite each other: offline transfer shows the bottom block and
                                // hides the button, any other name does the reverse. The index
                                // sent is the name's position in payTypeNames, or -1 when absent;
                                // since the top button sends 998 and 999 through the same
                                // listener, receivers tell the two apart by value.
                                if (listener != null) {
                                    listener.onItemClick(indexOfPayType(str));
                                }

                                ((OrderDetailsViewHolder) holder).bottomLayout.setVisibility(
                                        str.equals(context.getString(R.string.buy_vip_online_pay_type_offline_transfer)) ? View.VISIBLE : View.GONE);

                                ((OrderDetailsViewHolder) holder).topClickButton.setVisibility(
                                        str.equals(context.getString(R.string.buy_vip_online_pay_type_offline_transfer)) ? View.GONE : View.VISIBLE);
                            }
                        });
                    }
                });

                ((OrderDetailsViewHolder) holder).paymentTypeText.setText(payTypeNames != null ? getPayMethodName(orders.get(position).getTradeType()) : orders.get(position).getTradeType());
                ((OrderDetailsViewHolder) holder).topStatusText.setText(getStatusText(orders.get(position).getOrderState()));
                ((OrderDetailsViewHolder) holder).topClickButton.setText(
                        orders.get(position).getOrderState().toUpperCase().equals("SIGNED") ? App.getInstance().getString(R.string.vipTopay) : App.getInstance().getString(R.string.vipBuyAgain)
                );

                ((OrderDetailsViewHolder) holder).bottomLayout.setVisibility(
                        orders.get(position).getTradeType().toUpperCase().equals("OFFLINE") ? View.VISIBLE : View.GONE);

                ((OrderDetailsViewHolder) holder).topClickButton.setVisibility(
                        orders.get(position).getTradeType().toUpperCase().equals("OFFLINE") ? View.GONE : View.VISIBLE
                );
                // By here bottomLayout and topClickButton are set from the trade type: OFFLINE
                // shows the bottom block and hides the button, any other type the reverse, as the
                // picker does.
                break;

            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * A single view type means every row is built from item_order_details with the same holder;
     * onCreateViewHolder does not read viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Upper-cases the state before matching, so "paid" becomes "PAID" and gets the Paid text. Any
     * state not listed falls back to the same waiting-for-payment text as SIGNED; a null state
     * throws in toUpperCase.
     */
    private String getStatusText(String status) {
        String type = status.toUpperCase();
        String text;
        switch (type) {
            case "SIGNED":
                text = App.getInstance().getString(R.string.vipWaitingforpayment);
                break;
            case "PAID":
                text = App.getInstance().getString(R.string.Paid);
                break;
            case "CANCELLED":
                text = context.getString(R.string.viporderCancelled);
                break;
            case "REFUNDED":
                text = context.getString(R.string.viporderRefunded);
                break;
            case "EXPIRED":
                text = context.getString(R.string.viporderExpired);
                break;
            case "ABORT":
                text = context.getString(R.string.viporiderForcedTermination);
                break;
            default:
                text = App.getInstance().getString(R.string.vipWaitingforpayment);
        }

        return text;
    }

    /**
     * The click handlers read this field when clicked, not when bound, so a listener set after
     * binding still gets the events.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the views of item_order_details, looked up once in the constructor; fields are public
     * so onBindViewHolder writes to them directly.
     */
    public class OrderDetailsViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        public TextView topMoneyText;
        public TextView topStatusText;
        public TextView topClickButton;
        public TextView billTelephoneText;
        public TextView titleText;
        ImageView vipLogo;
        public TextView timeText;
        public TextView moneyText;
        public TextView paymentTypeText;
        public TextView accountNameText;
        public TextView accountNumText;
        public TextView lineNumberTitleText;
        public TextView lineNumberText;
        public TextView remittanceIdText;
        RecyclerView contentList;
        private BuyVipOnlineContentAdapter contentAdapter;
        private LinearLayoutManager layoutManager;
        AutoLinearLayout bottomLayout;

        public OrderDetailsViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;

            topMoneyText = itemView.findViewById(R.id.tv_order_details_top_money);
            topStatusText = itemView.findViewById(R.id.tv_order_details_top_status);
            topClickButton = itemView.findViewById(R.id.tv_order_details_top_click);
            billTelephoneText = itemView.findViewById(R.id.tv_order_details_billTelephone);

            titleText = itemView.findViewById(R.id.tv_order_details_title);
            vipLogo = itemView.findViewById(R.id.iv_order_details_vip_logo);
            timeText = itemView.findViewById(R.id.tv_vip_order_details_time);
            moneyText = itemView.findViewById(R.id.tv_order_details_money);

            paymentTypeText = itemView.findViewById(R.id.tv_order_details_payment_method_type);

            accountNameText = itemView.findViewById(R.id.tv_order_details_bottom_account_name);
            accountNumText = itemView.findViewById(R.id.tv_order_details_bottom_account_num);

            lineNumberTitleText = itemView.findViewById(R.id.tv_order_details_bottom_line_number_title);
            lineNumberText = itemView.findViewById(R.id.tv_order_details_bottom_line_number);

            remittanceIdText = itemView.findViewById(R.id.tv_order_details_bottom_remittance_id);
            bottomLayout = itemView.findViewById(R.id.all_order_details_bottom);


            contentList = itemView.findViewById(R.id.rv_vip_order_details_content_list);
        }

        /**
         * Runs once per holder, not per bind: it creates the nested content adapter with null data
         * and fills in the bill telephone, which comes from app config rather than from the order.
         * If the config is null, an empty string is formatted in.
         */
        public void setupContentList() {
            contentAdapter = new BuyVipOnlineContentAdapter(null);
            layoutManager = new LinearLayoutManager(context);
            contentList.setLayoutManager(layoutManager);
            // Tells RecyclerView that changes to the nested list's items do not change the list's
            // own size.
            contentList.setHasFixedSize(true);
            contentList.setAdapter(contentAdapter);

            this.billTelephoneText.setText(String.format(context.getString(R.string.buy_vip_online_billTelephone),
                    AppConfigManager.getAppConfigData() == null ? "" : AppConfigManager.getAppConfigData().getBillTelephone()));
        }

        /**
         * Replaces the nested list's items with the order's content and redraws it.
         */
        public void setContent(List<IncrementOrMembersContentBean> contents) {
            contentAdapter.setNewData(contents);
            contentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Falls back to the first method when no code matches, or to the raw code if payMethods is empty.
     */
    private String getPayMethodName(String code) {
        // Linear search, first matching code wins. Example with methods A→"Card" and B→"Cash":
        // code "B" gives "Cash", code "Z" gives "Card", and with no methods "Z" is returned as is.
        for (PayMethodBean bean : payMethods) {
            if (bean.getCode().equals(code)) return bean.getName();
        }

        return payMethods.isEmpty() ? code : payMethods.get(0).getName();
    }

    /**
     * Arrays.asList wraps the array so indexOf can find the first equal name or return -1;
     * payTypeNames must already be set, so setPayMethods has to run before a choice is made.
     */
    private int indexOfPayType(String str) {
        // names are in server order, not sorted
        return Arrays.asList(payTypeNames).indexOf(str);
    }

    /**
     * Paid orders show the label followed by begin time, "-", end time; any other state shows the
     * label, the cycle count, "/" and the formatted unit, e.g. cycle number 12 gives the label,
     * then "12/", then the unit text.
     */
    private String getPeriodText(IncrementOrMembersListBean bean) {
        if (bean.getOrderState().toUpperCase().equals("PAID")) {
            return new StringBuffer().append(context.getString(R.string.mine_vip_text_effective_period))
                    .append(bean.getPackageBeginTime())
                    .append("-")
                    .append(bean.getPackageEndTime())
                    .toString();
        } else {
            return new StringBuffer().append(context.getString(R.string.mine_vip_text_effective_period))
                    .append(bean.getCycleNumber())
                    .append("/")
                    .append(DateUtils.formatCycleUnit(bean.getCycleUnit()))
                    .toString();
        }
    }

}
