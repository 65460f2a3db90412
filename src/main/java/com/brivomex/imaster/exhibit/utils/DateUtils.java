/*
 * Formats and parses dates with SimpleDateFormat in the default locale, creating a new formatter
 * on every call. Parsing accepts a millisecond string or any of several text patterns and returns
 * null on failure. The formatDate overloads funnel millis and text into the Date version, which
 * also supports %-style year/month/day templates. Null dates format to null, and formatCycleUnit
 * maps membership period units to localized strings.
 */
package com.brivomex.imaster.exhibit.utils;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析工具
 */
public class DateUtils {

    /**
     * 解析时依次尝试的格式
     */
    private static final String[] PARSE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd",
            "yyyy.MM.dd HH:mm", "yyyy.MM.dd"
    };

    public static String format(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 按格式输出日期；格式中含 "%" 时把年、月、日依次填入，例如 "%1$s.%2$s.%3$s"
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        // A null pattern skips the template path and goes straight to format.
        if (pattern != null && pattern.contains("%")) {
            // Year, month and day are formatted separately as four-, two- and two-digit strings
            // and fed to %1$s, %2$s and %3$s.
            return String.format(pattern, format(date, "yyyy"), format(date, "MM"), format(date, "dd"));
        }
        return format(date, pattern);
    }

    public static String formatDate(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    /**
     * 时间可以是毫秒数，也可以是日期文字
     */
    public static String formatDate(String time, String pattern) {
        // Unparseable text gives a null Date, so the result is null.
        return formatDate(parseDate(time), pattern);
    }

    /**
     * 年月日，例如 2024-05-01
     */
    public static String formatDate(long millis) {
        return formatDate(new Date(millis), "yyyy-MM-dd");
    }

    /**
     * 年月日时分，例如 2024-05-01 09:30
     */
    public static String formatTime(long millis) {
        return formatTime(new Date(millis));
    }

    public static String formatTime(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * 月日，例如 05-01
     */
    public static String formatMonthDay(long millis) {
        return format(new Date(millis), "MM-dd");
    }

    /**
     * 时分，例如 09:30
     */
    public static String formatDayTime(long millis) {
        return format(new Date(millis), "HH:mm");
    }

    public static Date parse(String time) {
        return parseDate(time);
    }

    /**
     * 解析毫秒数或常见格式的日期文字，无法解析时返回 null
     */
    public static Date parseDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String text = time.trim();
        // Nine or more digits are taken as epoch milliseconds; values beyond the long range make
        // parseLong throw NumberFormatException, which is not caught here.
        if (text.matches("\\d{9,}")) {
            return new Date(Long.parseLong(text));
        }
        // Patterns are tried in order, and parse may stop before the end of the text, so the
        // longer patterns come first; otherwise "yyyy-MM-dd" would accept text that carries a time
        // and drop the time.
        for (String pattern : PARSE_PATTERNS) {
            Date date = parseDate(text, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    public static Date parseDate(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them over.
            format.setLenient(false);
            return format.parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Calendar dateToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date leaves the calendar at the current time.
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    /**
     * 今天的日期，例如 2024-05-01
     */
    public static String getToday() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /**
     * 当前时间，精确到秒，例如 20240501093000
     */
    public static String getCurrentTimeString() {
        return format(new Date(), "yyyyMMddHHmmss");
    }

    /**
     * 星期几
     */
    public static String getWeekDay(Date date) {
        if (date == null) {
            return "";
        }
        // Full weekday name in the default locale.
        return format(date, "EEEE");
    }

    /**
     * 会员周期单位：DAY / WEEK / MONTH / QUARTER / YEAR，其它值原样返回
     */
    public static String formatCycleUnit(String cycleUnit) {
        if (cycleUnit == null) {
            return "";
        }
        int resId;
        // Locale.ROOT keeps case mapping independent of the device language, so "day" and "Day"
        // both match DAY.
        switch (cycleUnit.toUpperCase(Locale.ROOT)) {
            case "DAY":
                resId = R.string.cycle_unit_day;
                break;
            case "WEEK":
                resId = R.string.cycle_unit_week;
                break;
            case "MONTH":
                resId = R.string.cycle_unit_month;
                break;
            case "QUARTER":
                resId = R.string.cycle_unit_quarter;
                break;
            case "YEAR":
                resId = R.string.cycle_unit_year;
                break;
            default:
                // Unknown units come back unchanged, in their original case.
                return cycleUnit;
        }
        return App.getInstance().getString(resId);
    }
}
