// Stand-in for the vendor device-info utility com.vivo.utils.DeviceInfo (vendor SDK, not available): answers
// from the package manager about the app that BaseLib was initialised with.
package com.vivo.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.vivo.ic.BaseLib;

public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static final class PackageUtil {

        private PackageUtil() {
        }

        /**
         * The running app's versionName, or "" when it cannot be read.
         */
        public static String getVerName() {
            Context context = BaseLib.getContext();
            if (context == null) {
                return "";
            }
            try {
                String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                return name == null ? "" : name;
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }
    }
}
