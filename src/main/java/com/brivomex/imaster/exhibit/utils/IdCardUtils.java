/*
 * Checks national ID numbers by recomputing the 18th check character from the first 17 digits. A
 * 15-digit number is first rebuilt into 18 characters by widening its two-digit birth year to four
 * digits and appending the computed check character. Both paths use isAllDigits, then toIntArray,
 * weightedSum and getCheckCharacter, and they compare or append the result.
 */
package com.brivomex.imaster.exhibit.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 身份证校验
 */
public class IdCardUtils {

    // 加权因子
    private static int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};


    /**
     * 判断 身份证合法性
     */
    public static boolean isValidIdCard(String idCard) {
        // Lengths other than 15 and 18 fail inside isValidEighteenDigitId; a 15-digit input that
        // is not all digits upgrades to null and fails here.
        if (idCard.length() == 15) {
            idCard = upgradeIdCard(idCard);
        }
        return idCard != null && isValidEighteenDigitId(idCard);
    }

    /**
     * 将15位的身份证转成18位身份证
     *
     * @param idCard 15位身份证
     * @return 18位身份证 | null
     */
    public static String upgradeIdCard(String idCard) {
        if (idCard.length() != 15) {
            return null;
        }
        if (isAllDigits(idCard)) { // 是否为全数字
            // Characters 6 to 11 of a 15-digit number hold the birth date as YYMMDD.
            String birthdayStr = idCard.substring(6, 12);
            Date date = null;
            try {
                // Two-digit years of 15-digit numbers belong to the 1900s. A failed parse
                // leaves date null and setTime then throws.
                date = new SimpleDateFormat("yyyyMMdd").parse("19" + birthdayStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar cday = Calendar.getInstance();
            cday.setTime(date);
            String year = String.valueOf(cday.get(Calendar.YEAR));
            // Replaces the two year digits with four: 6 + 4 + 7 characters gives 17 digits, ready
            // for the check character.
            idCard = idCard.substring(0, 6) + year + idCard.substring(8);

            char[] cs = idCard.toCharArray(); // 将字符串转为字符数组
            // 校验最后一位
            if (cs != null) {
                int[] iCard = new int[idCard.length()]; // 指定数组大小
                iCard = toIntArray(cs); // 将字符数组转为整型数组
                // Every character was checked by isAllDigits above, so toIntArray cannot throw
                // here.
                String code = getCheckCharacter(weightedSum(iCard));
                if (code == null) {
                    return null;
                }
                idCard += code; // 获取第18位检验码
            }
            return idCard;
        }
        return null;
    }

    /**
     * 判定是否为18位合法身份证
     *
     * @param idCard 18位身份证
     * @return 是否合法
     */
    public static boolean isValidEighteenDigitId(String idCard) {
        if (idCard.length() != 18) {
            return false;
        }

        // The last character may be a letter, so it is split off before the digit check on the
        // first 17.
        String code = idCard.substring(17, 18);
        idCard = idCard.substring(0, 17);
        if (isAllDigits(idCard)) { // 是否为全数字
            boolean flag = false;

            char[] cs = idCard.toCharArray(); // 将字符串转为字符数组
            // 校验最后一位
            if (cs != null) {
                int[] iCard = new int[idCard.length()]; // 指定数组大小
                iCard = toIntArray(cs); // 将字符数组转为整型数组
                String s = getCheckCharacter(weightedSum(iCard));
                if (s == null) {
                    return false;
                }
                // Case-insensitive, so either "X" or "x" matches the lowercase "x" that
                // getCheckCharacter produces.
                flag = code.equalsIgnoreCase(s); // 比对第18位检验码
            }
            if (flag) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * 判断是否为全数字
     * @param str 字符串
     * @return true 满足规则，false 不满足
     */
    public static boolean isAllDigits(String str) {
        // Null and empty both count as not numeric; the regex alone would accept "".
        if (str == null || "".equals(str)) {
            return false;
        }
        String regEx = "^[0-9]*$"; // 全数字
        return str.matches(regEx);
    }

    /**
     * 对加权因子 与 身份证号码 进行相乘操作
     */
    public static int weightedSum(int[] iCard) {
        int sum = 0;
        // A length other than 17 yields 0, which getCheckCharacter maps to "1".
        if (WEIGHTS.length != iCard.length) { // 校验长度
            return 0;
        }

        // 循环进行与加权因子相乘
        for (int i = 0; i < iCard.length; i++) {
            // Only the i == j pass adds anything, so the result is the sum of iCard[i] *
            // WEIGHTS[i].
            for (int j = 0; j < WEIGHTS.length; j++) {
                if (i == j) {
                    sum = sum + iCard[i] * WEIGHTS[j];
                }
            }
        }
        return sum;
    }


    /**
     * 根据加权和获取校验码
     * @param sum 加权和
     */
    public static String getCheckCharacter(int sum){
        String check = null;
        // The remainder picks the character. For example, a sum of 123 gives 123 % 11 = 2 and so
        // "x"; a sum of 121 gives 0 and so "1". Sums are non-negative, so the null default is not
        // reached from weightedSum.
        switch(sum%11){
            case 0: check = "1"; break;
            case 1: check = "0"; break;
            case 2: check = "x"; break;
            case 3: check = "9"; break;
            case 4: check = "8"; break;
            case 5: check = "7"; break;
            case 6: check = "6"; break;
            case 7: check = "5"; break;
            case 8: check = "4"; break;
            case 9: check = "3"; break;
            case 10: check = "2"; break;
        }
        return check;
    }


    /**
     * 将字符数组转为整型数组
     * @throws NumberFormatException
     */
    public static int[] toIntArray(char[] c) throws NumberFormatException{
        int[] iResult = new int[c.length];

        for (int i = 0, j = 0; i < c.length; i++, j++) {
            String s = String.valueOf(c[i]);
            // Throws NumberFormatException for any non-digit character, so callers check
            // isAllDigits first.
            iResult[j] = Integer.parseInt(s);
        }
        return iResult;
    }
}
