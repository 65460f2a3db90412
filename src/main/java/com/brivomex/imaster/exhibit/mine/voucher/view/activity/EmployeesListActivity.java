/*
 * Lists the company's employees so that one card can be assigned to one of them. The card id
 * arrives in the "cardId" intent extra. The presenter loads the employees and passes them to
 * showEmployees, which refills the list the adapter reads. Tapping an employee's assign button
 * asks the presenter to distribute the card, and a successful distribution reloads the list.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.company.CompanyContract;
import com.brivomex.imaster.exhibit.mine.company.presenter.EmployeeListPresenter;
import com.brivomex.imaster.exhibit.mine.voucher.adapter.EmployeesListAdapter;
import com.brivomex.imaster.exhibit.model.response.EmployeeDetailData;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class EmployeesListActivity extends EFBaseActivity implements CompanyContract.View2 {

  @BindView(R.id.recy_view) RecyclerView recyclerView;

  @BindString(R.string.assign_staff) String assignStaffTitle;

  List<EmployeeDetailData> employees = new ArrayList<>();

  EmployeesListAdapter adapter;

  private CompanyContract.Presenter presenter;
  private int cardId;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_employees_list);
    ButterKnife.bind(this);
    initToolbar();
    // showEmployees calls adapter.notifyDataSetChanged, so the loaded employees must arrive after
    // initRecyclerView has created the adapter, even though the load starts first.
    initPresenter();
    readCardId();
    initRecyclerView();
  }

  private void readCardId() {
    Intent intent = getIntent();
    // -1 marks a missing card id; onItemChildClick then ignores assign taps.
    this.cardId = intent.getIntExtra("cardId", -1);
  }

  private void initPresenter() {
    this.presenter = new EmployeeListPresenter(this);
    this.presenter.loadEmployees();
  }

  private void initRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new EmployeesListAdapter(this, employees);
    adapter.setHasStableIds(true);
    recyclerView.setAdapter(adapter);
    recyclerView.setHasFixedSize(true);
    recyclerView.setNestedScrollingEnabled(false);
    adapter.setOnItemChildClickListener((adapter1, view, position) ->
        onItemChildClick(adapter1, view, position));
  }

  private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    switch (view.getId()) {
      case R.id.btn_assign: {
        if (cardId != -1) {
          // The position indexes the same employees list the adapter displays, so the id sent
          // belongs to the tapped row.
          presenter.distributeCoupons(cardId, employees.get(position).getId());
        }
      }
      break;
    }
  }

  private void initToolbar() {
    initToolbar(R.drawable.back_navigate, assignStaffTitle, true)
        .setNavigationOnClickListener(
            view -> onBackClick(view)
        );
  }

  private void onBackClick(View v) {
    finish();
  }

  @Override public void showEmployees(List<EmployeeDetailData> datas) {
    // An empty result keeps the rows already shown and only shows a no-data toast. A non-empty
    // result replaces the contents in place, because the adapter holds this same list instance.
    if (datas.size() > 0) {
      employees.clear();
      employees.addAll(datas);
      adapter.notifyDataSetChanged();
    } else {
      showToast(getString(R.string.receptionist_no_data));
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  public void onLoadStart() {
  }

  public void onLoadFinish(String msg) {
  }

  @Override public void showFailure(String msg) {
    showToast(msg);
  }

  @Override public void onDistributeSuccess() {
    showToast(getString(R.string.assign_success));
    // Reloads the employees so the list reflects the new assignment.
    presenter.loadEmployees();
  }

  @Override public void onDistributeFailed(String msg) {
    showToast(msg);
  }
}
