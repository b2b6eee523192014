// Stand-in for the analytics SDK's log utility com.vivo.analytics.core.log.Logger (vendor SDK, not
// available): writes to android.util.Log; DEBUG follows Log.isLoggable for the tag "VivoAnalytics".
package com.vivo.analytics.core.log;

import android.util.Log;

public final class Logger {

    private static final String PREFIX = "VivoAnalytics.";

    public static boolean DEBUG = Log.isLoggable("VivoAnalytics", Log.DEBUG);

    private Logger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg, Throwable tr) {
        Log.d(PREFIX + tag, String.valueOf(msg), tr);
    }

    public static void error(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(PREFIX + tag, String.valueOf(msg), tr);
    }
}
