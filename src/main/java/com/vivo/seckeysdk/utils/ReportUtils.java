/*
 * Builds analytics events for the SDK and hands them to the reporter singleton. Every reportEvent
 * overload ends in the String-message form. That form checks two log permissions and fetches the
 * reporter. It then fills a map with the short package name, request type, screen state, error
 * code, count, SDK name and message, and writes it under data type "213" with the event id as key.
 * The package name, SDK name and PowerManager are cached in static fields after first use.
 * Exceptions inside the main overload are caught and logged, so it does not throw to the caller.
 */
package com.vivo.seckeysdk.utils;

import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.seckeysdk.platform.utils.SecurityRequest;

import java.util.HashMap;

public class ReportUtils {

    private static final String TAG = "SecurityKey";
    private static PowerManager powerManager;
    private static String cachedPackageName = "";
    private static String cachedSdkName = "";

    /**
     * Returns true only when the context is non-null and checkCallingOrSelfPermission returns 0
     * (PERMISSION_GRANTED) for both permissions; otherwise it logs and returns false.
     */
    private static boolean hasLogPermission(Context context) {
        if (context != null
                && (context.checkCallingOrSelfPermission("com.bbk.iqoo.logsystem.permission.READ_DATA") == 0)
                && (context.checkCallingOrSelfPermission("com.bbk.iqoo.logsystem.permission.WRITE_DATA") == 0)) {
            return true;
        }
        SdkLog.logError(TAG, "check collect data permisson: PERMISSION_DENIED");
        return false;
    }

    public static void reportEvent(Context context, int type, int count, int eventId, int errorCode, String msg) {
        boolean hasLogPermission;
        try {
            // The permission result is passed on rather than stopping the report, since the
            // reporter decides which output path needs it.
            hasLogPermission = hasLogPermission(context);
            VivoAnalysisReporter instance = VivoAnalysisReporter.getInstance(context);
            HashMap<String, String> hashMap = new HashMap<String, String>();
            // getInstance returns null when no collect-data object could be obtained, and then no
            // event is built or sent by this method.
            if (instance != null) {
                hashMap.put("p_n", getCachedPackageName(context));
                hashMap.put("type", Integer.toString(type));
                hashMap.put("is_on", getScreenState(context));
                hashMap.put("err", Integer.toString(errorCode));
                hashMap.put("count", Integer.toString(count));
                hashMap.put("sdk_name", getSdkName());
                hashMap.put("msg", msg);
                // Start and end times are read separately from the clock, duration is 0 and
                // collect type is 1; the event id becomes the string key, so 21312 is sent as
                // "21312".
                instance.writeEvent(hasLogPermission, "213", Integer.toString(eventId), System.currentTimeMillis(), System.currentTimeMillis(), 0L, 1, hashMap);
            }
        } catch (Exception exception) {
            SdkLog.logError(TAG, "Data collection Exception: " + exception.getMessage());
        }
    }

    public static void reportEvent(Context context, int type, int count, int eventId, int errorCode, byte[] bytes) {
        // 11 = URL_SAFE | NO_WRAP | NO_PADDING
        ReportUtils.reportEvent(context, type, count, eventId, errorCode, Base64.encodeToString(CodecUtils.transform(bytes), 11));
    }

    public static void reportEvent(Context context, int type, int count, int eventId, int errorCode) {
        // Sends an empty message rather than null.
        ReportUtils.reportEvent(context, type, count, eventId, errorCode, "");
    }

    public static void reportEvent(SecurityRequest securityRequest, int count, int eventId, int errorCode) {
        // securityRequest must be non-null, because it is dereferenced here, outside the main
        // overload's try block.
        ReportUtils.reportEvent(securityRequest.getContext(), securityRequest.getType(), count, eventId, errorCode, "");
    }

    public static void reportEvent(SecurityRequest securityRequest, int count, int eventId, int errorCode, String info) {
        ReportUtils.reportEvent(securityRequest.getContext(), securityRequest.getType(), count, eventId, errorCode, info);
    }

    /**
     * Fetches the PowerManager once and keeps it in a static field, so the context must be
     * non-null on the first call; returns "1" when the screen is on and "0" when it is off or the
     * service is unavailable.
     */
    private static String getScreenState(Context context) {
        if (ReportUtils.powerManager == null) {
            ReportUtils.powerManager = (PowerManager) context.getSystemService("power");
        }
        if (ReportUtils.powerManager != null && ReportUtils.powerManager.isScreenOn()) {
            return "1";
        }
        return "0";
    }

    /**
     * The context is read only while the cache is still empty; later calls return the stored value
     * even if given another context.
     */
    private static String getCachedPackageName(Context context) {
        if (TextUtils.isEmpty(cachedPackageName)) {
            cachedPackageName = ReportUtils.getShortPackageName(context);
        }
        return cachedPackageName;
    }

    /**
     * Strips the "seckeysdk-" prefix from the built-in constant; the result is non-empty, so it is
     * computed only once.
     */
    private static String getSdkName() {
        if (TextUtils.isEmpty(cachedSdkName)) {
            cachedSdkName = "seckeysdk-V3.2.0.1-c03aa51".replace("seckeysdk-", "");
        }
        return cachedSdkName;
    }

    // Last segment of the package name, shortened when it is too long
    private static String getShortPackageName(Context context) {
        int n;
        String packName = context.getPackageName();
        // A null or empty package name becomes "unknown"; otherwise only the text after the last
        // '.' (character 46) is kept, or the whole name if it has no dot.
        if (packName != null && !TextUtils.isEmpty(packName)) {
            n = packName.lastIndexOf(46);
            if (n != -1) {
                packName = packName.substring(n + 1);
            }
        } else {
            packName = "unknown";
        }
        // Names longer than 16 characters are cut to their first 15, while a name of exactly 16 is
        // kept; for example "myverylongapplicationname" (25 characters) becomes "myverylongappli".
        if (packName.length() > 16) {
            n = 15;
            packName = packName.substring(0, n);
        }
        return packName;
    }

    /**
     * Maps each event id from 21310 through 21322 to its own short action name; any other id logs
     * a warning and returns "unknown".
     */
    public static String getActionName(int eventId) {
        String actionName;
        switch (eventId) {
            case 21310: {
                actionName = "init_d";
                break;
            }
            case 21311: {
                actionName = "key_u";
                break;
            }
            case 21312: {
                actionName = "aes_e";
                break;
            }
            case 21313: {
                actionName = "aes_d";
                break;
            }
            case 21314: {
                actionName = "rsa_e";
                break;
            }
            case 21315: {
                actionName = "rsa_d";
                break;
            }
            case 21316: {
                actionName = "sign_s";
                break;
            }
            case 21317: {
                actionName = "sign_v";
                break;
            }
            case 21318: {
                actionName = "data_s";
                break;
            }
            case 21319: {
                actionName = "data_r";
                break;
            }
            case 21320: {
                actionName = "risk_exit";
                break;
            }
            case 21321: {
                actionName = "fast_sign";
                break;
            }
            case 21322: {
                actionName = "fast_verify";
                break;
            }
            default: {
                SdkLog.logWarn(TAG, "unknown actiontype: " + eventId);
                actionName = "unknown";
            }
        }
        return actionName;
    }
}
