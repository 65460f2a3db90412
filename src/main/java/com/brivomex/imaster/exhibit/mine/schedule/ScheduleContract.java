/*
 * Defines the two sides of the schedule screen: the presenter loads schedules or marks an
 * invitation done, and the view receives the results or errors through these callbacks.
 */
package com.brivomex.imaster.exhibit.mine.schedule;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.response.ScheduleListData;
import com.brivomex.imaster.exhibit.model.response.ScheduleListSubData;
import com.haibin.calendarview.Calendar;

import java.util.List;
import java.util.Map;

public class ScheduleContract {

    public interface ScheduleView {

        void showError(String message);

        /**
         * schemes holds one Calendar per month with its day numbers, and mapSubData groups entries
         * under year-month-day keys.
         */
        void onSchedulesLoaded(List<ScheduleListData> datas, List<Calendar> schemes,
                                             List<ScheduleListSubData> subDatas, Map<String,List<ScheduleListSubData>> mapSubData);

        void onUpdateSucceeded(int position);

        void onUpdateFailed();

    }

    public interface SchedulePresenterApi extends Startable {

         void loadSchedules(String date, String receptionist, int page, int size);

         void updateInviteState(String id, int position);


    }

}
