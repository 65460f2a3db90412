/*
 * Shortens counts for display: values from ten thousand up are divided by ten thousand and shown
 * with a "w" suffix, and the String overload returns "0" for empty input and the input itself when
 * it is not an int.
 */
package com.brivomex.imaster.exhibit.widget.edittext.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字显示工具
 */
public class Utils {

    /**
     * 浏览量等数字：一万及以上显示为 "1.2w"，其余原样显示
     */
    public static String formatNumber(int number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        // Rounds down to one decimal: 19999 gives "1.9w"; toPlainString turns the stripped 10.0
        // into "10", not 1E+1.
        BigDecimal value = new BigDecimal(number).divide(new BigDecimal(10000), 1, RoundingMode.DOWN);
        return value.stripTrailingZeros().toPlainString() + "w";
    }

    public static String formatNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        try {
            return formatNumber(Integer.parseInt(number.trim()));
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
