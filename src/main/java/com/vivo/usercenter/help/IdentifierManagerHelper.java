/*
 * Wraps the platform identifier service so callers get plain values: each getter asks
 * IdentifierManager with the application context and returns an empty string instead of null or a
 * thrown error, and isSupported answers false when the service cannot be queried.
 */
package com.vivo.usercenter.help;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.identifier.IdentifierManager;

public class IdentifierManagerHelper {

    /**
     * API level 29 (Android 10); below it isSupported reports false without calling the service.
     */
    private static final int VERSION_CODES_ANDROID_Q = 29;

    private static final String TAG = "IdentifierManagerHelper";

    public static boolean isSupported(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= VERSION_CODES_ANDROID_Q) {
                return IdentifierManager.isSupported(context.getApplicationContext());
            } else {
                return false;
            }
        } catch (Throwable e) {
            VLog.e(TAG, "", e);
        }
        return false;
    }

    public static String getOAID(Context context) {
        try {
            String oaid = IdentifierManager.getOAID(context.getApplicationContext());
            return oaid == null ? "" : oaid;
        } catch (Throwable e) {
            VLog.e(TAG, "", e);
        }
        return "";
    }

    public static String getVAID(Context context) {
        try {
            String vaid = IdentifierManager.getVAID(context.getApplicationContext());
            return vaid == null ? "" : vaid;
        } catch (Throwable e) {
            VLog.e(TAG, "", e);
        }
        return "";
    }

    public static String getAAID(Context context) {
        try {
            String aaid = IdentifierManager.getAAID(context.getApplicationContext());
            return aaid == null ? "" : aaid;
        } catch (Throwable e) {
            VLog.e(TAG, "", e);
        }
        return "";
    }

    public static String getGUID(Context context) {
        try {
            String guid = IdentifierManager.getGUID(context.getApplicationContext());
            // TextUtils.isEmpty maps both null and "" to "", matching the null checks in the other
            // getters.
            return TextUtils.isEmpty(guid) ? "" : guid;
        } catch (Throwable e) {
            VLog.e(TAG, "", e);
        }
        return "";
    }
}
