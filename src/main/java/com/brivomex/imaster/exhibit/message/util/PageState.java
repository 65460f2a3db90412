/*
 * Holds one process-wide integer page state in a static field that starts at 0, the value
 * getDefaultState returns.
 */
package com.brivomex.imaster.exhibit.message.util;

/**
 * 页面状态
 */

public class PageState {

    private static int state = 0;

    public static synchronized void setState(int value) {
        state = value;
    }

    public static int getState() {
        return state;
    }

    public static int getDefaultState() {
        return 0;
    }

}
