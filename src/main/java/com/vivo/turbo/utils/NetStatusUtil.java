/*
 * Reports connectivity from ConnectivityManager's active NetworkInfo. Both public checks go
 * through getActiveNetworkInfo, so a null Context, a missing service or a thrown exception all
 * read as no connection.
 */
package com.vivo.turbo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetStatusUtil {
    private static final String TAG = "NetStatusUtil";

    /**
     * No connectivity: the value getConnectionType sends when there is no active network.
     */
    public static final int TYPE_NONE = -1;

    public static boolean isNetConnect(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * The active network's ConnectivityManager type (TYPE_WIFI, TYPE_MOBILE...), or TYPE_NONE.
     */
    public static int getConnectionType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that is active but not yet connected also yields TYPE_NONE, matching
        // isNetConnect returning false for it.
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        return info.getType();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getSystemService can return null; the ternary avoids dereferencing it and reports no
            // network.
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            TLog.e(TAG, e);
            return null;
        }
    }
}
