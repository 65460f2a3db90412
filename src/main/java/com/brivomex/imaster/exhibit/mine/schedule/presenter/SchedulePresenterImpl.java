/*
 * Implements the schedule presenter by posting requests and turning the results into view
 * callbacks. loadSchedules sends the date, receptionist and paging values. It then reshapes the
 * month-and-day response into calendar marks, a flat entry list and a per-day lookup, and hands
 * these to the view together with the raw data. updateInviteState can only mark an invitation
 * done, and on success it echoes the list position back to the view. start does nothing, so either
 * call can be made right after construction.
 */
package com.brivomex.imaster.exhibit.mine.schedule.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.schedule.ScheduleContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ScheduleListRequest;
import com.brivomex.imaster.exhibit.model.request.UpdateInviteStateRequest;
import com.brivomex.imaster.exhibit.model.response.DaysListData;
import com.brivomex.imaster.exhibit.model.response.ScheduleListData;
import com.brivomex.imaster.exhibit.model.response.ScheduleListSubData;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.haibin.calendarview.Calendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchedulePresenterImpl implements ScheduleContract.SchedulePresenterApi {

    private ScheduleContract.ScheduleView view;

    public SchedulePresenterImpl(ScheduleContract.ScheduleView view) {

        this.view = view;

    }

    @Override
    public void start() {

    }

    @Override
    public void loadSchedules(String date, String receptionist, int page, int size) {

        ScheduleListRequest request = new ScheduleListRequest();

        request.date = date;

        request.receptionist = receptionist;

        request.page = page;

        request.pageSize = size;

        BaseNewRequest newRequest = new BaseNewRequest(request);

        newRequest.post(new EFDataCallback<List<ScheduleListData>>(ScheduleListData.class, true) {

            @Override
            public void onDataSuccess(List<ScheduleListData> data) {

                handleData(data);

            }

            @Override
            public void onFailed(String errorTip) {

                view.showError(errorTip);

            }

            // Example: a month with days "3" and "15" adds both days' entries to subDatas. It also
            // puts keys "Y-M-3" and "Y-M-15" into mapSubData and produces one Calendar whose days
            // list is ["3","15"].
            public void handleData(List<ScheduleListData> datas) {

                List<Calendar> schemes = new ArrayList<>();

                List<ScheduleListSubData> subDatas = new ArrayList<>();

                Map<String,List<ScheduleListSubData>> mapSubData = new HashMap<>();

                if (datas != null && datas.size() > 0) {

                    for (int i = 0; i < datas.size(); i++) {

                        String year = datas.get(i).getYear();

                        String month = datas.get(i).getMonth();

                        List<DaysListData> days = datas.get(i).getDaysListData();

                        // Months with no days are skipped, so schemes can be shorter than datas
                        // and their indexes need not line up.
                        if (CollectionUtils.isEmpty(days)) continue;

                        Calendar scheme = null;

                        List<String> day = new ArrayList<>();

                        for (int j = 0; j < days.size(); j++) {

                            subDatas.addAll(days.get(j).getSchedule());

                            String dDay = days.get(j).getDayNum();

                            // A repeated year-month-day key replaces the earlier list in the map,
                            // while subDatas keeps the entries of both.
                            mapSubData.put(year + "-" + month + "-" +dDay,days.get(j).getSchedule());

                            // A new Calendar is made for each day, but they all share the same day
                            // list. Only the last one, added after the loop, is kept, and it
                            // carries every day of the month.
                            scheme = new Calendar();

                            scheme.setMonth(month);

                            scheme.setYear(year);

                            day.add(dDay);

                            scheme.setDays(day);

                        }

                        schemes.add(scheme);

                    }

                    // Both branches call the view the same way. For null or empty data the lists
                    // and map are empty, and datas is passed through as received.
                    view.onSchedulesLoaded(datas, schemes, subDatas,mapSubData);

                } else {

                    view.onSchedulesLoaded(datas, schemes, subDatas,mapSubData);

                }

            }

            @Override
            public void onDevFailed(String errorTip) {

                super.onDevFailed(errorTip);

                view.showError(errorTip);

            }

        });

    }

    @Override
    public void updateInviteState(String id, final int position) {

        final UpdateInviteStateRequest request = new UpdateInviteStateRequest();

        request.id = id;

        // Always true: this request can only mark an invitation done, never undo it.
        request.inviteState = true;

        BaseNewRequest newRequest = new BaseNewRequest(request);

        newRequest.post(new EFDataCallback<Object>(Object.class) {

            @Override
            public void onFailed(String errorTip) {

                view.onUpdateFailed();

            }

            @Override
            public void onDataSuccess(Object data) {

                // position is the caller's list index, returned unchanged so the view can update
                // that row.
                view.onUpdateSucceeded(position);

            }
        });

    }

}
