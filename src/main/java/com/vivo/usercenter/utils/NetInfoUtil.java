package com.vivo.usercenter.utils;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.vivo.ic.BaseLib;

public class NetInfoUtil {
    public static final int MOBILE_NETWORK_ABNORMAL = 1;
    public static final int NETWORK_IS_OK = 0;
    private static final String TAG = "NetInfo";
    public static final String UNCERTIFIED_NETWORK = "UncertifiedNetwork";
    public static final int WIFI_NOT_AUTHENTICATED = 2;
    public static final int WIFI_NOT_CONNECTED = 4;
    public static final int WIFI_UNAVAILABLE = 3;

    /**
     * Returns one of the status constants. Checks run in order: WIFI_NOT_CONNECTED, then
     * MOBILE_NETWORK_ABNORMAL for non-Wi-Fi, then WIFI_NOT_AUTHENTICATED, then WIFI_UNAVAILABLE.
     */
    public static int currentNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseLib.getContext().getSystemService("connectivity");
        if (Build.VERSION.SDK_INT >= 23) {
            // No active network gives null capabilities, which is reported as not connected.
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities == null) {
                return 4;
            }
            // Transport 1 is TRANSPORT_WIFI. Any other transport only needs capability 16,
            // NET_CAPABILITY_VALIDATED.
            if (!networkCapabilities.hasTransport(1)) {
                return isNetValidated(networkCapabilities) ? 0 : 1;
            }
            if (!isNetConnected(networkCapabilities)) {
                return 4;
            }
            if (!isAuthenticated(networkCapabilities)) {
                return 2;
            }
            if (!isNetValidated(networkCapabilities) || !isOnline(networkCapabilities)) {
                return 3;
            }
            return 0;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (!isNetworkConnected(activeNetworkInfo)) {
            return 4;
        } else {
            // Type 1 is ConnectivityManager.TYPE_WIFI.
            if (activeNetworkInfo.getType() == 1) {
                if (isNetAvailable(activeNetworkInfo)) {
                    return 0;
                }
                return 3;
            } else if (isNetAvailable(activeNetworkInfo)) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    public static boolean isNetAvailable(NetworkInfo networkInfo) {
        if (networkInfo != null) {
            return networkInfo.isAvailable();
        }
        return false;
    }

    public static boolean isNetworkConnected(NetworkInfo networkInfo) {
        if (networkInfo != null) {
            return networkInfo.isConnected();
        }
        return false;
    }

    public static boolean isAuthenticated(NetworkCapabilities networkCapabilities) {
        // Capability 17 is NET_CAPABILITY_CAPTIVE_PORTAL. Its absence counts as authenticated.
        return networkCapabilities != null && !networkCapabilities.hasCapability(17);
    }

    public static boolean isNetValidated(NetworkCapabilities networkCapabilities) {
        return networkCapabilities != null && networkCapabilities.hasCapability(16);
    }

    public static boolean isOnline(NetworkCapabilities networkCapabilities) {
        // Capability 12 is NET_CAPABILITY_INTERNET.
        return networkCapabilities != null && networkCapabilities.hasCapability(12);
    }

    public static boolean isNetConnected(NetworkCapabilities networkCapabilities) {
        return networkCapabilities != null && networkCapabilities.hasCapability(12);
    }
}
