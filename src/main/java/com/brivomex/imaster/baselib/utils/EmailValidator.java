/*
 * Validates user-entered strings: digits only, mainland mobile numbers after removing separators
 * and a country prefix, and a minimal email check. It also offers a lazily created shared
 * instance.
 */
package com.brivomex.imaster.baselib.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class EmailValidator {
    private static EmailValidator instance;
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    public static EmailValidator getInstance(){
        if (instance == null){
            instance = new EmailValidator();
        }
        return instance;
    }

    /**
     * 字符串是否为数字
     */
    public static boolean isNumeric(String str) {
        // Strings of length 0 or 1 return false, so "7" is not numeric; longer strings must be all
        // ASCII digits.
        if (!TextUtils.isEmpty(str) && str.length() > 1) {
            Pattern pattern = Pattern.compile("[0-9]*");
            return pattern.matcher(str).matches();
        } else {
            return false;
        }

    }

    /**
     * 是否为手机号：去掉空格和 "-" 后，为 1 开头、第二位 3-9 的 11 位数字（可带 +86 或 86 前缀）
     */
    public boolean isPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        String number = phone.replace(" ", "").replace("-", "");
        if (number.startsWith("+86")) {
            number = number.substring(3);
        } else if (number.startsWith("86") && number.length() == 13) {
            number = number.substring(2);
        }
        return MOBILE_PATTERN.matcher(number).matches();
    }

    public boolean isEmail(String stringEmail) {

        // Returns true for any string containing '@', such as "a@"; no other structure is checked.
        return  stringEmail.contains("@");
    }

}
