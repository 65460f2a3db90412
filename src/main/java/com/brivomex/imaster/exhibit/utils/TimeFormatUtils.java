package com.brivomex.imaster.exhibit.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import java.util.Date;

/**
 * 动态列表的发布时间："日/月"，日期部分放大加粗
 */
public class TimeFormatUtils {

    public static SpannableString toSpannableTime(String createTime) {
        Date date = DateUtils.parseDate(createTime);
        if (date == null) {
            return new SpannableString(createTime == null ? "" : createTime);
        }
        String day = DateUtils.format(date, "dd");
        String text = day + "/" + DateUtils.format(date, "MM");
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new RelativeSizeSpan(1.6f), 0, day.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, day.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
