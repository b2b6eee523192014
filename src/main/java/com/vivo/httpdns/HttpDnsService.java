/*
 * Static entry point that forwards each call to the HttpDnsManager singleton. Lookups, degradation
 * filtering, collector and option updates therefore all act on one shared manager state, and the
 * single-argument init passes null options.
 */
package com.vivo.httpdns;

import android.content.Context;

import com.vivo.httpdns.core.HttpDnsManager;
import com.vivo.httpdns.test.ApiInterface;

public final class HttpDnsService {

    public static boolean init(final Context context) {
        return init(context, null);
    }

    public static boolean init(final Context context, final ConfigOptions options) {
        return HttpDnsManager.getInstance().init(context, options);
    }

    public static String[] getIpsByHostSync(String host) {
        return HttpDnsManager.getInstance().getIpsByHostSync(host);
    }

    /**
     * The asynchronous result arrives through Callback.succeed with the IP list, or through failed
     * with one of the codes declared in Callback.
     */
    public static void getIpsByHostAsync(String host, Callback callback) {
        HttpDnsManager.getInstance().getIpsByHostAsync(host, callback);
    }

    private static void setApiInterface(ApiInterface apiInterface){
        HttpDnsManager.getInstance().setApiInterface(apiInterface);
    }

    public static void setDegradationFilter(DegradationFilter degradationFilter){
        HttpDnsManager.getInstance().setDegradationFilter(degradationFilter);
    }

    public static void setCollector(BaseCollector collector){
        HttpDnsManager.getInstance().setCollector(collector);
    }

    public static void updateConfigOptions(ConfigOptions options){
        HttpDnsManager.getInstance().updateConfigOptions(options);
    }

}
