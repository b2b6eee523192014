package com.vivo.usercenter.architecture.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ic.SystemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import vivo.util.VLog;

/**
 * Caps text size at a chosen system font level. Levels are 1-based indexes into a scale table that
 * is read once from a system property as semicolon-separated floats, or taken from a built-in
 * seven-step table, and then cached statically. getCurFontLevel maps the current fontScale to a
 * level. Capping works either per TextView, by rescaling its pixel size, or per activity, by
 * overriding fontScale in the Configuration before resources load. The remaining helpers round the
 * current scale and reset a bottom layout's margins at the largest scale in multi-window mode.
 */
public class FontSizeLimitUtils {
    private final static String TAG = "FontSizeUtils";

    // 系统增大系数
    public final static float DEFAULT_FONT_SCALE = 1.0f;
    /**
     * These match entries 5 and 7 of the built-in table.
     */
    public final static float SECOND_FONT_SCALE = 1.25f;
    public final static float MAX_FONT_SCALE = 1.88f;

    // 系统级增大系数
    private static float[] sSysFontLevel;

    // 比较字体系数时的容差
    private static final float FONT_SCALE_THRESHLOD = 0.001f;

    /**
     * A null view returns false without reading any levels.
     */
    public static boolean resetFontsizeIfneeded(Context context, TextView textView, int limitLevel) {
        if (textView != null) {
            List<TextView> textViewList = new ArrayList<TextView>();
            textViewList.add(textView);
            return resetFontsizeIfneeded(context, textViewList, limitLevel);
        }
        return false;
    }

