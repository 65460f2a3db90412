/*
 * Strips leading zeros and extracts parts of hyphen-separated codes; the split helpers return an
 * empty string for empty or too-short input instead of failing.
 */
package com.brivomex.imaster.exhibit.utils;

import android.text.TextUtils;

public class SplitUtils {

    /**
     * 编号去掉开头的0
     */
    public static String removeLeadingZeros(String str) {
        // Removes every leading zero, so "00120" becomes "120" and "000" becomes an empty string;
        // a null argument throws.
        return str.replaceAll("^(0+)", "");
    }

    /**
     * 以"-"分隔的第一部分
     */
    public static String getFirstPart(String number) {
        if (!TextUtils.isEmpty(number) && number.contains("-")) {
            String[] parts = number.split("-");
            // Needs at least two parts: "A-B" gives "A", and "-B" gives "" because its first part
            // is empty. "A-" gives "" because split drops trailing empty strings and leaves one
            // part.
            if (parts != null && parts.length > 1) {
                return parts[0];
            }
        }
        return "";
    }

    /**
     * 以"-"分隔的第2部分（至少需三部分）
     */
    public static String getSecondPart(String number) {
        if (!TextUtils.isEmpty(number) && number.contains("-")) {
            String[] parts2 = number.split("-");
            // Needs three parts: "A-B-C" gives "B", but "A-B" gives "".
            if (parts2 != null && parts2.length > 2) {
                return parts2[1];
            }
        }
        return "";
    }

    /**
     * 以"-"分隔的最后部分，不含"-"时返回原值
     */
    public static String getLastPart(String number) {
        if (!TextUtils.isEmpty(number)) {
            if (number.contains("-")) {
                String[] parts2 = number.split("-");
                // "A-B-C" gives "C", and "A-B-" gives "B" because the trailing empty part is
                // dropped. "---" splits into zero parts and falls through to "".
                if (parts2 != null && parts2.length > 0) {
                    return parts2[parts2.length - 1];
                }
            } else {
                return number;
            }
        }
        return "";
    }
}
