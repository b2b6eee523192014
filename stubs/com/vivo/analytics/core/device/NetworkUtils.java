// Stand-in for the analytics SDK's com.vivo.analytics.core.device.NetworkUtils (vendor SDK, not available):
// caches the active network's type (ConnectivityManager.TYPE_*, -1 when there is none) as last read.
package com.vivo.analytics.core.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vivo.analytics.core.log.Logger;

public final class NetworkUtils {

    private static final String TAG = "NetworkUtils";
    private static final int TYPE_NONE = -1;

    private static volatile int sNetworkType = TYPE_NONE;

    private NetworkUtils() {
    }

    public static int getNetworkType() {
        return sNetworkType;
    }

    public static boolean isNetworkConnected() {
        return sNetworkType != TYPE_NONE;
    }

    public static void updateNetworkState(Context context) {
        int type = TYPE_NONE;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                type = info.getType();
            }
        } catch (Throwable t) {
            if (Logger.DEBUG) {
                Logger.error(TAG, "updateNetworkState", t);
            }
        }
        sNetworkType = type;
    }
}
