/*
 * Sends monitoring JSON through an analytics tracker SDK. init only keeps the context. The first
 * onEvent configures and starts the tracker and requests a manual report, and after that every
 * event, the first included, is queued as a delayed single event carrying the JSON under the key
 * "monitor". Every SDK call sits inside a Throwable catch, so failures are logged only when debug
 * logging is on and never reach the caller.
 */
package com.vivo.httpdns.monitor;

import android.content.Context;
import android.util.Log;

import com.vivo.analytics.VivoSDKTracker;
import com.vivo.analytics.config.Config;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.httpdns.BaseCollector;
import com.vivo.httpdns.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @Description: 默认埋点收集器
 */
public class DefaultCollector extends BaseCollector {

    private static final String TAG = "DefaultCollector";
    private static final String APP_ID = "<APP_ID>";
    private static final String MONITOR_KEY = "monitor";
    private Context context;
    /**
     * Set on the first onEvent before setup runs, so tracker setup is attempted at most once even
     * if it throws.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);
    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * Builds the tracker config with fixed upload endpoints and disables reporting on network
     * change. It then registers the config under APP_ID and initialises the tracker with the
     * stored context. Any Throwable is caught here, so onEvent still goes on to queue the event.
     */
    private void initTracker(){
        try {
            Config.Builder builder = new Config.Builder();
            builder.setSingleDelayUrl("https://single-delay.monitor.example/client/upload/reportSingleDelay")
                    .setSingleImdUrl("https://single-imd.monitor.example/client/upload/reportSingleImd")
                    .setTraceDelayUrl("https://trace-delay.monitor.example/client/upload/reportTraceDelay")
                    .setTraceImdUrl("https://trace-imd.monitor.example/client/upload/reportTraceImd")
                    .setIdentifiers(0)
                    .setOverseaIdentifiers(0);
            if (Logger.debugEnabled){
                Logger.d(TAG, "init XingYun sdk config build");
            }
            builder.setReportEnableWhenNetWorkChange(false);
            if (Logger.debugEnabled){
                Logger.d(TAG, "setReportEnableWhenNetWorkChange");
            }
            VivoSDKTracker.setConfig(APP_ID, builder.build());
            VivoSDKTracker.init(context, APP_ID, "1.7.4.0");
        } catch (Throwable e){
            if (Logger.debugEnabled){
                Logger.error(TAG, "init XingYun sdk exception:" + e);
            }
        }
    }

    @Override
    public void onEvent(String data) {
        if (context == null){
            // This only logs: the method carries on and passes the null context into tracker setup
            // on the first call.
            Log.i(TAG, "report event failed for context is null!");
        }
        if (!initialized.getAndSet(true)){
            initTracker();
            try {
                VivoSDKTracker.manualReport(APP_ID);
            } catch (Throwable e){
                if (Logger.debugEnabled){
                    Logger.error(TAG, "onEvent manualReport exception:" + e);
                }
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put(MONITOR_KEY, data);
        try {
            // The event id is APP_ID prefixed with the fixed tag "00001|", and the data map holds
            // the single "monitor" entry.
            VivoSDKTracker.onDelayEvent(APP_ID, new SingleEvent("00001|" + APP_ID, "", "", map));
            if (Logger.debugEnabled){
                Logger.d(TAG, "monitor event data:" + data);
            }
        } catch (Throwable e){
            if (Logger.debugEnabled){
                Logger.d(TAG, "onDelayEvent exception:" + e);
            }
        }
    }
}
