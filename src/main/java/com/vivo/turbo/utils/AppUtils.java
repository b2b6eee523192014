/*
 * Reads the app's identity from a Context: the installed versionCode through the PackageManager,
 * and the package name. Failures and a null Context become 0 or an empty string instead of
 * exceptions.
 */
package com.vivo.turbo.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class AppUtils {
    private static final String TAG = "AppUtils";

    /**
     * The installed versionCode, or 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            TLog.e(TAG, e);
            return 0;
        }
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }
}
