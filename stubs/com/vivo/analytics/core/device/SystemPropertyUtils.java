// Stand-in for the analytics SDK's com.vivo.analytics.core.device.SystemPropertyUtils (vendor SDK, not
// available): reads a system property through android.os.SystemProperties, the default when it is unset.
package com.vivo.analytics.core.device;

import android.text.TextUtils;

import com.vivo.analytics.core.log.Logger;

import java.lang.reflect.Method;

public final class SystemPropertyUtils {

    private static final String TAG = "SystemPropertyUtils";

    private SystemPropertyUtils() {
    }

    public static String get(String key, String def) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            String value = (String) get.invoke(null, key, def);
            return TextUtils.isEmpty(value) ? def : value;
        } catch (Throwable t) {
            if (Logger.DEBUG) {
                Logger.debug(TAG, "get " + key, t);
            }
            return def;
        }
    }
}
