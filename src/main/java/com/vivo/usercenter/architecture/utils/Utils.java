/*
 * Package-manager lookups plus navigation to install or view an app. The name and version helpers
 * query the PackageManager, log any failure and return a fallback value. installApp opens the
 * system installer for an existing APK through a FileProvider URI. If the file is missing, it
 * opens an app-store details page for the package, sending the caller's name and version code as
 * extras.
 */
package com.vivo.usercenter.architecture.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.vivo.ic.VLog;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Utils {
    private static final String TAG = "Utils";

    public static String getAppName(Context cx) {
        // Stays empty when the lookup or label loading fails.
        String appName = "";
        try {
            PackageManager pm = cx.getPackageManager();
            ApplicationInfo pinfo;
            pinfo = pm.getApplicationInfo(cx.getPackageName(),
                    PackageManager.GET_META_DATA);
            appName = String.valueOf(pinfo.loadLabel(cx.getPackageManager()));
            VLog.d(TAG, "appName=" + appName);
        } catch (Exception e) {
            VLog.e(TAG, "", e);
        }
        return appName;
    }

    public static int getAppVersionCode(Context cx, String appPackage) {
        PackageManager pm = cx.getPackageManager();
        PackageInfo packageinfo = null;

        try {
            packageinfo = pm.getPackageInfo(appPackage, 0);
        } catch (Exception e) {
            VLog.e(TAG, "", e);
            // Returns 0 when the package is not installed or the lookup fails.
            return 0;
        }

        int versioncode = packageinfo.versionCode;
        VLog.i(TAG, "getVersionCode" + versioncode);
        return versioncode;
    }

    public static String getAppVersionName(Context cx, String appPackage) {
        PackageManager pm = cx.getPackageManager();
        PackageInfo packageinfo = null;

        try {
            packageinfo = pm.getPackageInfo(appPackage, 0);
        } catch (Exception e) {
            VLog.e(TAG, "", e);
            // Returns null for a missing package; versionName itself may also be null.
            return null;
        }

        String versionName = packageinfo.versionName;
        VLog.i(TAG, "versionName" + versionName);
        return versionName;
    }

    /**
     * 本地安装，安装包不存在时跳转应用商店详情页
     *
     * @param cx          context
     * @param apkPath     安装包地址
     * @param packageName 包名
     */
    public static void installApp(Context cx, String apkPath, String packageName) {
        File apkFile = new File(apkPath);
        if (apkFile.exists()) {
            try {
                // The authority is the app package plus ".fileprovider". A FileProvider with that
                // authority, whose paths cover the APK, must be declared, otherwise this throws
                // and the error is only logged.
                Uri packageUri = FileProvider.getUriForFile(cx, cx.getPackageName() + ".fileprovider", apkFile);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(packageUri, "application/vnd.android.package-archive");
                // Lets the installer read the content URI, which it cannot do from a raw file
                // path.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cx.startActivity(intent);
            } catch (Exception e) {
                VLog.e(TAG, "installApp : Install " + packageName + " failed, exception : " + e.toString());
            }
        } else {
            // A missing file leads to the store details page with auto download off.
            Utils.jumpToAppStoreDetailNotAutoDownload(cx,packageName);
        }
    }

    public static void jumpToAppStoreDetailNotAutoDownload(Context cx,String pkName) {
        jumpToAppStore(cx,false, null,null,null,pkName);
    }

    /**
     * 获取应用详情页面
     *
     * @param cx
     * @param autoDown
     * @param packageName
     */
    private static void jumpToAppStore(Context cx,boolean autoDown, String thirdParam, String thirdStParam, String appId,
                                       String packageName) {
        VLog.d(TAG, "jumpToAppStore(), pkName=" + packageName + ",appId=" + appId + ",autoDownload=" + autoDown);
        try {
            Intent intent = new Intent();
            Uri uri = new Uri.Builder().scheme("market").authority("details").appendQueryParameter("id", packageName).build();
            // Limits the intent to a single store package. If that package is absent,
            // startActivity throws and the toast below is shown.
            intent.setPackage("com.bbk.appstore");
            intent.setData(uri);
            Map<String, String> param = new HashMap<String, String>();
            param.put("is_auto_down", String.valueOf(autoDown));
            param.put("th_name", Utils.getAppName(cx));
            // The calling app's own version code, or 0 when the lookup fails.
            param.put("th_version", String.valueOf(Utils.getAppVersionCode(cx, cx.getPackageName())));
            // The only caller passes false, so the id and third-party extras are never added on
            // this path.
            if (autoDown) {
                param.put("id", appId);
                param.put("third_param", thirdParam);
                param.put("third_st_param", thirdStParam);
            }
            // HashMap is Serializable, and the cast selects the Serializable putExtra overload.
            intent.putExtra("param", (Serializable) param);
            cx.startActivity(intent);
        } catch (Exception e) {
            // The toast is shown for any failure, including a missing store.
            Toast.makeText(cx, "该应用不存在", Toast.LENGTH_SHORT).show();
            VLog.e(TAG, "", e);
        }
    }

}
