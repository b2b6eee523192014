/*
 * Every log call writes to VLog under one tag and then passes the same text to record, which
 * stores it as level + "/" + text, e.g. "E/Net: timeout", in DebugManager only while isRecordLog
 * holds. The subTag overloads just prefix "subTag: " and delegate.
 */
package com.vivo.warnsdk.utils;

import android.util.Log;

import com.vivo.warnsdk.debug.DebugManager;
import com.vivo.warnsdk.manager.WarnSdkConfig;
import com.vivo.warnsdk.manager.WarnSdkManager;

import vivo.util.VLog;

/**
 * SDK log. Every line goes to VLog under the tag "WarnSdk"; while recording is on (debug config or
 * forceRecordLog) the line is also kept in DebugManager.
 */
public class LogX {
    private static final String TAG = "WarnSdk";
    /**
     * Once forceRecordLog sets it, no method here turns recording off again.
     */
    private static volatile boolean sForceRecord = false;

    public static void forceRecordLog() {
        sForceRecord = true;
    }

    public static boolean isRecordLog() {
        if (sForceRecord) {
            return true;
        }
        // Before the SDK has a config, nothing is recorded unless forced.
        WarnSdkConfig config = WarnSdkManager.getInstance().getConfig();
        return config != null && config.isDebug();
    }

    public static void d(String msg) {
        VLog.d(TAG, msg);
        record("D", msg);
    }

    public static void d(String subTag, String msg) {
        d(subTag + ": " + msg);
    }

    public static void w(String msg) {
        VLog.w(TAG, msg);
        record("W", msg);
    }

    public static void w(String subTag, String msg) {
        w(subTag + ": " + msg);
    }

    public static void e(String msg) {
        VLog.e(TAG, msg);
        record("E", msg);
    }

    public static void e(String subTag, String msg) {
        e(subTag + ": " + msg);
    }

    public static void e(String msg, Throwable tr) {
        VLog.e(TAG, msg, tr);
        // The stored line carries the stack trace text too, since DebugManager gets only a string.
        record("E", msg + "\n" + Log.getStackTraceString(tr));
    }

    public static void e(String subTag, String msg, Throwable tr) {
        e(subTag + ": " + msg, tr);
    }

    private static void record(String level, String msg) {
        if (isRecordLog()) {
            DebugManager.getInstance().saveLogInfo(level + "/" + msg);
        }
    }
}
