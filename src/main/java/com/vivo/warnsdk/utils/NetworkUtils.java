/*
 * Shortens URLs and reads the active network's state. getUrlPath tries java.net.URI first and
 * falls back to plain string cutting, and getUrlHost gives "" rather than throwing. The network
 * methods share activeNetwork, so a null context, a missing service or any error reads as no
 * network, 0 or false.
 */
package com.vivo.warnsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.URI;

public class NetworkUtils {

    /**
     * The url without query and fragment, e.g. "https://a.com:8080/b/c?x=1#y" gives
     * "https://a.com:8080/b/c". A url that does not parse or has no host is only cut at "?" or "#".
     */
    public static String getUrlPath(String url) {
        // Null and "" come back unchanged, so this can return null.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            URI uri = new URI(url);
            // A relative url such as "/a/b?x=1" parses but has no host; throwing sends it to the
            // same string-cutting fallback.
            if (uri.getHost() == null) {
                throw new IllegalArgumentException("no host");
            }
            return new URI(uri.getScheme(), null, uri.getHost(), uri.getPort(), uri.getPath(), null, null).toString();
        } catch (Exception e) {
            int end = url.length();
            int query = url.indexOf('?');
            int fragment = url.indexOf('#');
            if (query >= 0) {
                end = query;
            }
            // The cut is at whichever of '?' and '#' comes first: "/p#f?q" gives "/p".
            if (fragment >= 0 && fragment < end) {
                end = fragment;
            }
            return url.substring(0, end);
        }
    }

    /**
     * The url's host, or "" when it has none.
     */
    public static String getUrlHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            // getHost is null for hostless forms such as "mailto:x" or relative paths.
            String host = new URI(url).getHost();
            return host == null ? "" : host;
        } catch (Exception e) {
            return "";
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is still connecting counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * Kind of the active network: 0 none, 1 wifi (or other non-mobile), 2/3/4/5 for a 2G/3G/4G/5G
     * mobile network, 6 for a mobile network of unknown generation.
     */
    public static int getCellularNetWork(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Every non-mobile type, such as wifi or ethernet, reports 1.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 1;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            // NETWORK_TYPE_UNKNOWN and any subtype not listed land here.
            default:
                return 6;
        }
    }
}
