/*
 * A static logging front end under one tag: e and w always print, while i, d and f print only
 * after init(true). Messages get an optional "[type]\t" prefix, and startMethod/endMethod time a
 * span using one shared start time.
 */
package com.taldelor.live.core.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;

public final class TaldelorLog {

    private static boolean enabled = false;
    private static long startTime;

    static File logFile;
    static FileWriter logWriter;

    /**
     * Also switches LogUtil, so both loggers follow the same flag.
     */
    public static void init(boolean logEnabled) {
        enabled = logEnabled;
        LogUtil.enableLog(enabled);
    }

    private static String formatMessage(String type, String msg) {
        if (!TextUtils.isEmpty(type)) {
            // E.g. type "net" and msg "up" give "[net]\tup"; an empty or null type leaves the
            // message as it is.
            msg = "[" + type + "]" + "\t" + msg;
        }

        return msg;
    }

    public static void e(String type, String msg) {
        msg = formatMessage(type, msg);
        Log.e("TaldelorLiveSDK", msg);
    }

    public static void i(String type, String msg) {
        if (enabled) {
            msg = formatMessage(type, msg);
            Log.i("TaldelorLiveSDK", msg);
        }
    }

    public static void d(String type, String msg) {
        if (enabled) {
            msg = formatMessage(type, msg);
            Log.d("TaldelorLiveSDK", msg);
        }
    }

    public static void w(String type, String msg) {
        msg = formatMessage(type, msg);
        Log.w("TaldelorLiveSDK", msg);
    }

    public static void f(String type, String msg) {
        if (enabled) {
            msg = formatMessage(type, msg);
            // Written at debug level, the same as d.
            Log.d("TaldelorLiveSDK", msg);
        }
    }

    public static void startMethod() {
        startTime = System.currentTimeMillis();
    }

    public static void endMethod() {
        // Measured from the most recent startMethod, so overlapping spans overwrite each other's
        // start; the result goes out at error level under a separate tag.
        long spentMills = System.currentTimeMillis() - startTime;
        Log.e("taldelor", spentMills+"");
    }
}
