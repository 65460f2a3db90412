/*
 * Builds a date-only picker dialog with the pickerview library, stores it in a shared static field
 * and docks it full-width at the bottom of the screen with a slide animation. Private helpers turn
 * day-formatted strings into Calendar values.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class TimePickerViewUtils {
    /**
     * Each initDateDialog call replaces this shared picker, so callers read it after initialising.
     */
    public static TimePickerView mTimePickerView;

    public static void initDateDialog(Context context, OnTimeSelectListener onTimeSelectListener,String startTime, String endTime) {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        calendar.setTimeInMillis(now);

        // Only year, month and day columns are shown; the cancel button uses the R.string.all
        // label, and both buttons take the theme colour.
        mTimePickerView = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, onTimeSelectListener)
                // 年月日时分秒的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setCancelText(context.getString(R.string.all))
                .setCancelColor(ThemeUtils.getThemeColor())
                .setSubmitColor(ThemeUtils.getThemeColor())
                .build();
        //重新设置自定义高度
        Dialog mDialog = mTimePickerView.getDialog();

        // The dialog-only layout changes run only when the picker actually has a dialog.
        if (mDialog != null) {
            // Full width, wrap-content height and bottom gravity with zero side margins make the
            // picker sit flush along the screen bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePickerView.getDialogContainerLayout() .setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            // Animation and gravity are skipped when the dialog has no window.
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

    }



    /**
     * 终止时间为空时返回null
     */
    private static Calendar convertEndTimeToCalendar(String endTime) {
        // Null and empty strings both give null here instead of being parsed.
        if(TextUtils.isEmpty(endTime)) {
            return null;
        }
        Calendar calendar = convertTimeToCalendar(endTime);
        return calendar;
    }

    private static Calendar convertTimeToCalendar(String time) {
        // Parsing uses the four-digit-year, month, day pattern separated by dashes.
        Date date = DateUtils.parseDate(time, "yyyy-MM-dd");
        return DateUtils.dateToCalendar(date);
    }


}
