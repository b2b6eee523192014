/*
 * Holds process-wide device state in static atomic fields. The observer's receivers write these
 * fields and any caller can read them, with defaults of screen on and battery at 100. It also
 * answers whether power-save mode is on, choosing its source by OS name: for one name it reads a
 * system setting on every call, and for any other it asks PowerManager at most once per 10 seconds
 * and returns a cached answer in between. The OS name is looked up by reflection or from a system
 * property, and once a non-empty name is found it is cached in a volatile field under a lock.
 */
package com.vivo.analytics.core.device;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.vivo.analytics.core.log.Logger;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 获取设备状态
 * 1.屏幕状态
 * 2.电池状态
 */
public final class DeviceStateUtils {

    private static final String TAG = "DeviceStateUtils";
    /**
     * Stays true until a screen broadcast sets it otherwise.
     */
    private static AtomicBoolean screenOn = new AtomicBoolean(true);
    /**
     * Stays 100 until readBatteryCapacity or a battery broadcast sets a value.
     */
    private static AtomicInteger batteryLevel = new AtomicInteger(100);
    /**
     * The last answer from PowerManager, served for 10 seconds after lastPowerCheckTime.
     */
    private static AtomicBoolean powerSaveMode = new AtomicBoolean(false);
    /**
     * Empty means the name has not been found yet. getOsNameByReflection treats any non-empty
     * value as final.
     */
    private static volatile String osName = "";
    private static final Object osNameLock = new Object();
    /**
     * The elapsedRealtime of the last PowerManager query. Because it starts at 0, a call within
     * the first 10 seconds after boot returns the cached default of false.
     */
    private static volatile long lastPowerCheckTime = 0;

    public static boolean isScreenOn() {
        return screenOn.get();
    }

    public static void setScreenOn(boolean flag) {
        screenOn.set(flag);
    }

    public static int getBatteryLevel() {
        return batteryLevel.get();
    }

    public static void setBatteryLevel(int level) {
        batteryLevel.set(level);
    }

    /**
     * Below API 23 this returns 100 without querying. Otherwise it returns the capacity percentage
     * reported by BatteryManager.
     */
    public static int readBatteryCapacity(Context context) {
        int result = 100;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            BatteryManager batteryManager = context.getSystemService(BatteryManager.class);
            result = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
        return result;
    }


    /**
     * 是否是省电模式
     */
    public static boolean isPowerSaveMode(Context context) {

        // The OS name alone decides which source is used. The setting branch reads on every call
        // and does not touch the time cache.
        if ("Funtouch".equals(getOsName())) {
            // fos
            boolean isSavePowerMode = readPowerSaveSetting(context);
            if (Logger.DEBUG) {
                Logger.debug(TAG, "fos, calculate directly, isSavePowerMode: " + isSavePowerMode);
            }
            return isSavePowerMode;
        } else {
            // vos
            if (Math.abs(SystemClock.elapsedRealtime() - lastPowerCheckTime) < 10 * 1000) {
                boolean isSavePowerMode = powerSaveMode.get();
                if (Logger.DEBUG) {
                    Logger.debug(TAG, "vos, get from cache, isSavePowerMode: " + isSavePowerMode);
                }
                return isSavePowerMode;
            } else {
                // The timestamp is set before the query, so calls that arrive while the query runs
                // take the cache path.
                lastPowerCheckTime = SystemClock.elapsedRealtime();
                // from power process
                boolean isSavePowerMode = queryPowerSaveMode(context);
                powerSaveMode.set(isSavePowerMode);
                if (Logger.DEBUG) {
                    Logger.debug(TAG, "vos, calculate from cross-process, isSavePowerMode: " + isSavePowerMode);
                }
                return isSavePowerMode;
            }
        }

    }

    /**
     * 获取os名字
     * - 如果小于10, 那肯定是fun touch
     * - 如果在或者大于10, 通过反射读取, 失败时读取ro.vivo.os.name
     */
    public static String getOsName() {
        // 获取os名字
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (Logger.DEBUG) {
                Logger.debug(TAG, "getOsName, before android 10 (osName): Funtouch");
            }
            // Below Android 10 the name is a fixed value, and it is also written to the cache
            // field.
            osName = "Funtouch";
            return "Funtouch";
        } else {
            return getOsNameByReflection();
        }
    }

    /**
     * 反射获取系统名字
     */
    private static String getOsNameByReflection() {
        // Reads the volatile field without the lock first, then checks it again under osNameLock,
        // so only one thread performs the lookup at a time.
        if (!TextUtils.isEmpty(osName)) {
            if (Logger.DEBUG) {
                Logger.debug(TAG, "getOsNameByReflection, use cached reflection to get os name (osName): " + osName);
            }
            return osName;
        }

        synchronized (osNameLock) {
            if (!TextUtils.isEmpty(osName)) {
                if (Logger.DEBUG) {
                    Logger.debug(TAG, "getOsNameByReflection, use reflection to get os name (osName): " + osName);
                }
                return osName;
            }

            try {
                Class<?> build = Class.forName("android.os.FtBuild");
                Method getOsName = build.getMethod("getOsName");
                // A null or empty result leaves the name unresolved, so later calls repeat the
                // lookup.
                osName = (String) getOsName.invoke(null);
                if (Logger.DEBUG) {
                    Logger.debug(TAG, "getOsNameByReflection, use reflection to get os name (osName): " + osName);
                }
            } catch (Throwable throwable) {
                // Falls back to a system property when reflection throws. An empty property leaves
                // osName unchanged.
                String os = SystemPropertyUtils.get("ro.vivo.os.name", "");
                if (!TextUtils.isEmpty(os)) {
                    osName = os;
                }
                if (Logger.DEBUG) {
                    Logger.debug(TAG, "Exception: exception in getOsNameByReflection");
                }
            }
            // May return an empty string, or null if reflection returned null, when neither source
            // gave a name.
            return osName;

        }


    }


    /**
     * 读取省电设置
     */
    private static boolean readPowerSaveSetting(Context context) {
        // Reads a system setting that defaults to 1 when absent, and counts only the value 2 as
        // power-save on.
        return Settings.System.getInt(context.getContentResolver(),
                "power_save_type", 1) == 2;
    }

    private static boolean queryPowerSaveMode(Context context) {
        boolean isPowerSaveMode = false;
        // Returns false below API 21 or when the PowerManager call throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                isPowerSaveMode = powerManager.isPowerSaveMode();
            } catch (Throwable t) {
                if (Logger.DEBUG) {
                    Logger.debug(TAG, "isPowerSaveMode()", t);
                }

            }
        }
        return isPowerSaveMode;
    }


}
