// Stand-in for the analytics SDK's per-appId facade com.vivo.analytics.VivoSDKTracker (vendor SDK, not
// available): an SDK sets its Config and inits under its appId; its delayed events are recorded by
// ReportRecorder with the Config's identifier mask and held as pending until manualReport sends them off.
package com.vivo.analytics;

import android.content.Context;
import android.util.Log;

import com.vivo.analytics.config.Config;
import com.vivo.analytics.core.event.Event;

import java.util.HashMap;
import java.util.Map;

public final class VivoSDKTracker {

    private static final String TAG = "VivoSDKTracker";

    private static final Map<String, Config> sConfigs = new HashMap<>();
    private static final Map<String, Integer> sPending = new HashMap<>();

    private VivoSDKTracker() {
    }

    public static synchronized void setConfig(String appId, Config config) {
        sConfigs.put(appId, config);
        Log.i(TAG, "setConfig appId=" + appId + " " + config);
    }

    public static synchronized void init(Context context, String appId, String sdkVersion) {
        if (!sConfigs.containsKey(appId)) {
            sConfigs.put(appId, new Config.Builder().build());
        }
        if (!sPending.containsKey(appId)) {
            sPending.put(appId, 0);
        }
        Log.i(TAG, "init appId=" + appId + " version=" + sdkVersion + " host="
                + (context == null ? null : context.getPackageName()));
    }

    public static synchronized void manualReport(String appId) {
        Integer pending = sPending.get(appId);
        if (pending == null) {
            Log.w(TAG, "manualReport before init, appId=" + appId);
            return;
        }
        Log.i(TAG, "manualReport appId=" + appId + " sends " + pending + " pending events");
        sPending.put(appId, 0);
    }

    public static synchronized void onDelayEvent(String appId, Event event) {
        Integer pending = sPending.get(appId);
        if (pending == null) {
            Log.w(TAG, "appId " + appId + " not initialised, event dropped: " + event);
            return;
        }
        sPending.put(appId, pending + 1);
        ReportRecorder.record(appId, false, sConfigs.get(appId).getIdentifiers(), event);
    }
}
