/*
 * Turns a color string into an ARGB int, returning fully transparent 0 for null or unparsable
 * input and logging the error message at debug level.
 */
package com.vivo.usercenter.utils;

import android.graphics.Color;

import com.vivo.ic.VLog;

public class ColorUtil {
    private static final String TAG = "ColorUtil";

    public static int parseColor(String colorString) {
        int color;
        try {
            color = Color.parseColor(colorString);
        } catch (Exception e) {
            // This fallback keeps callers from handling the IllegalArgumentException that
            // Color.parseColor throws on bad input.
            color = Color.parseColor("#00000000");
            VLog.d(TAG, e.getMessage());
        }
        return color;
    }
}
