/*
 * Holds static display helpers. They log screen metrics, convert dp and sp to pixels with the
 * density of the application context, and read or set a night mode setting. Night mode is set
 * through reflection, because setNightMode is not part of the public View API. Every reflective
 * step catches its own exceptions and only logs them, so a device without the method simply does
 * nothing.
 */
package com.vivo.usercenter.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.vivo.ic.BaseLib;
import com.vivo.ic.VLog;

import java.lang.reflect.Method;

public class DisplayUtil {
    private static final String NIGTH_MODE_ENABLE = "1";
    private static final String TAG = "DisplayUtil";

    /**
     * Logs only; getMetrics leaves out system decoration such as the navigation bar, unlike the
     * real-metrics variant below.
     */
    public static void getScreenRelatedInformation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        if (windowManager != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            VLog.d(TAG, "widthPixels = " + displayMetrics.widthPixels + ",heightPixels = " + displayMetrics.heightPixels + "\n,densityDpi = " + displayMetrics.densityDpi + "\n,density = " + displayMetrics.density + ",scaledDensity = " + displayMetrics.scaledDensity);
        }
    }

    public static void getRealScreenRelatedInformation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        if (windowManager != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // getRealMetrics reports the full physical display, system bars included.
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            VLog.d(TAG, "widthPixels = " + displayMetrics.widthPixels + ",heightPixels = " + displayMetrics.heightPixels + "\n,densityDpi = " + displayMetrics.densityDpi + "\n,density = " + displayMetrics.density + ",scaledDensity = " + displayMetrics.scaledDensity);
        }
    }

    public static int getScreenWidth() {
        try {
            // Any failure, such as a missing application context, yields 0, so callers that divide
            // by this value must check it first.
            return BaseLib.getContext().getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            VLog.i(TAG, e.getMessage());
            return 0;
        }
    }

    public static int getScreenHeight() {
        try {
            return BaseLib.getContext().getResources().getDisplayMetrics().heightPixels;
        } catch (Exception e) {
            VLog.i(TAG, e.getMessage());
            return 0;
        }
    }

    public static int dp2px(float f) {
        // Adding 0.5 before the int cast rounds to nearest for positive input: 10dp at density
        // 2.75 is 27.5, plus 0.5 is 28.0, so 28px.
        return (int) ((f * BaseLib.getContext().getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int sp2px(float f) {
        // Same rounding as dp2px, but scaledDensity also includes the user's font-size setting.
        return (int) ((f * BaseLib.getContext().getResources().getDisplayMetrics().scaledDensity) + 0.5f);
    }

    public static void setViewNightMode(View view, int mode) {
        // The method is looked up on the view's runtime class, whereas setNightMode below resolves
        // it on a fixed class chosen by SDK level.
        invokeMethod(view, "setNightMode", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(mode)});
    }

    public static void setNightMode(View view, int mode) {
        Method method;
        if (view == null) {
            return;
        }
        // From Android Q onward the method is looked up on View itself; on older releases it is
        // looked up on the vendor base view class.
        String className = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "android.view.View" : "android.view.VivoBaseView";
        try {
            method = Class.forName(className).getMethod("setNightMode", Integer.TYPE);
        } catch (Exception e) {
            VLog.e(TAG, "setNightMode , getMethod fail e: " + e.getMessage());
            method = null;
        }
        if (method != null) {
            try {
                method.invoke(view, Integer.valueOf(mode));
            } catch (Exception e) {
                VLog.e(TAG, "setNightMode,invoke e: " + e.getMessage());
            }
        }
    }

    public static boolean isNightMode() {
        try {
            String nightModeValue = Settings.System.getString(BaseLib.getContext().getContentResolver(), "vivo_nightmode_used");
            // Only the exact value "1" means enabled; a missing or any other value reads as off.
            if (TextUtils.isEmpty(nightModeValue) || !NIGTH_MODE_ENABLE.equals(nightModeValue)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            VLog.e(TAG, "", e);
            return false;
        }
    }

    public static void invokeMethod(Object receiver, String methodName, Class<?>[] parameterTypes, Object[] args) {
        if (receiver == null) {
            VLog.w(TAG, "Unexpected error receiver is null!");
            return;
        }
        Method method = null;
        try {
            // getMethod finds only public methods, inherited ones included, that match the
            // parameter types exactly; for an int argument the type must be Integer.TYPE, not
            // Integer.class.
            method = receiver.getClass().getMethod(methodName, parameterTypes);
        } catch (Exception e) {
            VLog.w(TAG, "Unexpected error while finding method " + methodName, e);
        }
        if (method != null) {
            try {
                method.invoke(receiver, args);
            } catch (Exception e) {
                VLog.w(TAG, "Unexpected error while invoking " + methodName, e);
            }
        }
    }
}
