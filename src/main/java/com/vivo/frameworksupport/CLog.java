/*
 * Thin wrapper over android.util.Log for the support library. i and w pass each message through
 * String.valueOf, so a null message is logged as "null" instead of making Log throw.
 * initVersionInfo logs the library's version line only once.
 */
package com.vivo.frameworksupport;

import android.content.Context;
import android.util.Log;

/**
 * 框架支持库的日志工具。
 */
public class CLog {

    private static final String TAG = "CLog";

    private static boolean sVersionInfoLogged = false;

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /**
     * 输出一次本库的版本信息（CVersion）。
     */
    public static void initVersionInfo(Context context) {
        if (sVersionInfoLogged) {
            return;
        }
        sVersionInfoLogged = true;
        i(TAG, CVersion.LIB_NAME + " " + CVersion.VERSION_NAME + "(" + CVersion.VERSION_CODE + ") commit "
                + CVersion.COMMIT_ID + " built " + CVersion.BUILD_TIME + ", app " + context.getPackageName());
    }

    private CLog() {

    }
}
