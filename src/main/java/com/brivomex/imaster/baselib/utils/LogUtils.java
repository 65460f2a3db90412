/*
 * Writes Android log lines only while the static enabled flag is true. The untagged methods use a
 * fixed tag and prefix each message with the calling class, the line and sometimes the method,
 * found by walking the current thread's stack. A separate helper splits long text into several
 * error lines.
 */
package com.brivomex.imaster.baselib.utils;

import android.util.Log;

public class LogUtils {
    /**
     * Starts false, so nothing is logged until some code sets it.
     */
    public static boolean enabled;
    private static String logTag = "BrivoMex";

    public static void debug(String msg) {
        if (enabled) {
            StackTraceElement stackTraceElement = getCallerElement();
            String clsName = getSimpleClassName(stackTraceElement);
            // Prints as 【Class:line】message, using the simple class name.
            Log.d(logTag, "【" + clsName + ":" + stackTraceElement.getLineNumber() + "】" + msg);
        }
    }

    public static void debugTagged(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }



    public static void info(String msg) {
        if (enabled) {
            StackTraceElement stackTraceElement = getCallerElement();
            String clsName = getSimpleClassName(stackTraceElement);
            Log.i(logTag, "【" + clsName + ":" + stackTraceElement.getMethodName() + ":" + stackTraceElement.getLineNumber() + "】" + msg);
        }
    }

    public static void infoTagged(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void logException(Exception e){
        if (enabled){
            StackTraceElement stackTraceElement = getCallerElement();
            Log.e(logTag,"【"+stackTraceElement.getClassName()
                    +":"+stackTraceElement.getMethodName()+":"
                    +stackTraceElement.getLineNumber()+"】"
                    +e);
        }
    }
    public static void error(String msg) {
        if (enabled) {
            StackTraceElement stackTraceElement = getCallerElement();
            // Unlike debug and info, this prefix uses the fully qualified class name.
            Log.e(logTag, "【" + stackTraceElement.getClassName() + ":" + stackTraceElement.getLineNumber() + "】" + msg);
        }
    }

    private static String getSimpleClassName(StackTraceElement stackTraceElement) {
        String clsName = stackTraceElement.getClassName();
        // Takes the part after the last dot, so "a.b.Foo" gives "Foo"; a name without a dot is
        // returned whole.
        if (clsName.lastIndexOf(".") > 0) {
            return clsName.substring(clsName.lastIndexOf(".") + 1);
        }
        return clsName;
    }

    private static StackTraceElement getCallerElement() {
        // The fixed index skips the frames of the stack walk, this helper and the public logging
        // method. It names the right caller only when called directly from debug, info, error or
        // logException.
        return Thread.currentThread().getStackTrace()[4];
    }


    /**
     * 将过长的日志按每段 3 * 1024 个字符分段输出
     */
    public static void logLongError(String tag, String stringToLog) {
        // A null or empty tag or message logs nothing.
        if (tag == null || tag.length() == 0 ||
                stringToLog == null || stringToLog.length() == 0) {
            return;
        }

        long maxLogSize = 3 * 1024;

        // Text of up to 3072 characters is written as a single line.
        if ((long) stringToLog.length() <= maxLogSize) {
            Log.e(tag, stringToLog);
            return;
        }
        // Cuts 3072-character chunks from the front. A 7000-character string logs as 3072 and 3072
        // here, then the remaining 856 below.
        while (stringToLog.length() > maxLogSize) {
            String temp = stringToLog.substring(0, (int) maxLogSize);
            stringToLog = stringToLog.substring((int) maxLogSize);
            Log.e(tag, temp);
        }
        Log.e(tag, stringToLog);

    }
}
