/*
 * Shows cards and tickets as a paged, pull-to-refresh list and sends each card action to a dialog,
 * a pop-up or another screen. onResume and each reload reset pageIndex to 1 and ask
 * CardListPresenter for that page. The presenter answers through the CardListContract.View2
 * callbacks, which replace or append to cardList (the list handed to VoucherAdapter) and advance
 * pageIndex after a good page. Load-more asks for whatever pageIndex holds at that moment, so only
 * the callbacks move the paging counter forward. Exchanges and phone transfers go to the presenter
 * from one input dialog, and a success reloads from page 1.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.EmailValidator;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.baselib.widget.SendPopWindow;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.mine.voucher.CardListContract;
import com.brivomex.imaster.exhibit.mine.voucher.adapter.VoucherAdapter;
import com.brivomex.imaster.exhibit.mine.voucher.model.CardListPresenter;
import com.brivomex.imaster.exhibit.model.response.CardListNewResponse;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.widget.popwindow.CardWritePop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 卡票证书列表
 */
public class VoucherListActivity extends EFBaseActivity implements CardListContract.View2 {
    @BindView(R.id.card_recyc)
    RecyclerView cardRecyc;
    @BindView(R.id.view_main)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.ev_card_write_empty)
    EFEmptyView mEmptyView;
    /**
     * Created in onCreate before the recycler is set up; every list load and every dialog
     * submission goes through it.
     */
    private CardListContract.Presenter presenter;
    /**
     * Next page to request. It starts at 1, is reset to 1 before each reload and is only advanced
     * in the success callbacks. For example, after page 1 loads it is 2, so the next load-more
     * asks for page 2.
     */
    private int pageIndex = 1;
    private VoucherAdapter adapter;
    /**
     * Backing list given to VoucherAdapter. The first-page callback clears and refills it, and the
     * load-more callback appends to it.
     */
    private List<CardListNewResponse.ListBean> cardList = new ArrayList<>();

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Filled lazily by getUserInfo on first use.
     */
    private UserInfoNew userInfo;
    @BindString(R.string.exchange)
    String mExchange;
    @BindString(R.string.card_management)
    String cardmanagement;
    @BindString(R.string.add_card_ticket)
    String addcardticket;
    @BindString(R.string.transfer_record)
    String mTransferRecordText;
    @BindString(R.string.en_card_write_title)
    String encardwritetitle;
    @BindString(R.string.dialog_loding)
    String mLoadingText;
    @BindString(R.string.network_err)
    String mTipNetWorkError;
    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;
    @BindString(R.string.exchange_num)
    String exchangeNum;
    @BindString(R.string.phone_receiving)
    String phoneReceiving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_write);
        // Binding must come before initRefreshLayout and initTitleBar, which use the bound views
        // and strings such as cardmanagement.
        unbinder = ButterKnife.bind(this);
        initRefreshLayout();
        initTitleBar();

        // The presenter must exist before initRecycler, whose load-more listener calls it.
        createPresenter();
        registerUpdateReceiver();


        // No load starts here; onResume, which runs after onCreate, makes the first request.
        initRecycler();
        checkAudience();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the list from the first page each time the screen comes to the front, including
        // the first start.
        pageIndex = 1;
        refreshData();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeColors(ThemeUtils.getThemeColor(), getResources().getColor(R.color.colorPrimaryDark));
        // Swipe-down gestures go to onRefresh.
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * 通知更新广播接收器
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // Intents with a null or empty action are dropped before logging. The receiver is
            // registered for "com.voucher.list.update" in registerUpdateReceiver and unregistered
            // in onDestroy.
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            LogUtils.debug("onReceive action: " + action);
            switch (action) {

                case "com.voucher.list.update":
                    break;

            }
        }
    };

    /**
     * With a network connection it requests page 1 and leaves the spinner running until a
     * presenter callback calls hideRefreshing. Offline, no request is made and so no callback will
     * come, which is why it stops the spinner itself and shows a toast.
     */
    private void onRefresh() {
        pageIndex = 1;
        if (NetworkUtils.isNetworkAvailable(this)) {
            presenter.loadCardList(pageIndex);
        } else {
            mRefreshLayout.setRefreshing(false);
            showToast(getResources().getString(R.string.network_err));
        }
    }


    private void showRefreshing() {
        // The null check covers calls after onDestroy has unbound the views; in that case
        // pageIndex is not reset either.
        if (mRefreshLayout != null) {
            pageIndex = 1;
            mRefreshLayout.setRefreshing(true);
        }
    }

    private void checkAudience() {
        if (UserHelper.getInstance().isAudience()) {
        } else {

        }
    }

    /**
     * Paired with the unregister call in onDestroy.
     */
    private void registerUpdateReceiver() {
        BroadcastSender.getInstance().register(this, updateReceiver,
                "com.voucher.list.update");
    }

    private void createPresenter() {
        presenter = new CardListPresenter(this);
    }

    /**
     * Builds the custom toolbar. Audience users get the exchange button and all other users get
     * the transfer-record button. Both listeners are attached, but a GONE view cannot be tapped,
     * so only the visible one acts.
     */
    private void initTitleBar() {
        View titleBar = LayoutInflater.from(this).inflate(R.layout.activity_title_card_management, null);
        initToolbar(R.drawable.back_navigate, titleBar, true).setNavigationOnClickListener(this::onBackClick);
        TextView mTxtTitle = (TextView) titleBar.findViewById(R.id.card_tv_toolbar_title);
        TextView mTvExchangeCard = (TextView) titleBar.findViewById(R.id.card_tv_add_card_ticket);
        TextView mTvTransferRecord = (TextView) titleBar.findViewById(R.id.card_tv_transfer_record);
        mTxtTitle.setText(cardmanagement);
        if (UserHelper.getInstance().isAudience()) {//观众,普通用户
            mTvExchangeCard.setVisibility(View.VISIBLE);
            mTvTransferRecord.setVisibility(View.GONE);
            mTvExchangeCard.setText(mExchange);
        } else {
            //主办方
            mTvTransferRecord.setVisibility(View.VISIBLE);
            mTvExchangeCard.setVisibility(View.GONE);
            mTvTransferRecord.setText(mTransferRecordText);
        }
        mTvExchangeCard.setOnClickListener(this::onExchangeClick);
        mTvTransferRecord.setOnClickListener(this::onTransferRecordClick);
    }

    /**
     * 返回键
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * 兑换(观众)
     */
    private void onExchangeClick(View v) {
        // -1 means no card is involved; the exchange branch of showInputDialog never reads the id.
        showInputDialog(-1, "exchange");
    }

    /**
     * 转增记录
     */
    private void onTransferRecordClick(View v) {

        startActivity(new Intent(this, TransferRecordActivity.class));
    }

    /**
     * showRefreshing resets pageIndex before the request reads it, so this normally asks for page
     * 1 with the spinner showing.
     */
    private void refreshData() {
        showRefreshing();
        presenter.loadCardList(pageIndex);
    }


    private void initRecycler() {
        adapter = new VoucherAdapter(this, cardList);
        adapter.enableLoadMoreEndClick(true);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page pageIndex holds now, which is 2 right after page 1 succeeds.
                presenter.loadCardList(pageIndex);
            }
        }, cardRecyc);
        cardRecyc.setLayoutManager(new LinearLayoutManager(this));
        cardRecyc.setAdapter(adapter);
        initItemClickListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views, which is why showEmptyView, hideRefreshing and
        // showRefreshing check them for null.
        if (unbinder != null) {
            unbinder.unbind();
        }
        //解除注册广播接收器
        BroadcastSender.getInstance().unregister(updateReceiver);
    }

    private UserInfoNew getUserInfo() {
        // Fetches the user from UserHelper once and returns the same reference for the rest of
        // this activity's life.
        if (userInfo == null) {
            userInfo = UserHelper.getInstance().getUserInfo();
        }
        return userInfo;
    }

    /**
     * 卡票列表Item点击事件
     */
    private void initItemClickListener() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
    }

    /**
     * Handles taps on buttons inside a row. The parameter adapter shadows the field, so the row
     * data is read through this.adapter. An empty list returns before position is used as an
     * index.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<CardListNewResponse.ListBean> list = this.adapter.getData();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        CardListNewResponse.ListBean orderListBean = list.get(position);
        switch (view.getId()) {
            case R.id.btn_use:
                //点击卡票证书（卡卡验证）
                CardWritePop cardWritePop = new CardWritePop(this, encardwritetitle, String.valueOf(orderListBean.getId()), orderListBean.getCdKey());
                // Once the pop-up is dismissed, the list is reloaded from page 1 with the spinner
                // showing.
                cardWritePop.showHintPop(mRefreshLayout);

                cardWritePop.setmLisener(new CardWritePop.PopDismissListener() {
                    @Override
                    public void onPopDismiss() {
                        refreshData();
                    }
                });
                break;

            case R.id.btn_list_next:
                //赠送  转增
                boolean admin = getUserInfo().getAdmin();
                SendPopWindow sendPopWindow = new SendPopWindow(VoucherListActivity.this, admin);
                sendPopWindow.show(mRefreshLayout);
                sendPopWindow.setOnItemClickListener(new SendPopWindow.SendPopWindowItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        onCardActionClick(orderListBean, view, position);
                    }
                });
                break;
            case R.id.tv_company_card_write:
                //查看说明点击事件
                Intent intent1 = new Intent(VoucherListActivity.this, InstructionsActivity.class);
                // InstructionsActivity receives the card's instruction text under the key
                // "instructions".
                intent1.putExtra("instructions", orderListBean.getInstruction());
                startActivity(intent1);

                break;
        }
    }

    /**
     * Maps the pop-up item position to an action. 0 opens the phone transfer dialog for this
     * card's id. 1 passes the whole card to WXExamplesActivity under "cardData", where it is read
     * back as a Serializable. 2 passes only the card id to EmployeesListActivity under "cardId".
     * Any other position does nothing.
     */
    private void onCardActionClick(CardListNewResponse.ListBean cardListBean, View view, int position) {
        switch (position) {
            case 0:
                //转增
                showInputDialog(cardListBean.getId(), "audience");
                break;
            case 1:
                //微信赠送
                Intent intent3 = new Intent(VoucherListActivity.this, WXExamplesActivity.class);
                intent3.putExtra("cardData", cardListBean);
                startActivity(intent3);
                break;
            case 2:
                Intent intent = new Intent(VoucherListActivity.this, EmployeesListActivity.class);
                intent.putExtra("cardId", cardListBean.getId());
                startActivity(intent);
                break;
        }
    }

    //ui刷新
    private void showEmptyView() {
        // Returns early when a callback arrives after onDestroy has cleared the bound views.
        if (mEmptyView == null || cardRecyc == null) {
            return;
        }
        mEmptyView.setVisibility(View.VISIBLE);
        cardRecyc.setVisibility(View.GONE);
        mEmptyView.showNoData();
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isError) {
        hideRefreshing();
        // When isError is set the empty view is not shown, so what was on screen stays.
        if (!isError) {
            showEmptyView();
        }
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isError, boolean hasMoreData, Collection data) {
        hideRefreshing();
        if (mEmptyView != null && cardRecyc != null) {
            mEmptyView.setVisibility(View.GONE);
            cardRecyc.setVisibility(View.VISIBLE);
        }
        // The first page replaces everything, so rows from an earlier load or from before an
        // exchange do not remain.
        cardList.clear();
        cardList.addAll(data);
        adapter.setNewData(cardList);
        // With isError set, load-more is ended and pageIndex stays. Otherwise hasMoreData decides
        // between allowing another load and showing the end, and pageIndex moves on, e.g. from 1
        // to 2.
        if (isError) {
            adapter.loadMoreEnd();
        } else {
            if (hasMoreData) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
        if (!isError) {
            pageIndex++;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreDataSuccess(int pageIndex, boolean isError, Collection data) {
        hideRefreshing();
        // An empty page ends load-more without advancing pageIndex. A non-empty page is appended
        // and advances it, e.g. from 2 to 3.
        if (CollectionUtils.isEmpty(data)) {//一开始就是空，显示
            adapter.loadMoreEnd();
        } else {
            LogUtils.info(cardList.size() + "  数据长度 = " + data.size());
            cardList.addAll(data);
            adapter.setNewData(cardList);
            adapter.loadMoreComplete();
            this.pageIndex++;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadDataFailed(boolean isError, int failedCode, boolean isNetError, String msg) {
        hideRefreshing();
        // Only a network failure with isError unset gets the retry view; every other failure just
        // stops the spinner.
        if (!isError) {
            if (isNetError) {
                showNetErrorView(this::onNetRetry);
            }
        }
    }

    /**
     * 网络重试
     */
    private void onNetRetry(View view) {
        // Retry restarts from page 1.
        refreshData();
    }

    public void hideRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 展示输入弹框
     */
    private void showInputDialog(int id, String tag) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.dialog_style).create();
        ViewGroup view = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.dialog_input_box, null);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setView(getLayoutInflater().inflate(R.layout.dialog_input_box, null));
        alertDialog.show();
        // After show(), the window's content is replaced by the inflated view and its background
        // is made transparent, so the layout supplies its own look. The title, field and buttons
        // are then looked up in that same view.
        alertDialog.getWindow().setContentView(view);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView titleTxt = (TextView) view.findViewById(R.id.dialog_title);
        EditText editText = (EditText) view.findViewById(R.id.tv_dialog_ed);
        // Every tag other than "exchange" is treated as a phone transfer: the input is digits only
        // and at most 11 characters.
        if (!TextUtils.equals("exchange", tag)) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (TextUtils.equals("exchange", tag)) {

            titleTxt.setText(exchangeNum);
        } else {
            titleTxt.setText(phoneReceiving);
            editText.setHint(R.string.hint_phonenum);
        }
        view.findViewById(R.id.btn_cancel).setOnClickListener((v) -> {
            alertDialog.dismiss();
        });
        // Tapping OK with blank input does nothing and leaves the dialog open. An exchange sends
        // the trimmed code to inputCardNum. A transfer also needs a card id other than -1 and a
        // number that passes isPhoneNumber; otherwise a toast asks for a correct number and the
        // dialog stays open.
        view.findViewById(R.id.btn_ok).setOnClickListener((v) -> {
            if (TextUtils.equals("exchange", tag)) {
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    presenter.inputCardNum(editText.getText().toString().trim());
                    alertDialog.dismiss();
                }
            } else {
                if (!TextUtils.isEmpty(editText.getText().toString().trim()) && id != -1) {
                    //转增信息的转增
                    if (EmailValidator.getInstance().isPhoneNumber(editText.getText().toString().trim())) {
                        presenter.inputPhoneNum(id, editText.getText().toString().trim());
                        alertDialog.dismiss();
                    } else {
                        showToast(getString(R.string.CellPhoneNumberCorrect));

                    }
                }
            }
        });
    }

    @Override
    public void onInputCardSuccess() {
        // A successful exchange reloads from page 1 without turning on the spinner.
        pageIndex = 1;
        presenter.loadCardList(pageIndex);
    }

    @Override
    public void onInputCardFailed(String msg) {
        // Shows the message supplied by the presenter as it is.
        showToast(msg);
    }

    @Override
    public void onInputPhoneSuccess() {
        // Same page-1 reload as after an exchange.
        pageIndex = 1;
        presenter.loadCardList(pageIndex);
    }

    @Override
    public void onInputPhoneFailed(String msg) {
        showToast(msg);
    }

}
