/*
 * Shows the user's schedule grouped by month, with a horizontal list of months and a vertical list
 * of the selected month's entries. All schedules are fetched in one request, and the presenter
 * returns the month list plus a map from a day key to that day's entries. Selecting a month
 * refills the shared schedules list from that map, day by day. Tapping the complete button asks
 * the presenter to update an entry, and the returned position marks it done in place.
 */
package com.brivomex.imaster.exhibit.mine.schedule.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.schedule.ScheduleContract;
import com.brivomex.imaster.exhibit.mine.schedule.adapter.ScheduleAdapter;
import com.brivomex.imaster.exhibit.mine.schedule.adapter.ScheduleMonthAdapter;
import com.brivomex.imaster.exhibit.mine.schedule.presenter.SchedulePresenterImpl;
import com.brivomex.imaster.exhibit.model.response.ScheduleListData;
import com.brivomex.imaster.exhibit.model.response.ScheduleListSubData;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.haibin.calendarview.Calendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日程管理：按月份切换，显示该月每天的邀约日程，可把邀约标记为已完成
 */
public class ScheduleActivity extends EFBaseActivity implements ScheduleContract.ScheduleView {

    /**
     * 一次取全部日程，按月份分组显示
     */
    private static final int PAGE_SIZE = 100;

    private RecyclerView mMonthRecycler;
    private RecyclerView mScheduleRecycler;

    private ScheduleContract.SchedulePresenterApi presenter;
    private ScheduleMonthAdapter monthAdapter;
    private ScheduleAdapter scheduleAdapter;
    /**
     * Months shown by monthAdapter; the list object is shared with the adapter and only changed in
     * place.
     */
    private List<Calendar> months = new ArrayList<>();
    /**
     * Entries of the selected month; the same list object backs scheduleAdapter, so positions from
     * its clicks index this list.
     */
    private List<ScheduleListSubData> schedules = new ArrayList<>();
    /**
     * Replaced wholesale on each load; its keys come from the presenter and must match the
     * year-month-day form built in showMonth.
     */
    private Map<String, List<ScheduleListSubData>> daySchedules = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        initToolbar(R.drawable.back_navigate, getString(R.string.schedule_title), true)
                .setNavigationOnClickListener(v -> finish());
        mMonthRecycler = findViewById(R.id.rv_schedule_month);
        mScheduleRecycler = findViewById(R.id.rv_schedule_list);

        mMonthRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        monthAdapter = new ScheduleMonthAdapter(this, months);
        // Only the position is used; the year, month and date passed to the click are ignored.
        monthAdapter.setOnItemClickListener((view, position, year, month, date) -> showMonth(position));
        mMonthRecycler.setAdapter(monthAdapter);

        mScheduleRecycler.setLayoutManager(new LinearLayoutManager(this));
        scheduleAdapter = new ScheduleAdapter(this, schedules);
        scheduleAdapter.setOnItemChildClickListener((adapter, view, position) -> onScheduleChildClick(view, position));
        mScheduleRecycler.setAdapter(scheduleAdapter);

        presenter = new SchedulePresenterImpl(this);
        loadData();
    }

    private void loadData() {
        showLoadingView();
        // Empty strings for the first two arguments, with page 1 and PAGE_SIZE, fetch everything
        // in one request.
        presenter.loadSchedules("", "", 1, PAGE_SIZE);
    }

    private void onScheduleChildClick(View view, int position) {
        // Reacts only to the complete button, and drops rapid repeat taps before checking bounds.
        if (view.getId() != R.id.tv_complete || ClickUtils.isFastClick()) return;
        if (position < 0 || position >= schedules.size()) return;
        startProgressDialog(getString(R.string.dialog_submit));
        // position is handed back in onUpdateSucceeded, where it is checked again against
        // schedules.
        presenter.updateInviteState(schedules.get(position).getId(), position);
    }

    /**
     * 显示某个月份每一天的日程（按日期顺序）
     */
    private void showMonth(int position) {
        if (position < 0 || position >= months.size()) return;
        monthAdapter.setSelectedPosition(position);
        monthAdapter.notifyDataSetChanged();
        Calendar scheme = months.get(position);
        schedules.clear();
        // Each day of the month is looked up in order, so entries come out grouped by day; days
        // without entries add nothing, and no zero padding is added to month or day in the key.
        if (scheme.getDays() != null) {
            for (String day : scheme.getDays()) {
                List<ScheduleListSubData> list = daySchedules.get(scheme.getYear() + "-" + scheme.getMonth() + "-" + day);
                if (list != null) {
                    schedules.addAll(list);
                }
            }
        }
        scheduleAdapter.setNewData(schedules);
    }

    @Override
    public void showError(String message) {
        stopProgressDialog();
        // The message is not shown; the network error view offers a retry that reloads everything.
        showNetErrorView(v -> loadData());
    }

    /**
     * Only schemes and mapSubData are used; datas and subDatas are ignored. Null months are
     * skipped, then the first month is selected, or the empty view is shown when there are no
     * months.
     */
    @Override
    public void onSchedulesLoaded(List<ScheduleListData> datas, List<Calendar> schemes,
                                  List<ScheduleListSubData> subDatas, Map<String, List<ScheduleListSubData>> mapSubData) {
        hiddenEmptyView();
        months.clear();
        for (Calendar scheme : schemes) {
            if (scheme != null) {
                months.add(scheme);
            }
        }
        daySchedules.clear();
        daySchedules.putAll(mapSubData);
        monthAdapter.notifyDataSetChanged();
        if (months.isEmpty()) {
            schedules.clear();
            scheduleAdapter.setNewData(schedules);
            showNoneDataView();
            return;
        }
        showMonth(0);
    }

    @Override
    public void onUpdateSucceeded(int position) {
        stopProgressDialog();
        if (position >= 0 && position < schedules.size()) {
            // The entry is updated locally instead of reloading the list, and afterwards a
            // broadcast with the invite-count action is sent.
            schedules.get(position).setInviteState(true);
            scheduleAdapter.notifyItemChanged(position);
        }
        BroadcastSender.getInstance().send(this, "com.invite.update.count");
    }

    @Override
    public void onUpdateFailed() {
        stopProgressDialog();
        showToast(getString(R.string.base_handle_failed));
    }
}
