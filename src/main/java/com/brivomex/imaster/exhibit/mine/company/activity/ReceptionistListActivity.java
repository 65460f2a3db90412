/*
 * Lists the company's receptionists. Data comes from EmployeeListPresenter and is shown through
 * ReceptionistAdapter. The toolbar's add icon opens the edit screen in add mode, and an item's
 * unbind request opens a bottom dialog that calls the presenter. A receiver for
 * "com.receptionist.update" reloads the list after each save on the edit screen. selectedId and
 * selectedPosition carry the pending unbind from onUnbindConfirm to the presenter callbacks.
 */
package com.brivomex.imaster.exhibit.mine.company.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.model.ButtonItem;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.mine.company.CompanyContract;
import com.brivomex.imaster.exhibit.mine.company.adapter.ReceptionistAdapter;
import com.brivomex.imaster.exhibit.mine.company.presenter.EmployeeListPresenter;
import com.brivomex.imaster.exhibit.mine.manageexhibit.weight.SwipeRecyclerView;
import com.brivomex.imaster.exhibit.model.response.EmployeeDetailData;
import com.brivomex.imaster.exhibit.utils.ExitHandler;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.brivomex.imaster.exhibit.widget.dialog.BottomUnbindDialog;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-我的企业-接待人员列表
 */

public class ReceptionistListActivity extends EFBaseActivity implements CompanyContract.View2, ReceptionistAdapter.ReceptionistItemListener {

    private Unbinder unbinder;
    /**
     * 数据为空状态
     */
    @BindView(R.id.ev_manage_exhibit_state_view)
    EFEmptyView mEmptyView;
    @BindView(R.id.rv_staff_list)
    SwipeRecyclerView rv_staff_list;

    private CompanyContract.Presenter presenter;
    private ReceptionistAdapter adapter;
    /**
     * The activity's own copy of the rows, used to look up ids and account ids for unbinding.
     * showEmployees refills it.
     */
    private List<EmployeeDetailData> employeeList = new ArrayList<>();

    @BindString(R.string.employee_manage_title)
    String mTitleName;
    @BindView(R.id.auto_ll_company_view)
    AutoLinearLayout exhibitDetailRoot;

    /**
     * Set in onUnbindConfirm and read in onUnbindSuccess; showError resets the id to "".
     */
    private String selectedId = "";
    private int selectedPosition = -1;
    private boolean isSelect = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);

        unbinder = ButterKnife.bind(this);

        initIntent();
        initView();
    }

    private void initIntent() {
        // Defaults to false when the extra is absent.
        isSelect = getIntent().getBooleanExtra("isSelect", false);
    }

    private void initView() {
        AnalyticsTracker.getInstance().onEvent("staffManagementList_view");
        //初始化toolbar
        initToolbar(R.drawable.back_navigate, mTitleName, true).setNavigationOnClickListener(view -> onBackClick(view));

        ButtonItem add = new ButtonItem();
        add.setImageRes(R.drawable.add_reception);
        add.setListener(view -> onAddClick(view));
        addRightIcon(add);
        presenter = new EmployeeListPresenter(this);
        rv_staff_list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with this same list instance.
        adapter = new ReceptionistAdapter(this, employeeList);
        adapter.setHasStableIds(true);
        adapter.setUnbindListener(this);
        rv_staff_list.setAdapter(adapter);
        rv_staff_list.setHasFixedSize(true);
        rv_staff_list.setNestedScrollingEnabled(false);
        //默认显示加载提示
        mEmptyView.showLoading();
        // Read once here; onUnbindSuccess later compares it with the unbound id.
        userInfo = UserHelper.getInstance().getUserInfo();
        loadData();
        // Each matching broadcast triggers another loadData.
        BroadcastSender.getInstance().registerReceiver(this, receiver, "com.receptionist.update");
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onAddClick(View view) {
        AnalyticsTracker.getInstance().onEvent("staffManagementList_addStaffBtn_click");
        ReceptionistEditActivity.startAdd(this);
    }


    private void loadData() {
        showLoadingView();
        presenter.loadEmployees();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Pairs with the registration in initView.
        BroadcastSender.getInstance().unregisterReceiver(receiver);
        if (presenter != null) {
            presenter.cancelRequest();
        }
    }

    @Override
    public void showEmployees(List<EmployeeDetailData> employees) {
        hiddenEmptyView();
        // Cleared first, so a reload replaces the rows instead of appending to them. An empty
        // result leaves the list empty and shows the no-data state.
        employeeList.clear();
        if (ListUtils.isEmpty(employees)) {
            //设置暂无数据文本以及图片
            mEmptyView.showNoData();
            adapter.replaceStaffList(employeeList);
            adapter.notifyDataSetChanged();
        } else {
            employeeList.addAll(employees);
            mEmptyView.hide();
            adapter.replaceStaffList(employees);
            adapter.notifyDataSetChanged();
        }
    }

    private void onRetryClick(View view) {
        loadData();
    }


    public void onDataEmpty() {

    }

    public void onLoadFail(String msg) {

    }

    @Override
    public void showFailure(String msg) {
        // The retry action calls loadData again.
        showNetErrorView(view -> onRetryClick(view));
    }

    UserInfoNew userInfo;

    @Override
    public void onUnbindSuccess() {
        stopProgressDialog();
        // If the user unbinds their own entry, ExitHandler logs them out. Otherwise only that row
        // is removed from the adapter.
        if (selectedId.equals(userInfo.getSubjectId())) {
            //接待人员解绑自己时，解绑成功的话，直接退出登录状态
            new ExitHandler().onExit(this);
        } else {
            //接待人员解绑别的人时，把别的人从列表删除
            adapter.removeStaff(selectedPosition);
        }
    }

    @Override
    public void showError(String msg) {
        selectedId = "";
        stopProgressDialog();
        showToast(msg);
    }

    @Override
    public void onUnbind(int position) {
        // Each tap creates a new dialog, anchored to the root layout.
        BottomUnbindDialog bottomUnbindDialog = new BottomUnbindDialog(this);
        bottomUnbindDialog.showBottomUnbindDialog(exhibitDetailRoot);
        bottomUnbindDialog.setOnBottomUnbindDialogClick((view) -> onUnbindConfirm(position, view));
    }

    private void onUnbindConfirm(int position, View v) {
        startProgressDialog(getResources().getString(R.string.dialog_loding));
        // The position comes from the item's unbind request; the id and account id are read from
        // employeeList when the user confirms.
        selectedId = employeeList.get(position).getId();
        selectedPosition = position;
        presenter.unbindAccount(employeeList.get(position).getId(), employeeList.get(position).getUserAccountId());
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the update action reloads the list.
            if (TextUtils.equals("com.receptionist.update", intent.getAction())) {
                loadData();
            }
        }
    };


}
