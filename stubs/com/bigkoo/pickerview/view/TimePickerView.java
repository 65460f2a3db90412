/*
 * Keeps one Calendar clamped into the start–end range (1900 to 2100 when unset) and shows a
 * NumberPicker for each field whose type flag is true. Every wheel change moves that date and
 * refreshes all wheels from year down, so later fields stay inside the range.
 */
package com.bigkoo.pickerview.view;

// Stand-in for Android-PickerView 4.1.x: a date/time picker with one wheel per shown field
// (year, month, day, hours, minutes, seconds), kept inside the range; submit hands the Date to
// the OnTimeSelectListener.

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : newCalendar(1900, 0, 1, 0, 0, 0);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : newCalendar(2100, 11, 31, 23, 59, 59);
        current = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        boolean[] type = options.type;
        for (int i = 0; i < FIELDS.length; i++) {
            if (type != null && i < type.length && type[i]) {
                final int index = i;
                wheels[i] = addWheel();
                wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(index, newVal));
            }
        }
        refresh();
    }

    private void onWheelChanged(int index, int value) {
        setField(FIELDS[index], value);
        refresh();
    }

    /** Sets one field; a day past the end of the new month becomes its last day. */
    private void setField(int field, int value) {
        int day = current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        if (field != Calendar.DAY_OF_MONTH) {
            current.set(field, value);
        }
        int wanted = field == Calendar.DAY_OF_MONTH ? value : day;
        current.set(Calendar.DAY_OF_MONTH, Math.min(wanted, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** Clamps each field, from year down, into the range and refills the wheels. */
    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= current.get(FIELDS[j]) == start.get(FIELDS[j]);
                atEnd &= current.get(FIELDS[j]) == end.get(FIELDS[j]);
            }
            int min = atStart ? start.get(field) : current.getActualMinimum(field);
            int max = atEnd ? end.get(field) : current.getActualMaximum(field);
            if (i == 0) {
                min = start.get(field);
                max = end.get(field);
            }
            int value = Math.max(min, Math.min(max, current.get(field)));
            if (value != current.get(field)) {
                setField(field, value);
            }
            if (wheels[i] != null) {
                String[] labels = new String[max - min + 1];
                for (int k = 0; k < labels.length; k++) {
                    int shown = field == Calendar.MONTH ? min + k + 1 : min + k;
                    labels[k] = field == Calendar.YEAR ? String.valueOf(shown)
                            : String.format(Locale.US, "%02d", shown);
                }
                setWheel(wheels[i], labels, min, value);
            }
        }
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), v);
        }
    }

    private static Calendar newCalendar(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }
}
