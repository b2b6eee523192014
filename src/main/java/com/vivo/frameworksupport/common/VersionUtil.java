/*
 * Works out the device's ROM version as a float from system properties and compares it with fixed
 * ROM levels. getSystemRomVersion reads the OS version through reflection on
 * android.os.SystemProperties, caches any positive parse, and every check method calls it;
 * changeVersion replaces the cached value.
 */
package com.vivo.frameworksupport.common;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * vivo版本管理
 */
public class VersionUtil {

    /**
     * ROM 2.5.1的版本号。
     */
    public static final float ROM_2_5_1_VERSION = 2.51f;
    /**
     * ROM 3.0的版本号。
     */
    public static final float ROM_3_VERSION = 3.0f;

    public static final float ROM_4_VERSION = 4.0f;

    public static final float ROM_5_VERSION = 5.0f;

    /**
     * Cached ROM version; -1 means not yet read, and only values above zero are served from the
     * cache.
     */
    private static float sVersion = -1;

    private static final String OS_VERSION = "ro.vivo.os.version";

    private static final String DISPLAY_VERSION = "ro.vivo.os.build.display.id";


    public static boolean isAboveOrEqualRom3() {
        return getSystemRomVersion() >= ROM_3_VERSION;
    }

    public static boolean isEqualRom2_5_1() {
        // Exact float equality holds because getSystemRomVersion returns this same constant for
        // 2.5.1.
        return getSystemRomVersion() == ROM_2_5_1_VERSION;
    }

    public static boolean isAboveOrEqualRom4() {
        return getSystemRomVersion() >= ROM_4_VERSION;
    }

    public static boolean isAboveOrEqualRom5() {
        return getSystemRomVersion() >= ROM_5_VERSION;
    }

    /**
     * 获取Rom版本号。
     *
     * @return Rom版本号。
     */
    public static float getSystemRomVersion() {
        if (sVersion > 0) {
            return sVersion;
        } else {
            String version = getValue(OS_VERSION, null);
            String display = getValue(DISPLAY_VERSION, null);
            if (!TextUtils.isEmpty(version)) {
                // A 2.5 version whose display ID ends in 2.5.1 yields 2.51 but is not cached, so
                // each call reads both properties again.
                if ("2.5".equals(version) && !TextUtils.isEmpty(display)) {
                    if (display.endsWith("2.5.1")) {
                        return ROM_2_5_1_VERSION;
                    }
                }
                // A failed parse leaves sVersion unchanged, so with the initial -1 every
                // isAboveOrEqual check is false and the next call retries.
                try {
                    sVersion = Float.parseFloat(version);
                    return sVersion;
                } catch (Exception e) {
                }
            }
        }
        return sVersion;
    }

    public static void changeVersion(float version) {
        // A positive value is then returned without reading properties; zero or less makes the
        // next call read them again.
        sVersion = version;
    }

    private static String getValue(String key, String defValue) {
        Class<?> spClz = null;
        // Stays an empty string if the class is missing or the reflective call fails, which
        // getSystemRomVersion treats like an absent property.
        String value = "";
        try {
            spClz = Class.forName("android.os.SystemProperties");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (spClz == null) {
            return value;
        }
        try {
            Method method = spClz.getDeclaredMethod("get", String.class, String.class);
            value = (String) method.invoke(null, key, defValue);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return value;
    }

}
