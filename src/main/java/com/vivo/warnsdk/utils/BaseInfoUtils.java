/*
 * Supplies process, environment, device and app-version details, each kept in a static field after
 * a lookup. The process name comes from /proc/self/cmdline, and device type and system properties
 * come from hidden platform classes through reflection. App versions come from PackageManager.
 * adapterSpKey uses the process name to keep preference keys apart between the two kinds of
 * QUICK_APP process. Failures fall back to defaults instead of throwing.
 */
package com.vivo.warnsdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.warnsdk.manager.WarnSdkManager;

import java.io.FileInputStream;
import java.lang.reflect.Method;

public class BaseInfoUtils {

    private static final String SUB_TAG = "BaseInfoUtils";

    /**
     * Stays null until a lookup returns a non-empty name, so a failed read is retried on the next
     * call.
     */
    private static String sProcessName = null;

    private static String sZeusEnv = "";

    private static final String ENV_TEST = "test";
    private static final String ENV_PROD = "prod";
    private static String sDeviceType = "";

    private static final String DEVICE_TYPE_PHONE = "phone";
    private static String sAppVersionName = "";
    private static String sAppVersionCode = null;

    private static final String TAG_APP = "Launcher";
    private static final String TAG_GAME = "Game";

    private static final String QUICK_APP = "com.vivo.hybrid";
    private static final String MODEL_1124 = "PD1124";
    private static final String MODEL_1124T = "PD1124T";
    private static final String MODEL_1121 = "PD1121";
    private static final String MODEL_1007C = "PD1007C";
    private static final String MODEL_1007 = "PD1007";
    private static final String MODEL_1115 = "PD1115";
    private static final String MODEL_1110 = "PD1110";
    private static final String MODEL_1203 = "PD1203";
    private static final String MODEL_1203T = "PD1203T";
    private static final String MODEL_1206 = "PD1206";
    private static final String MODEL_1207W = "PD1207W";
    private static final String MODEL_1007B = "PD1007B";
    private static final String MODEL_1208 = "PD1208";
    private static final String MODEL_1209 = "PD1209";

    /**
     * 获取当前进程名称，读取/proc/self/cmdline，结果会被缓存
     */
    public static String getCurrentProcessName() {
        if (TextUtils.isEmpty(sProcessName)) {
            sProcessName = getCurrentProcessNameInternal();
        }
        return sProcessName;
    }

    /**
     * 获取当前环境，根据配置中的debug开关区分测试和线上
     *
     * @return 环境变量如下
     * "test" 测试
     * "prod" 线上
     */
    public static String getZeusEnv() {
        // The first call decides the value for the life of the process; if the config is not yet
        // set, "prod" is cached and later debug settings are never seen.
        if (!TextUtils.isEmpty(sZeusEnv)) {
            return sZeusEnv;
        }

        if (WarnSdkManager.getInstance().getConfig() != null && WarnSdkManager.getInstance().getConfig().isDebug()) {
            sZeusEnv = ENV_TEST;
        } else {
            sZeusEnv = ENV_PROD;
        }

        return sZeusEnv;
    }

    /**
     * 获取当前设备类型
     * 通过android.util.FtDeviceInfo来获取设备类型，如果获取不到，默认为手机
     *
     * @return FtDeviceInfo返回的设备类型，获取不到时为"phone"
     */
    public static String getDeviceType() {
        if (!TextUtils.isEmpty(sDeviceType)) {
            return sDeviceType;
        }
        try {
            // The class is looked up by name at run time; when it or its method is missing, or it
            // returns an empty value, "phone" is cached.
            Class clsFtDeviceInfo = Class.forName("android.util.FtDeviceInfo");
            Method method = clsFtDeviceInfo.getDeclaredMethod("getDeviceType");
            method.setAccessible(true);
            String deviceType = (String) method.invoke(null);
            if (!TextUtils.isEmpty(deviceType)) {
                sDeviceType = deviceType;
            } else {
                sDeviceType = DEVICE_TYPE_PHONE;
            }
        } catch (Exception e) {
            sDeviceType = DEVICE_TYPE_PHONE;
        }
        return sDeviceType;
    }

    /**
     * True only when the package name starts with QUICK_APP.
     */
    public static boolean isHybridApp(Context context) {
        if (context == null) {
            return false;
        }

        String packageName = context.getPackageName();
        if (packageName.startsWith(QUICK_APP)) {
            return true;
        }

        return false;
    }

