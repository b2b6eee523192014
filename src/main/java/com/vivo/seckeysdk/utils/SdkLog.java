package com.vivo.seckeysdk.utils;

import com.vivo.seckeysdk.platform.utils.SecurityRequest;

import vivo.util.VLog;

/**
 * Prefixes messages with a process-wide tag, set by setLogTag and "Unknown" by default.
 */
public class SdkLog {
    private static String logTag = "Unknown";

    public static void setLogTag(String str) {
        SdkLog.logTag = str;
    }

    public static void logDebug(String str, String str1) {
        VLog.d(str, SdkLog.logTag + ": " + str1);
    }

    public static void logInfo(String str, String str1) {
        VLog.i(str, SdkLog.logTag + ": " + str1);
    }

    public static void logWarn(String str, String str1) {
        VLog.w(str, SdkLog.logTag + ": " + str1);
    }

    public static void logError(String str, String str1) {
        VLog.e(str, SdkLog.logTag + ": " + str1);
    }

    /**
     * These overloads use the request's own tag instead of the global one. The request must not be
     * null.
     */
    public static void logDebug(String str, SecurityRequest securityRequest, String str1) {
        VLog.d(str, securityRequest.getLogTag() + ": " + str1);
    }

    public static void logInfo(String str, SecurityRequest securityRequest, String str1) {
        VLog.i(str, securityRequest.getLogTag() + ": " + str1);
    }

    public static void logWarn(String str, SecurityRequest securityRequest, String str1) {
        VLog.w(str, securityRequest.getLogTag() + ": " + str1);
    }

    public static void logError(String str, SecurityRequest securityRequest, String str1) {
        VLog.e(str, securityRequest.getLogTag() + ": " + str1);
    }

    public static void logError(String str, SecurityRequest securityRequest, String str1, Throwable t) {
        VLog.e(str, securityRequest.getLogTag() + ": " + str1, t);
    }

    /**
     * Unlike the other overloads, this one logs the message without any tag prefix.
     */
    public static void logError(String str, String str1, Throwable t) {
        VLog.e(str, str1, t);
    }
}
