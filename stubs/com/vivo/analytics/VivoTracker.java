// Stand-in for the analytics SDK's app facade com.vivo.analytics.VivoTracker (vendor SDK, not available):
// after init, accepted events are recorded by ReportRecorder under the app's package name with the
// AppIdConfig's identifier mask. Reporting switched off drops events; with reporting while offline
// switched off, events wait until a later event finds a network.
package com.vivo.analytics;

import android.content.Context;
import android.util.Log;

import com.vivo.analytics.config.AppIdConfig;
import com.vivo.analytics.config.GlobalConfig;
import com.vivo.analytics.core.device.NetworkUtils;
import com.vivo.analytics.core.event.Event;

import java.util.ArrayList;
import java.util.List;

public final class VivoTracker {

    private static final String TAG = "VivoTracker";

    private static Context sContext;
    private static String sAppId;
    private static GlobalConfig sGlobalConfig = new GlobalConfig.Builder().build();
    private static AppIdConfig sAppIdConfig = new AppIdConfig.Builder().build();
    private static final List<Object[]> sWaiting = new ArrayList<>();

    private VivoTracker() {
    }

    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sAppId = sContext.getPackageName();
        Log.i(TAG, "init appId=" + sAppId);
    }

    public static synchronized void setGlobalConfig(GlobalConfig config) {
        sGlobalConfig = config;
    }

    public static synchronized void setAppIdConfig(AppIdConfig config) {
        sAppIdConfig = config;
    }

    public static void onDelayEvent(Event event) {
        report(event, false);
    }

    public static void onImmediateEvent(Event event) {
        report(event, true);
    }

    private static synchronized void report(Event event, boolean immediate) {
        if (sContext == null) {
            Log.w(TAG, "event before init dropped: " + event);
            return;
        }
        if (!sGlobalConfig.isReportEnable()) {
            Log.i(TAG, "report disabled, event dropped: " + event);
            return;
        }
        if (!sGlobalConfig.isReportEnableWhenNetworkUnavailable()) {
            NetworkUtils.updateNetworkState(sContext);
            if (!NetworkUtils.isNetworkConnected()) {
                Log.i(TAG, "no network, event waits: " + event);
                sWaiting.add(new Object[]{event, immediate});
                return;
            }
        }
        for (Object[] waiting : sWaiting) {
            ReportRecorder.record(sAppId, (Boolean) waiting[1], sAppIdConfig.getIdentifiers(), (Event) waiting[0]);
        }
        sWaiting.clear();
        ReportRecorder.record(sAppId, immediate, sAppIdConfig.getIdentifiers(), event);
    }
}