    /**
     * 快应用进程下，按进程类型为SP的Key加上后缀
     */
    public static String adapterSpKey(String key) {
        String processName = BaseInfoUtils.getCurrentProcessName();
        if (TextUtils.isEmpty(processName)) {
            return key;
        }

        /**
         * 非快应用进程，不做调整
         */
        if (!processName.startsWith(QUICK_APP)) {
            return key;
        }

        /**
         * Key名调整为key:Launcher或key:Game
         */
        if (processName.contains(TAG_APP)) {
            key = key + ":" + TAG_APP;
        } else if (processName.contains(TAG_GAME)) {
            key = key + ":" + TAG_GAME;
        }

        return key;
    }

    /**
     * Reads bytes until a NUL byte, end of file or 256 bytes, and decodes them as UTF-8. cmdline
     * separates arguments with NUL, so only the process name is kept. Returns null when nothing
     * was read or any error occurs.
     */
    private static String getCurrentProcessNameInternal() {
        String cmdline = null;

        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream("/proc/self/cmdline");
            int ch = 0;
            byte[] b = new byte[256];
            int i = 0;
            // read() returns -1 at end of file and 0 at a NUL separator, so both stop the loop.
            while ((ch = fileInputStream.read()) > 0 && i < b.length) {
                b[i++] = (byte) ch;
            }
            if (i > 0) {
                cmdline = new String(b, 0, i, "UTF-8");
            }
            // The finally block still closes the stream before this value is returned.
            return cmdline;

        } catch (Throwable exception) {
            LogX.d(SUB_TAG, "getCurrentProcessName: got exception: " + Log.getStackTraceString(exception));
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (Throwable exception) {
                LogX.d(SUB_TAG, "getCurrentProcessName: got exception: " + Log.getStackTraceString(exception));
            }
        }

        return null;
    }

    public static String getAppVersionName(Context context) {
        if (!TextUtils.isEmpty(sAppVersionName)) {
            return sAppVersionName;
        }

        // With no context, the current empty string is returned and nothing is cached.
        if (context == null) {
            return sAppVersionName;
        }

        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo.versionName != null) {
                sAppVersionName = packageInfo.versionName;
            } else {
                // An empty name leaves the cache empty, so later calls query PackageManager again.
                sAppVersionName = "";
            }
        } catch (Exception e) {
            LogX.e(SUB_TAG, "getVersionName failed", e);
        }

        return sAppVersionName;
    }

    public static String getAppVersionCode(Context context) {
        if (!TextUtils.isEmpty(sAppVersionCode)) {
            return sAppVersionCode;
        }

        if (context == null) {
            return "";
        }

        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // On API 28 and later the long version code is used; on older releases the int
            // versionCode field is used.
            sAppVersionCode = String.valueOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode);
        } catch (Exception e) {
            LogX.e(SUB_TAG, "getAppVersionCode failed", e);
        }
        // If the lookup fails before any success, this returns null, not "".
        return sAppVersionCode;
    }

    public static String getSystemModel() {
        String memberModle = getSystemProperties(PROP_MODEL, "");
        // For the listed property values, the build model with spaces removed is returned instead;
        // any other value, including "" when the property is missing, is returned as is.
        if (MODEL_1124.equals(memberModle)
                || MODEL_1121.equals(memberModle)
                || MODEL_1007C.equals(memberModle)
                || MODEL_1007.equals(memberModle)
                || MODEL_1115.equals(memberModle)
                || MODEL_1110.equals(memberModle)
                || MODEL_1203.equals(memberModle)
                || MODEL_1206.equals(memberModle)
                || MODEL_1207W.equals(memberModle)
                || MODEL_1007B.equals(memberModle)
                || MODEL_1208.equals(memberModle)
                || MODEL_1209.equals(memberModle)
                || MODEL_1203T.equals(memberModle)
                || MODEL_1124T.equals(memberModle)) {
            memberModle = Build.MODEL.replace(" ", "");
        }
        return memberModle;
    }

    private static final String PROP_MODEL = "ro.product.model.bbk";

    /**
     * Calls the hidden SystemProperties.get(String) through reflection; a missing class or method,
     * any exception, or a null or empty value yields defaultValue.
     */
    public static String getSystemProperties(String key, String defaultValue) {
        String property = defaultValue;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getterMethod = clazz.getMethod("get", String.class);
            property = (String) getterMethod.invoke(null, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (property == null || property.length() == 0) {
            property = defaultValue;
        }
        return property;
    }

}
