/*
 * Builds styled text for TextViews: a template is filled with one value and the first occurrence
 * of that value gets the theme color, and two helpers color digits or shrink a leading currency
 * symbol. setText, setNum and getCharSequence all delegate to highlight.
 */
package com.brivomex.imaster.exhibit.widget.edittext.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ThemeUtils;

/**
 * 文字格式化工具：把参数填入文案模板，并用主题色突出参数部分
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        // The literal string "null", in any letter case, also counts as empty.
        return TextUtils.isEmpty(text) || "null".equalsIgnoreCase(text);
    }

    /**
     * 把关键词填入模板后显示，关键词使用主题色
     */
    public static void setText(TextView textView, String template, String keyword) {
        if (textView == null) {
            return;
        }
        textView.setText(highlight(template, keyword));
    }

    /**
     * 把数量填入模板后显示，数量使用主题色
     */
    public static void setNum(TextView textView, String template, Object num) {
        if (textView == null) {
            return;
        }
        textView.setText(highlight(template, num));
    }

    /**
     * 模板填入参数后的文字，参数使用主题色
     */
    public static CharSequence getCharSequence(Context context, String template, String value) {
        return highlight(template, value);
    }

    /**
     * 数字部分使用主题色，例如 "3/10 (月)"
     */
    public static SpannableString getPkNumberCharSequence(Context context, String content) {
        // Each digit and each '/' gets its own span, so in "3/10 (月)" the four characters "3/10"
        // are colored.
        SpannableString spannable = new SpannableString(content == null ? "" : content);
        int color = ThemeUtils.getThemeColor();
        for (int i = 0; i < spannable.length(); i++) {
            char c = spannable.charAt(i);
            if (Character.isDigit(c) || c == '/') {
                spannable.setSpan(new ForegroundColorSpan(color), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * 金额：货币符号缩小显示，例如 "¥12.50"
     */
    public static SpannableString getMoneySequence(String money) {
        SpannableString spannable = new SpannableString(money == null ? "" : money);
        int symbolEnd = 0;
        // Counts the leading characters that are neither digits nor '-': "¥12.50" gives 1, so only
        // "¥" is shrunk to 70%; "-5" gives 0 and nothing is shrunk.
        while (symbolEnd < spannable.length() && !Character.isDigit(spannable.charAt(symbolEnd))
                && spannable.charAt(symbolEnd) != '-') {
            symbolEnd++;
        }
        if (symbolEnd > 0) {
            spannable.setSpan(new RelativeSizeSpan(0.7f), 0, symbolEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    private static SpannableString highlight(String template, Object value) {
        String valueText = value == null ? "" : String.valueOf(value);
        if (template == null) {
            return new SpannableString(valueText);
        }
        String text;
        try {
            // A template that does not fit the value, such as %d with a string, throws, and the
            // unformatted template is shown instead.
            text = String.format(template, value);
        } catch (Exception e) {
            text = template;
        }
        SpannableString spannable = new SpannableString(text);
        // Only the first match is colored: template "共%s件" with 3 gives "共3件" and colors index 1;
        // an empty value colors nothing.
        int start = valueText.isEmpty() ? -1 : text.indexOf(valueText);
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor()), start,
                    start + valueText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
