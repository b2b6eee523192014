// Stand-in for the vendor base library's com.vivo.ic.SystemUtils (vendor SDK, not available): reads system
// properties through android.os.SystemProperties and the product name from android.os.Build.
package com.vivo.ic;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class SystemUtils {

    private static final String TAG = "SystemUtils";

    private SystemUtils() {
    }

    /**
     * The property's value, or defValue when it is unset or cannot be read.
     */
    public static String getSystemProperties(String key, String defValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return TextUtils.isEmpty(value) ? defValue : value;
        } catch (Throwable th) {
            VLog.w(TAG, "getSystemProperties " + key + " failed", th);
            return defValue;
        }
    }

    public static String getProductName() {
        return Build.MODEL;
    }
}
