/*
 * Thin wrappers over VLog at four levels that put a prefix and ": " before each message. The plain
 * overloads use a process-wide prefix set through setLogTag, "Unknown" until it is called, while
 * the SecurityRequest overloads use the request's own log tag. The tag argument is passed to VLog
 * unchanged.
 */
package com.vivo.seckeysdk.utils;

import com.vivo.seckeysdk.platform.utils.SecurityRequest;

import vivo.util.VLog;

public class SdkLog {
    private static String logTag = "Unknown";

    /**
     * Changes the prefix for all later plain-overload calls in the process, but not for the
     * SecurityRequest overloads.
     */
    public static void setLogTag(String logTag) {
        SdkLog.logTag = logTag;
    }

    public static void logDebug(String tag, String msg) {
        VLog.d(tag, SdkLog.logTag + ": " + msg);
    }

    public static void logInfo(String tag, String msg) {
        VLog.i(tag, SdkLog.logTag + ": " + msg);
    }

    public static void logWarn(String tag, String msg) {
        VLog.w(tag, SdkLog.logTag + ": " + msg);
    }

    public static void logError(String tag, String msg) {
        VLog.e(tag, SdkLog.logTag + ": " + msg);
    }

    public static void logDebug(String tag, SecurityRequest securityRequest, String msg) {
        VLog.d(tag, securityRequest.getLogTag() + ": " + msg);
    }

    public static void logInfo(String tag, SecurityRequest securityRequest, String msg) {
        VLog.i(tag, securityRequest.getLogTag() + ": " + msg);
    }

    public static void logWarn(String tag, SecurityRequest securityRequest, String msg) {
        VLog.w(tag, securityRequest.getLogTag() + ": " + msg);
    }

    public static void logError(String tag, SecurityRequest securityRequest, String msg) {
        VLog.e(tag, securityRequest.getLogTag() + ": " + msg);
    }

    public static void logError(String tag, SecurityRequest securityRequest, String msg, Throwable t) {
        VLog.e(tag, securityRequest.getLogTag() + ": " + msg, t);
    }

    /**
     * Unlike every other overload, this one adds no prefix and passes the message through as
     * given, together with the throwable.
     */
    public static void logError(String tag, String msg, Throwable t) {
        VLog.e(tag, msg, t);
    }
}
