/*
 * Makes an activity context render at the display's initial density, ignoring the user's
 * display-size setting, and caps its font scale. getDefaultDisplayDensity reads the initial
 * density and pixel size by reflection into the platform's hidden window manager service.
 * disabledDisplayAndFontSizeLimit and getDefaultConfigurationContext both turn that reading into a
 * Configuration whose dp sizes are pixels divided by density/160. The former also caps fontScale
 * at level 5 through FontSizeLimitUtils and keeps the reading in a static field. getScreenId lists
 * the ids of all current displays.
 */
package com.vivo.usercenter.architecture.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Display;

import com.vivo.ic.BaseLib;
import com.vivo.ic.VLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DensityUtils {

    private static final String TAG = "DensityUtils";

    private static ScreenInfo mScreenInfo;

    /**
     * True when the secure setting holds any index other than 2, which is also the value assumed
     * when the setting is absent. A failed read gives false.
     */
    public static boolean isOpenDisplayDpi(Context c) {
        try {
            return Settings.Secure.getInt(c.getContentResolver(), "vivo_settings_density_index", 2) != 2;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 禁用 屏显和字体大小 调节
     *
     * @param context context
     */
    public static void disabledDisplayAndFontSizeLimit(ContextThemeWrapper context) {
        VLog.d(TAG, "disabledDisplayAndFontSizeLimit() enter");
        if (context == null) {
            return;
        }
        // Reads display 0. A null result, from any reflection failure, skips the density override
        // but still lets the font cap run.
        mScreenInfo = DensityUtils.getDefaultDisplayDensity(0);
        Configuration newCfg = new Configuration();
        try {
            // The density override applies only from Android 11 and only when the setting differs
            // from its default index.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isOpenDisplayDpi(context)) {
                if (mScreenInfo != null && mScreenInfo.getDensityDpi() != -1) {
                    // A fresh Configuration has densityDpi undefined (0), so this check passes for
                    // any real density that was read.
                    if (newCfg.densityDpi != mScreenInfo.getDensityDpi()) {
                        VLog.d(TAG, "overwrite density dpi");
                        // Example: 480 dpi / 160 = 3.0, so a 1080×2400 px screen becomes 360×800
                        // dp.
                        float diff = mScreenInfo.getDensityDpi() / (float) DisplayMetrics.DENSITY_DEFAULT;
                        newCfg.densityDpi = mScreenInfo.getDensityDpi();
                        newCfg.screenWidthDp = (int) (mScreenInfo.getWidth() / diff);
                        newCfg.screenHeightDp = (int) (mScreenInfo.getHeight() / diff);
                    }
                }
            }


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The resulting scale is the smaller of the app's current scale and the scale of
                // level 5.
                float fontScale = FontSizeLimitUtils.getLimitLevelFontScale(context, 5);
                VLog.d(TAG, "limitScale=" + fontScale);
                newCfg.fontScale = fontScale;
            }
            // ContextThemeWrapper accepts one override, and only before its resources are first
            // read, so this must run early in the context's life. Otherwise the thrown exception
            // is logged and nothing changes.
            context.applyOverrideConfiguration(newCfg);
        } catch (Exception e) {
            VLog.e(TAG, "applyOverrideConfiguration for context ", e);
        }
    }

    /**
     * 获取默认的屏幕宽高和密度
     *
     * @return ScreenInfo
     */
    public static ScreenInfo getDefaultDisplayDensity(int displayId) {
        try {
            Class wmgClass = Class.forName("android.view.WindowManagerGlobal");
            Method getWmServiceMethod = wmgClass.getMethod("getWindowManagerService");
            getWmServiceMethod.setAccessible(true);
            // getWindowManagerService is static, so the receiver passed to invoke is ignored.
            Object wmService = getWmServiceMethod.invoke(wmgClass);

            Method getInitialDisplayDensityMethod = wmService.getClass().getMethod("getInitialDisplayDensity", int.class);
            getInitialDisplayDensityMethod.setAccessible(true);
            int initialDensityDpi = (int) getInitialDisplayDensityMethod.invoke(wmService, displayId);


            Point initialSize = new Point();
            Method getInitialDisplaySizeMethod = wmService.getClass().getMethod("getInitialDisplaySize", int.class, Point.class);
            getInitialDisplaySizeMethod.setAccessible(true);
            // The service writes the size into initialSize, which is passed as an out-parameter.
            getInitialDisplaySizeMethod.invoke(wmService, displayId, initialSize);
            return new ScreenInfo(initialDensityDpi, initialSize.x, initialSize.y);

        } catch (Exception e) {
            VLog.e(TAG, "getDefaultDisplayDensity,", e);
        }
        // A failure at any reflection step is logged and ends here, so callers must handle null.
        return null;
    }

    /**
     * Returns null for a null context or when no displays are reported. An exception during the
     * loop returns the ids gathered so far, which may be an empty list.
     */
    public static List<Integer> getScreenId(Context cx) {
        if (cx == null) {
            return null;
        }
        List<Integer> idList = new ArrayList<Integer>();
        try {
            DisplayManager mDisplayManager = (DisplayManager) cx.getSystemService(Context.DISPLAY_SERVICE);
            Display[] mDisplays = mDisplayManager.getDisplays(null);

            if (mDisplays == null || mDisplays.length == 0) {
                return null;
            }
            for (Display mDisplay : mDisplays) {
                idList.add(mDisplay.getDisplayId());
            }
        } catch (Exception e) {
            VLog.d(TAG, "getScreenId error:", e);
        }

        return idList;
    }

    /**
     * Holds density in dpi and size in pixels. densityDpi starts at -1, the value callers treat as
     * unknown, but the constructor always replaces it.
     */
    public static class ScreenInfo {
        private int densityDpi = -1;
        private int width;
        private int height;

        public ScreenInfo(int dpi, int w, int h) {
            this.densityDpi = dpi;
            this.width = w;
            this.height = h;
        }

        public int getDensityDpi() {
            return densityDpi;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        @Override
        public String toString() {
            return "ScreenInfo{" +
                    "densityDpi=" + densityDpi +
                    ", width=" + width +
                    ", height=" + height +
                    '}';
        }
    }


    /**
     * 获取默认的配置Context
     *
     * @return context
     */
    public static Context getDefaultConfigurationContext() {
        // Uses the same conversion as disabledDisplayAndFontSizeLimit, but without the version or
        // setting checks and without the font cap. It is built on the library's application
        // context rather than an activity.
        DensityUtils.ScreenInfo screenInfo = DensityUtils.getDefaultDisplayDensity(0);
        Configuration newCfg = new Configuration();
        Context newContext;
        if (screenInfo != null && screenInfo.getDensityDpi() != -1) {
            if (newCfg.densityDpi != screenInfo.getDensityDpi()) {
                VLog.d(TAG, "overwrite density dpi");
                float diff = screenInfo.getDensityDpi() / (float) DisplayMetrics.DENSITY_DEFAULT;
                newCfg.densityDpi = screenInfo.getDensityDpi();
                newCfg.screenWidthDp = (int) (screenInfo.getWidth() / diff);
                newCfg.screenHeightDp = (int) (screenInfo.getHeight() / diff);
                newContext = BaseLib.getContext().createConfigurationContext(newCfg);
            } else {
                newContext = BaseLib.getContext();
            }
        } else {
            // When the density cannot be read, the plain application context is returned
            // unchanged.
            newContext = BaseLib.getContext();
        }
        return newContext;
    }
}
