/*
 * Gathers the fields shared by monitoring events when constructed: the app's package name, its
 * versionCode as a string, the device model and the SDK version constant.
 */
package com.vivo.httpdns.params;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * 监测数据的公共参数
 */
public class ComParams {

    public static final String SDK_VERSION = "1.7.4.0";

    private final String packageName;
    private final String appVersion;
    private final String model;

    public ComParams(Context context) {
        packageName = context.getPackageName();
        String version = "";
        // If the package lookup throws, appVersion stays empty instead of failing construction.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // versionCode is the integer build number, so for example 42 is stored as "42".
            version = String.valueOf(info.versionCode);
        } catch (Exception e) {
            // the version stays empty
        }
        appVersion = version;
        model = Build.MODEL;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public String getModel() {
        return model;
    }
}
