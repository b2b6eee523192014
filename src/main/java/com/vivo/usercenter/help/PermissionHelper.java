/*
 * Finds which runtime permissions an Activity lacks and requests the missing basic ones; before
 * Android 6.0 (M) nothing is checked, since permissions there are granted at install.
 */
package com.vivo.usercenter.help;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.vivo.usercenter.constant.Constant;

import java.util.ArrayList;
import java.util.List;

import vivo.util.VLog;

public class PermissionHelper {

    private static final String TAG = "PermissionHelper";

    /**
     * Returns true only when every basic permission is already granted; otherwise it starts a
     * request with request code 1 and returns false, so the caller learns the outcome from the
     * activity's permission-result callback.
     */
    public static boolean checkBasicPermissions(Activity context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        String[] noGrantedPermissions = checkPermissions(context,
                Constant.BASIC_PERMISSIONS);
        VLog.d(TAG, "noGrantedPermissions.length is " + noGrantedPermissions.length);
        if (noGrantedPermissions.length > 0) {
            context.requestPermissions(noGrantedPermissions,1);
            return false;
        }

        return true;
    }

    /**
     * Keeps the input order of the missing permissions; when all are granted the result is an
     * empty array, never null.
     */
    public static String[] checkPermissions(Activity activity, String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new String[0];
        }
        List<String> permissionsToRequest = new ArrayList<>();
        int permissionsSize = permissions.length;
        for (int i = 0; i < permissionsSize; i++) {
            String permission = permissions[i];
            if (activity.checkSelfPermission(permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }
        int toRequestCount = permissionsToRequest.size();
        // Sized exactly to the list, so toArray fills this array in place instead of allocating a
        // new one.
        String[] result = new String[permissionsToRequest.size()];
        if (toRequestCount > 0) {
            permissionsToRequest.toArray(result);
        }

        return result;
    }
}
