/*
 * Formats an amount string as Chinese yuan currency text with NumberFormat for Locale.CHINA and
 * wraps the result with StringUtils.getMoneySequence. Null or empty input gives an empty
 * SpannableString.
 */
package com.brivomex.imaster.exhibit.utils;

import android.text.SpannableString;
import android.text.TextUtils;

import com.brivomex.imaster.exhibit.widget.edittext.utils.StringUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class MoneyFormatter {

    /**
     * 使用货币格式
     * @param amount 需要格式化的数字
     * @return 格式化后的货币字符串
     */
    public static SpannableString formatMoney(String amount) {
        Locale chinaLocale = Locale.CHINA;
        NumberFormat moneyFormat = NumberFormat.getCurrencyInstance(chinaLocale);
        if (!TextUtils.isEmpty(amount)) {
            // BigDecimal keeps the exact decimal, e.g. "1234.5" becomes the yuan sign followed by
            // 1,234.50; non-numeric text throws NumberFormatException, which is not caught here.
            BigDecimal amountBigDecimal = new BigDecimal(amount);
            return StringUtils.getMoneySequence(moneyFormat.format(amountBigDecimal));
        } else {
            return new SpannableString("");
        }
    }

}
