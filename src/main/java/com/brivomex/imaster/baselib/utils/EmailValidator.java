package com.brivomex.imaster.baselib.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class EmailValidator {
    private static EmailValidator instance;

    /**
     * Lazily created without synchronization.
     */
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
        // A single character returns false even if it is a digit, as do null and "".
        if (!TextUtils.isEmpty(str) && str.length() > 1) {
            Pattern pattern = Pattern.compile("[0-9]*");
            return pattern.matcher(str).matches();
        } else {
            return false;
        }

    }

    public boolean isEmail(String stringEmail) {

        // Accepts any string that contains "@". A null argument throws.
        return  stringEmail.contains("@");
    }

}
