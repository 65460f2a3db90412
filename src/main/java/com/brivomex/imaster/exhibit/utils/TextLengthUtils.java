/*
 * Flags text of 30 or more characters as too long, and returns a String as a CharSequence.
 */
package com.brivomex.imaster.exhibit.utils;

public class TextLengthUtils {
    public static boolean isTooLong(String result) {
        return result.length() >= 30||result.length()<0;
    }
    public static CharSequence asCharSequence(String result) {
        return result;
    }
}
