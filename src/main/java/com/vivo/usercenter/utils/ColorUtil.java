package com.vivo.usercenter.utils;

import android.graphics.Color;

import com.vivo.ic.VLog;

public class ColorUtil {
    private static final String TAG = "ColorUtil";

    /**
     * Input that cannot be parsed falls back to fully transparent (0) instead of throwing.
     */
    public static int parseColor(String str) {
        int i;
        try {
            i = Color.parseColor(str);
        } catch (Exception e) {
            i = Color.parseColor("#00000000");
            VLog.d(TAG, e.getMessage());
        }
        return i;
    }
}
