/*
 * Lists voucher transfer records. onCreate sets up a linear RecyclerView with
 * TransferRecordAdapter and creates TransferRecordModel as the presenter, with this activity as
 * its view, then loads once. loadData shows the loading state and asks the presenter for records.
 * The answer comes back through onTransferRecordsLoaded or onTransferFailed, which replace the
 * loading state with the list, the empty view or a network-error view.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.voucher.TransferRecordContract;
import com.brivomex.imaster.exhibit.mine.voucher.adapter.TransferRecordAdapter;
import com.brivomex.imaster.exhibit.mine.voucher.model.TransferRecordModel;
import com.brivomex.imaster.exhibit.model.response.CardListData;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡券转赠记录（展商）
 */
public class TransferRecordActivity extends EFBaseActivity implements TransferRecordContract.View2 {

    private TransferRecordAdapter adapter;
    private TransferRecordContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_record);
        initToolbar(R.drawable.back_navigate, getString(R.string.transfer_record), true)
                .setNavigationOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.rv_transfer_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TransferRecordAdapter();
        recyclerView.setAdapter(adapter);
        presenter = new TransferRecordModel(this);
        loadData();
    }

    private void loadData() {
        showLoadingView();
        // Results arrive later through the View2 callbacks below, not as a return value.
        presenter.loadTransferRecords();
    }

    @Override
    public void onTransferRecordsLoaded(List<CardListData> list) {
        // A result that arrives while the activity is finishing is ignored.
        if (isFinishing()) return;
        if (CollectionUtils.isEmpty(list)) {
            // The adapter is cleared first so that rows from an earlier load do not stay behind
            // the empty view.
            adapter.setNewData(new ArrayList<>());
            showNoneDataView();
            return;
        }
        hiddenEmptyView();
        adapter.setNewData(list);
    }

    @Override
    public void onTransferFailed(String message) {
        if (isFinishing()) return;
        // Retry calls loadData, which shows the loading view again and sends a new request.
        showNetErrorView(message, v -> loadData());
    }
}
