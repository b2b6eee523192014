package com.vivo.httpdns.log;

import android.util.Log;

/**
 * HttpDNS 日志
 */
public class Logger {

    private static final String PREFIX = "HttpDNS_";

    /**
     * Debug lines are written only while this is true; callers check it before building a message.
     */
    public static boolean debugEnabled = false;

    public static void d(String tag, String msg) {
        if (debugEnabled) {
            Log.d(PREFIX + tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
