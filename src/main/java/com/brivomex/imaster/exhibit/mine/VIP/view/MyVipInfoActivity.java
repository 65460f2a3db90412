/*
 * Shows the membership screen as one list whose rows are, in order, a header, the current
 * privileges, the added benefits and a bottom section of member packages. Loading runs in two
 * chained steps through the presenter: the user package fills the first three rows, then the
 * member-package result adds the bottom row. A broadcast for a finished order reruns both steps.
 * Taps from the adapter either open the package list, the purchase screen or a web page, or reload
 * only the bottom row.
 */
package com.brivomex.imaster.exhibit.mine.VIP.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.VIP.PackageContract;
import com.brivomex.imaster.exhibit.mine.VIP.adapter.VipRecyclerAdapter;
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipBottomBean;
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipContentBean;
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipHeadBean;
import com.brivomex.imaster.exhibit.mine.VIP.callback.VipActionCallback;
import com.brivomex.imaster.exhibit.mine.VIP.presenter.MyVipInfoPresenter;
import com.brivomex.imaster.exhibit.mine.buyviponline.view.BuyVipOnlineActivity;
import com.brivomex.imaster.exhibit.model.response.FunctionList;
import com.brivomex.imaster.exhibit.model.response.MemberRunctionPackageListResponse;
import com.brivomex.imaster.exhibit.model.response.UserFuntionPackageResponse;
import com.brivomex.imaster.exhibit.utils.StatusBarUtils;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;

import java.util.ArrayList;
import java.util.List;

/**
 * vip权益界面
 * @see
 *      操作：*进行个人vip购买及vip升级
 */
public class MyVipInfoActivity extends EFBaseActivity implements PackageContract.PackageCallback {

    private Unbinder mUnbinder;

    @BindView(R.id.ev_vip_main_state_view)
    EFEmptyView mEmptyView;
    @BindString(R.string.mine_vip_title)
    String mVipTitle;


    @BindView(R.id.rv_vip_list)
    ParentRecyclerView rv_vip_list;


    private PackageContract.PackageView mPresenter;


    private VipRecyclerAdapter mAdapter;
    /**
     * Rows in display order: header bean, privileges bean, added-benefits bean, then the bottom
     * bean; the same list is handed to the adapter.
     */
    ArrayList<Object> mDataList = new ArrayList<>();

