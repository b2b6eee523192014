/*
 * Converts dp and sp to whole pixels using the context's density and scaled density, rounding by
 * adding 0.5 before the int cast; for example 10dp at density 2.75 gives 27.5 + 0.5 = 28 px.
 */
package com.vivo.frameworksupport.common;

import android.content.Context;

/**
 * 尺寸单位转换。
 */
public class DimensionUtil {

    /**
     * dp转px，四舍五入。
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp转px，四舍五入。
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    private DimensionUtil() {

    }
}
