/*
 * Answers two questions for the SDK: the device identifiers, read through the identifier callback
 * in WarnSdkManager's config, and whether power allows monitoring. powerCheck() fetches the
 * current battery intent and hands it to powerCheck(Intent), which tests in order the super power
 * save flag, the system power save mode, charging, and the battery percentage against
 * WarnConfigManager's lower limit.
 */
package com.vivo.warnsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.PowerManager;

import com.vivo.warnsdk.config.IWarnIdentifierCallback;
import com.vivo.warnsdk.config.WarnConfigManager;
import com.vivo.warnsdk.manager.WarnSdkConfig;
import com.vivo.warnsdk.manager.WarnSdkManager;

/**
 * Device identifiers come from the app's IWarnIdentifierCallback ("" when it gives none). The
 * power check says whether the device is fit for monitoring: not in power save or super power
 * save mode, and charging or above the configured battery lower limit.
 */
public class DeviceUtils {
    /**
     * Volatile so a value set through setSuperPowerSaveMode is seen by powerCheck on any thread.
     */
    private static volatile boolean sSuperPowerSaveMode = false;

    /**
     * Returns null when the SDK has no config yet, which each getter turns into "".
     */
    private static IWarnIdentifierCallback identifierCallback() {
        WarnSdkConfig config = WarnSdkManager.getInstance().getConfig();
        return config == null ? null : config.getIdentifierCallback();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    public static String getImei() {
        IWarnIdentifierCallback callback = identifierCallback();
        return callback == null ? "" : nonNull(callback.getImei());
    }

    public static String getOaid() {
        IWarnIdentifierCallback callback = identifierCallback();
        return callback == null ? "" : nonNull(callback.getOaid());
    }

    public static String getVaid() {
        IWarnIdentifierCallback callback = identifierCallback();
        return callback == null ? "" : nonNull(callback.getVaid());
    }

    public static String getAaid() {
        IWarnIdentifierCallback callback = identifierCallback();
        return callback == null ? "" : nonNull(callback.getAaid());
    }

    public static void setSuperPowerSaveMode(boolean on) {
        sSuperPowerSaveMode = on;
    }

    /**
     * Reads the sticky battery broadcast for the current state.
     */
    public static boolean powerCheck() {
        Context context = WarnSdkManager.getInstance().getContext();
        Intent battery = null;
        if (context != null) {
            try {
                // Registering a null receiver for this sticky broadcast registers nothing and just
                // returns the last battery intent, or null if there is none.
                battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            } catch (Throwable e) {
                LogX.e("DeviceUtils", "read battery state error: " + e.getMessage());
            }
        }
        return powerCheck(battery);
    }

    /**
     * @param batteryIntent an ACTION_BATTERY_CHANGED intent; without one the battery counts as fine
     */
    public static boolean powerCheck(Intent batteryIntent) {
        if (sSuperPowerSaveMode) {
            return false;
        }
        Context context = WarnSdkManager.getInstance().getContext();
        if (context != null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager != null && powerManager.isPowerSaveMode()) {
                return false;
            }
        }
        if (batteryIntent == null) {
            return true;
        }
        // Any nonzero plug type, whether AC, USB or wireless, means charging and passes regardless
        // of level.
        int plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        if (plugged != 0) {
            return true;
        }
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Missing or invalid level or scale extras count as fine, just as a missing intent does.
        if (level < 0 || scale <= 0) {
            return true;
        }
        // The long product guards against overflow, and integer division floors: level 199 of
        // scale 1000 gives 19, so with a limit of 20 the check fails, while 45 of 100 gives 45 and
        // passes.
        return level * 100L / scale >= WarnConfigManager.getInstance().mBatteryLowerLimit;
    }
}