    /**
     * Reloads the whole screen when the order-finished action arrives; the same action string is
     * used to register this receiver in onCreate.
     */
    private BroadcastReceiver mOrderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals("com.buy.order.finish.success", action)) {
                loadData();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_main);
        mUnbinder = ButterKnife.bind(this);

        // Paired with the unregister call in onDestroy.
        BroadcastSender.getInstance().register(this, mOrderReceiver, "com.buy.order.finish.success");
        setupToolbar();
        // The presenter and the adapter must exist before loadData runs, because the load
        // callbacks use both.
        initPresenter();
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        mAdapter = new VipRecyclerAdapter(mDataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_vip_list.setLayoutManager(linearLayoutManager);
        rv_vip_list.setAdapter(mAdapter);
        mAdapter.setVipCallback(new VipActionCallback() {
            @Override
            public void onDismiss() {
                startActivity(new Intent(MyVipInfoActivity.this,WebPackageItemInfoActivity.class));
            }

            // Re-requests only the member packages; the progress dialog shown here is dismissed by
            // either bottom-row callback.
            @Override
            public void onConfirm() {
                startProgressDialog(getString(R.string.dialog_loding));
                mPresenter.loadMemberPackages();
            }

            @Override
            public void onCodeEntered(String type) {
                // type must be non-null. toPKList opens the add-on package list; any other value
                // opens the purchase screen, logged as an upgrade click when it contains the
                // upgrade text and as a buy click otherwise.
                if ("toPKList".equals(type)) {
                    //加时包列表
                    ActivityNavigator.trackPackageList(App.getInstance());
                    startActivity(new Intent(MyVipInfoActivity.this, PackageListVIPActivity.class));
                }else {
                    if (type.indexOf("升级权益")!=-1) {
                        ActivityNavigator.trackUpgradeClick(App.getInstance());
                    }else {
                        ActivityNavigator.trackBuyVipClick(App.getInstance());
                    }
                    startActivity(new Intent(MyVipInfoActivity.this, BuyVipOnlineActivity.class));
                }
            }
        });
    }

    private void setupToolbar() {
        initToolbar(R.drawable.back_navigate, mVipTitle, true)
                .setNavigationOnClickListener(v -> onBackClick(v));
        initThemeColor(Color.parseColor("#000000"), 0);

        StatusBarUtils.setupStatusBar(this);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void initPresenter() {
        mPresenter = new MyVipInfoPresenter(this);

    }

    /**
     * Starts step one; the loading state stays until a later callback hides it or replaces it with
     * an error or empty view.
     */
    private void loadData() {
        showLoadingView();
        mPresenter.loadUserPackage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        BroadcastSender.getInstance().unregister(mOrderReceiver);
    }

    /**
     * The four beans are reused across reloads: each load overwrites their fields and adds the
     * same instances again to the cleared list.
     */
    private VipHeadBean mHeadBean = new VipHeadBean();
    private VipContentBean mContentBean = new VipContentBean();
    private VipContentBean mAddedBean = new VipContentBean();
    private VipBottomBean mBottomBean = new VipBottomBean();

    @Override
    public void onUserPackageLoaded(UserFuntionPackageResponse response) {
        // Cleared first, so a reload rebuilds the rows from an empty list.
        mDataList.clear();
        // A missing response or missing user package ends here with the empty view, and the
        // member-package step is never started.
        if (null == response || null == response.getUserMemberPackage()) {
            showNoneDataView();
            return;
        }

        //头部信息
        mHeadBean.setExhibitorName(response.getExhibitorName());
        mHeadBean.setExhibitorId(response.getExhibitorId());
        mHeadBean.setLogoImage(response.getLogoImage());
        mHeadBean.setFunctionPackageId(response.getUserMemberPackage().getFunctionPackageId());
        mHeadBean.setMembershipId(response.getUserMemberPackage().getMembershipId());
        mHeadBean.setMembershiplevel(response.getUserMemberPackage().getMembershiplevel());
        mHeadBean.setMembershipMarkImage(response.getUserMemberPackage().getMembershipMarkImage());
        mHeadBean.setMembershipName(response.getUserMemberPackage().getMembershipName());
        mHeadBean.setPackageBeginTime(response.getUserMemberPackage().getPackageBeginTime());
        mHeadBean.setPackageEndTime(response.getUserMemberPackage().getPackageEndTime());
        mHeadBean.setUserFunctionPackageId(response.getUserMemberPackage().getUserFunctionPackageId());

        mDataList.add(mHeadBean);


        mContentBean.setTitle(getString(R.string.mine_vip_membership_privileges));
        mContentBean.setTitle_tips(getString(R.string.mine_vip_have_privileges));

        //请您期待功能里到
        response.getUserMemberPackage().getFunctionPackageQuotaList().add(new FunctionList("", 0, "",getString(R.string.mine_vip_please_look_forward), 0, -1));
        // The placeholder entry was appended to the response's own quota list just above, so the
        // privileges row ends with it; that list must be non-null and mutable.
        mContentBean.setFunctionPackageList(response.getUserMemberPackage().getFunctionPackageQuotaList());

        // 新增权益
        mAddedBean.setTitle(getString(R.string.mine_vip_added_benefits));
        mAddedBean.setTitle_tips("");
        mAddedBean.setFunctionPackageList(response.getUserIncrementPackageList());

        mDataList.add(mContentBean);
        mDataList.add(mAddedBean);


        // Chains the second request. The adapter is notified in the bottom-row callbacks, so the
        // rows added above become visible when that finishes.
        mPresenter.loadMemberPackages();


    }

    @Override
    public void onLoadFailed(String msg) {
        // Step one failed, so the member-package step never starts; the retry handler reruns both
        // steps from the beginning.
        hiddenEmptyView();
        showNetErrorView(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        loadData();
    }

    @Override
    public void onMemberPackagesLoaded(List<MemberRunctionPackageListResponse> data) {
        hiddenEmptyView();
        stopProgressDialog();
        // Drops a bottom row left by an earlier result, so repeated loads keep one bottom row:
        // after a first load the list is header, privileges, added, bottom, and a reload through
        // onConfirm removes and re-adds the bottom bean, keeping four rows. Reading the last
        // element needs a non-empty list, which step one leaves with three rows.
        if (mDataList.get(mDataList.size()-1) instanceof VipBottomBean){
            mDataList.remove(mDataList.get(mDataList.size()-1));
        }
        // Each package's function list gets a trailing placeholder entry, so each of those lists
        // must be non-null and mutable; a null or empty package list is passed to the bottom bean
        // unchanged.
        if (null != data && data.size() != 0) {
            for (int i = 0; i< data.size(); i++){
                MemberRunctionPackageListResponse memberRunctionPackageListResponse = data.get(i);
                memberRunctionPackageListResponse.getFunctionList().add(new FunctionList("", -1, "", getString(R.string.mine_vip_please_look_forward), 0, -1));
            }
        }
        mBottomBean.setVipBootemInfo(data);
        mDataList.add(mBottomBean);
        mAdapter.notifyDataSetChanged();


    }

    @Override
    public void onSubmitFailed(String msg) {
        hiddenEmptyView();
        stopProgressDialog();
        // Same trimming as in the success path; the bottom row is still added, but with null data.
        if (mDataList.get(mDataList.size()-1) instanceof VipBottomBean){
            mDataList.remove(mDataList.get(mDataList.size()-1));
        }
        mBottomBean.setVipBootemInfo(null);
        mDataList.add(mBottomBean);
        mAdapter.notifyDataSetChanged();
    }
}