    public static boolean resetFontsizeIfneeded(Context context, List<TextView> textViews, int limitLevel) {
        try {
            // 设置字体1-7级，默认3级对应字体系数1
            int currentSysLevel = getCurFontLevel(context);
            float[] levelArray = getSysLevel();
            // Only ever shrinks text: it acts when the current level is above the limit and inside
            // the table. A limitLevel beyond the table length fails on indexing, is caught below
            // and returns false.
            if ((limitLevel > 0) && (currentSysLevel > limitLevel) && (currentSysLevel > 0) && (currentSysLevel <= levelArray.length)) {
                if (textViews != null) {
                    for (TextView textView : textViews) {
                        float curSize = textView.getTextSize();
                        // Divides out the current level's scale and applies the limit's scale.
                        // Example: 60 px at level 6 (1.54) with limit 5 (1.25) gives 60 / 1.54 ×
                        // 1.25 ≈ 48.7 px.
                        float limitSize = curSize / levelArray[currentSysLevel - 1] * levelArray[limitLevel - 1];

                        VLog.d(TAG, "need limt font size, current sys level=" + currentSysLevel + ", limit level=" + limitLevel + ", current size=" + curSize + ", limit size=" + limitSize);

                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, limitSize);
                    }
                    // Returns true once sizing has run, including for an empty list. A null list
                    // falls through to false.
                    return true;
                }
            }
        } catch (Exception e) {
            VLog.e(TAG, "resetFontsizeIfneeded");
        }
        return false;
    }

    public static int getCurFontLevel(Context context) {
        float curFontScale = context.getResources().getConfiguration().fontScale;

        float[] level = getSysLevel();
        for (int i = 0; i < level.length; i++) {
            // Returns the first level whose scale is not exceeded, allowing 0.001 for float noise.
            // With the built-in table, 1.0 maps to level 3 and 1.3 maps to level 6.
            if (curFontScale < level[i] + FONT_SCALE_THRESHLOD) {
                return i + 1;
            }
        }
        // Reached only when the scale exceeds the last entry plus the tolerance, such as 2.0 with
        // the built-in table.
        return 3; // 默认是第三级
    }

    public static float getSysLevel(int level) {
        float[] sysLevel = getSysLevel();
        // level is 1-based. A level of 0, or one above the table length, throws here and is not
        // caught.
        return sysLevel[level - 1];
    }

    public static float[] getSysLevel() {
        // The first result is kept for the life of the process, so later changes to the property
        // are not seen.
        if (sSysFontLevel != null) {
            return sSysFontLevel;
        }

        try {
            String systemLevel = SystemUtils.getSystemProperties("persist.vivo.font_size_level", null);
            VLog.d(TAG, "getSysLevel: " + systemLevel);
            if (systemLevel != null) {
                // Example: "0.8;1;1.3" yields three levels. Any unparsable entry throws, and the
                // built-in table then replaces the partly filled array.
                String[] sysLeveStr = systemLevel.split(";");
                sSysFontLevel = new float[sysLeveStr.length];
                for (int i = 0; i < sysLeveStr.length; i++) {
                    sSysFontLevel[i] = Float.parseFloat(sysLeveStr[i]);
                }
                return sSysFontLevel;
            }
        } catch (Exception e) {
            VLog.e(TAG, "getSysLevel error=");
        }
        sSysFontLevel = new float[]{0.8f, 0.9f, 1f, 1.12f, 1.25f, 1.54f, 1.88f};
        return sSysFontLevel;
    }

    /**
     * 重置整个Activity的字体大小为限制字体大小
     *
     * @param context
     * @param limitLevel
     */
    public static void resetWholeActivityFontSizeIfNeeded(ContextThemeWrapper context, int limitLevel) {
        if (null == context) {
            return;
        }
        try {
            // Subject to the same rule as any override: it must run before the context's resources
            // are read, otherwise the exception is logged.
            context.applyOverrideConfiguration(createLimitFontSizeChangeCfg(context, limitLevel));
        } catch (Exception e) {
            VLog.e(TAG, "applyOverrideConfiguration exception", e);
        }
    }

    /**
     * 创建字体大小改变的Configuration
     *
     * @param context
     * @param limitLevel
     * @return Configuration
     */
    private static Configuration createLimitFontSizeChangeCfg(Context context, int limitLevel) {
        Configuration newCfg = new Configuration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below Marshmallow fontScale stays 0, which an override treats as unset, so nothing
            // changes.
            newCfg.fontScale = getLimitLevelFontScale(context, limitLevel);
        }
        return newCfg;
    }

    /**
     * 获取限制的字体大小。
     *
     * @param context
     * @param limitLevel
     * @return
     */
    public static float getLimitLevelFontScale(Context context, int limitLevel) {
        float levelScale = getSysLevel(limitLevel);
        // Takes the smaller of the application's fontScale and the limit level's scale. Example:
        // app 1.54 with limit 5 gives 1.25, while app 1.0 gives 1.0. The application context is
        // read, so an activity's own override does not affect it.
        return context.getApplicationContext().getResources().getConfiguration().fontScale < levelScale ? context.getApplicationContext().getResources().getConfiguration().fontScale : levelScale;
    }

    public static float getFontScale(Context context) {
        if (null != context && null != context.getResources()) {
            try {
                // Rounds to two decimals. Locale.ROOT keeps '.' as the separator, so parsing still
                // works in locales that use a comma.
                return Float.parseFloat(String.format(Locale.ROOT, "%.2f", context.getResources().getConfiguration().fontScale));
            } catch (Exception e) {
                return DEFAULT_FONT_SCALE;
            }
        }
        return DEFAULT_FONT_SCALE;
    }

    public static int getFontScaleInt(Context context) {
        // The scale is truncated to hundredths, so 1.25 gives 125.
        return (int) (getFontScale(context) * 100);
    }

    /**
     * 多窗口下，当字体系数为1.88时，手动设置底部 Layout 的 margin.
     *
     * @param context
     * @param activity
     * @param view     底部buttons 的 parentView
     * @param margins  该 ParentView 的 margin left, top, right, bottom 数组
     */
    public static void resetViewMarginInMaxSize(Context context, Activity activity, View view, int[] margins) {
        // Returns silently unless every argument is present and margins holds exactly four values
        // in left, top, right, bottom order.
        if (null == context || null == activity || null == view || null == margins || 4 != margins.length) return;
        try {
            // isInMultiWindowMode needs Nougat or later.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return;
            }
            float fontSize = FontSizeLimitUtils.getFontScale(context);
            int fontImage = (int) (fontSize * 100);
            // Comparing int hundredths makes 1.88 match despite float noise. The view's layout
            // params must be RelativeLayout.LayoutParams, or the cast throws and is caught.
            if (fontImage == 188 && activity.isInMultiWindowMode()) {
                ((RelativeLayout.LayoutParams) view.getLayoutParams()).setMargins(margins[0], margins[1], margins[2], margins[3]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
