/*
 * Sorts the active network into one status code: 0 means usable; 1 means a non-Wi-Fi network that
 * is not usable; 2 means Wi-Fi behind a captive portal; 3 means Wi-Fi that is connected but not
 * usable; 4 means nothing connected. From Android M on it checks network capabilities in a fixed
 * order, and the first failed check sets the code. Older releases fall back to NetworkInfo
 * connectivity and availability flags.
 */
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

    public static int currentNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseLib.getContext().getSystemService("connectivity");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities == null) {
                // No capabilities means no active network, and it is reported as
                // WIFI_NOT_CONNECTED whatever the transport.
                return WIFI_NOT_CONNECTED;
            }
            // Any transport other than Wi-Fi only needs NET_CAPABILITY_VALIDATED.
            if (!networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return isNetValidated(networkCapabilities) ? NETWORK_IS_OK : MOBILE_NETWORK_ABNORMAL;
            }
            if (!isNetConnected(networkCapabilities)) {
                return WIFI_NOT_CONNECTED;
            }
            // The portal check comes before validation, because a network behind a portal is also
            // unvalidated and would otherwise be reported as WIFI_UNAVAILABLE.
            if (!isAuthenticated(networkCapabilities)) {
                return WIFI_NOT_AUTHENTICATED;
            }
            if (!isNetValidated(networkCapabilities) || !isOnline(networkCapabilities)) {
                return WIFI_UNAVAILABLE;
            }
            return NETWORK_IS_OK;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo fails isNetworkConnected, so activeNetworkInfo is non-null past this
        // point.
        if (!isNetworkConnected(activeNetworkInfo)) {
            return WIFI_NOT_CONNECTED;
        } else {
            // Old releases have no captive-portal signal here, so WIFI_NOT_AUTHENTICATED is never
            // returned on this path.
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                if (isNetAvailable(activeNetworkInfo)) {
                    return NETWORK_IS_OK;
                }
                return WIFI_UNAVAILABLE;
            } else if (isNetAvailable(activeNetworkInfo)) {
                return NETWORK_IS_OK;
            } else {
                return MOBILE_NETWORK_ABNORMAL;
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
        // The absence of a captive portal counts as authenticated.
        return networkCapabilities != null && !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
    }

    public static boolean isNetValidated(NetworkCapabilities networkCapabilities) {
        // VALIDATED means the system's own connectivity probe succeeded, not merely that a link
        // exists.
        return networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    public static boolean isOnline(NetworkCapabilities networkCapabilities) {
        return networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isNetConnected(NetworkCapabilities networkCapabilities) {
        return networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
