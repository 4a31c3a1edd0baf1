/*
 * Wraps android.util.Log behind one static flag that every caller in the process shares. A call to
 * enableLog takes effect from the next debug or info call.
 */
package com.taldelor.live.core.utils;

import android.util.Log;

/**
 * 日志输出；debug 和 info 仅在开启日志后输出，warn 和 error 总是输出
 */
public class LogUtil {

    private static boolean enabled = false;

    public static void enableLog(boolean enable) {
        enabled = enable;
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
