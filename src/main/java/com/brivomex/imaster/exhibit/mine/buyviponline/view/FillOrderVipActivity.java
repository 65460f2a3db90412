/*
 * Shows one membership order passed in as JSON, loads the available payment methods through a
 * presenter, and submits a payment for the method the user picks. start writes the order into the
 * ORDER extra, and onCreate decodes it before anything that reads vipOrder runs. The presenter
 * reports back through the PayMethodView callbacks. showPayMethods fills payMethods and the
 * parallel paymentMethodNames array, which the purchase click uses to turn the shown name back
 * into a code. On a payment error the screen broadcasts an order-finish action, opens the order
 * details with the updated order and closes itself.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.dialog.DialogItemClickListener;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.TermsWebViewActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.kotlin.widget.bottomselect.BottomSelectOrderDialog;
import com.brivomex.imaster.exhibit.mine.buyviponline.PayMethodContract;
import com.brivomex.imaster.exhibit.mine.buyviponline.adapter.BuyVipOnlineContentAdapter;
import com.brivomex.imaster.exhibit.mine.buyviponline.presenter.PayMethodPresenterImpl;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.model.response.PayMethodBean;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.MoneyFormatter;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FillOrderVipActivity extends EFBaseActivity implements PayMethodContract.PayMethodView {
    /**
     * Extra key shared by start, which writes the JSON, and loadOrderFromIntent, which reads it
     * back.
     */
    private static final String ORDER = "BuyVipOrderExtraInfo";

    @BindView(R.id.rv_vip_fill_order_content_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_fill_order_title)
    TextView mFillOrderVipTitle;

    @BindView(R.id.tv_vip_fill_order_time)
    TextView mFillOrderTime;

    @BindView(R.id.tv_fill_order_money)
    TextView mFillOrderVipMoney;

    @BindView(R.id.tv_fill_order_money_bottom)
    TextView mFillOrderVipMoneyBottom;

    @BindView(R.id.tv_fill_order_payment_method_type)
    TextView mFillOrderVipPaymentMethodType;

    @BindView(R.id.tv_fill_order_billTelephone)
    TextView mFillOrderVipBillTelePhone;

    @BindView(R.id.iv_fill_order_vip_logo)
    ImageView mFillOrderVipLogo;

    @BindView(R.id.rb_fill_order_user_services_agreement)
    RadioButton mFillOrderVipUserServicesAgreement;

    /**
     * Filled from a string resource when the views are bound, and used as the progress text while
     * a payment is submitted.
     */
    @BindString(R.string.dialog_submit)
    String mTipSubmit;

    private BuyVipOnlineContentAdapter contentAdapter;

    private Unbinder unbinder;
    private PayMethodContract.PayMethodPresenter presenter;
    /**
     * Decoded in onCreate; initViews and setupRecyclerView dereference it, so it must be set
     * first. The purchase click later updates its trade type and state before it is handed to the
     * details screen.
     */
    private IncrementOrMembersListBean vipOrder;
    /**
     * Holds the entries in the same order as paymentMethodNames, so an index into one is valid in
     * the other.
     */
    private List<PayMethodBean> payMethods = new ArrayList<>();
    /**
     * Stays null until showPayMethods runs, and is rebuilt on every call.
     */
    private String[] paymentMethodNames;

    /**
     * Counts payment-method reloads in showPaymentUrl.
     */
    private int retryCount = 1;

    /**
     * A null bean starts nothing, so this screen never opens without an order. The bean travels as
     * a JSON string in the Intent.
     */
    public static void start(Context context, IncrementOrMembersListBean bean) {
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(context, FillOrderVipActivity.class);
        intent.putExtra(ORDER, JsonUtils.toJson(bean));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_order);
        // Views must be bound before initViews touches any of the bound fields.
        unbinder = ButterKnife.bind(this);

        // Decode the order first, because initViews and setupRecyclerView both read vipOrder.
        loadOrderFromIntent();
        createPresenter();
        loadPayMethods();
        initViews();
        setupRecyclerView();
    }

    private void initViews() {
        initToolbar(R.drawable.back_navigate, getString(R.string.buy_vip_online_fill_order), true)
                .setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFillOrderVipTitle.setText(vipOrder.getFunctionPackageName());
        // Builds the label text, then the cycle number, "/" and the formatted unit; for example,
        // cycle number 3 gives the label followed by "3/" and the unit text.
        mFillOrderTime.setText(new StringBuffer().append(getString(R.string.mine_vip_text_effective_period))
                .append(vipOrder.getCycleNumber()).append("/")
                .append(DateUtils.formatCycleUnit(vipOrder.getCycleUnit())));
        SpannableString priceStr = MoneyFormatter.formatMoney(String.valueOf(vipOrder.getAmountPaid()));
        mFillOrderVipMoney.setText(priceStr);
        mFillOrderVipMoneyBottom.setText(priceStr);
        Glide.with(this).load(vipOrder.getMembershipIcon()).dontAnimate().into(mFillOrderVipLogo);
        // An empty string stands in when the app config has not loaded, so the format still gets
        // its argument.
        mFillOrderVipBillTelePhone.setText(String.format(getString(R.string.buy_vip_online_billTelephone),
                AppConfigManager.getAppConfigData() == null ? "" : AppConfigManager.getAppConfigData().getBillTelephone()));
    }

    private void loadOrderFromIntent() {
        vipOrder = JsonUtils.fromJson(getIntent().getStringExtra(ORDER), IncrementOrMembersListBean.class);
    }

    private void createPresenter() {
        presenter = new PayMethodPresenterImpl(this);
    }

    private void loadPayMethods() {
        // showPayMethods closes this dialog when the list arrives.
        startProgressDialog("");
        presenter.loadPayMethods();
    }

    private void setupRecyclerView() {
        contentAdapter = new BuyVipOnlineContentAdapter(vipOrder.getContent());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(contentAdapter);
    }

    @OnClick({R.id.tv_fill_order_payment_method_type, R.id.tv_fill_order_user_services_agreement, R.id.tv_fill_order_go_buy_vip_now})
    public void onViewClicked(View view) {
        // When ClickUtils reports a rapid repeat, the tap is ignored for all three views.
        if (!ClickUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.tv_fill_order_user_services_agreement:
                    //用户服务协议
                    Intent intent = new Intent(this, TermsWebViewActivity.class);
                    intent.putExtra("pageId", "FillOrderVipActivity");
                    startActivity(intent);
                    break;
                case R.id.tv_fill_order_go_buy_vip_now:
                    // This runs on every accepted tap, before the checks below, so it also fires
                    // when the purchase is refused.
                    ActivityNavigator.onBuyVipNowClicked(App.getInstance());
                    // The agreement button must be checked; break leaves the switch without
                    // submitting.
                    if (!mFillOrderVipUserServicesAgreement.isChecked()) {
                        showToast(getString(R.string.buy_vip_online_toast_agree_service));
                        break;
                    }
                    // An empty label means no method is selected, which happens when
                    // showPayMethods has not run or returned an empty list.
                    if (mFillOrderVipPaymentMethodType.getText().toString().isEmpty()) {
                        showToast(getString(R.string.buy_vip_online_toast_agree_some_pay_method));
                        break;
                    }
                    startProgressDialog(mTipSubmit);
                    // Finds the shown name's position in paymentMethodNames and uses the same
                    // index in payMethods. For example, names ["A","B"] with "B" shown give index
                    // 1 and payMethods.get(1).getCode(). Duplicate names resolve to the first
                    // match.
                    int index = Arrays.asList(paymentMethodNames).indexOf(mFillOrderVipPaymentMethodType.getText().toString());
                    presenter.submitPayment(vipOrder.getId(), payMethods.get(index).getCode());
                    // Records the chosen code and the SIGNED state on the local order, which
                    // showPaymentError passes to the details screen.
                    vipOrder.setTradeType(payMethods.get(index).getCode());
                    vipOrder.setOrderState("SIGNED");
                    break;
                case R.id.tv_fill_order_payment_method_type:
                    // The current label is passed to the dialog, and the picked item is written
                    // back into the label that the purchase branch looks up.
                    BottomSelectOrderDialog.Companion.show(this, paymentMethodNames,
                            mFillOrderVipPaymentMethodType.getText().toString(), new DialogItemClickListener() {
                                @Override
                                public void onItemClick(Dialog dialog, String item) {
                                    mFillOrderVipPaymentMethodType.setText(item);
                                }
                            });
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views and click listeners; the presenter is then told to cancel any
        // payment in progress.
        unbinder.unbind();
        if (presenter != null)
            presenter.cancelPayment();
    }

    @Override
    public void showPayMethods(List<PayMethodBean> payMethods) {
        stopProgressDialog();
        // Replaces the list instead of appending, so repeated loads, such as the reloads in
        // showPaymentUrl, do not duplicate entries.
        this.payMethods.clear();
        this.payMethods.addAll(payMethods);
        paymentMethodNames = new String[payMethods.size()];
        for (int i = 0; i < payMethods.size(); i++) {
            paymentMethodNames[i] = payMethods.get(i).getName();
        }
        // Defaults to the first method; with an empty list the label keeps its earlier text.
        if (!payMethods.isEmpty()) {
            mFillOrderVipPaymentMethodType.setText(payMethods.get(0).getName());
        }
    }

    @Override
    public void showPaymentUrl(String url) {
        // This reloads the payment methods at most 4 times. retryCount starts at 1; once it reaches
        // 5 only the progress dialog is closed.
        if (retryCount >= 5) {
            stopProgressDialog();
            return;
        }
        // This calls the presenter directly, so no new progress dialog is opened.
        presenter.loadPayMethods();
        retryCount++;
    }

    @Override
    public void showOrderStatus(String status) {
        // Closes the submit dialog and shows the status text as a toast.
        stopProgressDialog();
        showToast(status);
    }

    @Override
    public void showPaymentError(String orderId) {
        stopProgressDialog();
        // Sends the finish action to any registered receivers before this screen hands off.
        BroadcastSender.getInstance().sendBroadcast(this, "com.buy.order.finish");
        // Passes the updated order, this screen's name and the order id; finish keeps Back from
        // returning to a submitted order.
        VipOrderDetailsActivity.start(this, vipOrder, "FillOrderVipActivity", orderId);
        finish();
    }
}
