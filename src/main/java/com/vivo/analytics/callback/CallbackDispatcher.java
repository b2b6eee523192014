/*
 * Routes each event result to one process-wide global callback, to registered callbacks and to
 * event callbacks, then recycles it. The global slot is static, so a GBC registered through any
 * instance replaces it for all instances, while other callbacks go to this instance's
 * CallbackRegistry. dispatchCommon builds a device-info JSON result with code 1003 and hands it
 * only to the global callback, and only when that callback reports that the identifier strategy
 * changed for the appId.
 */
package com.vivo.analytics.callback;

import com.vivo.analytics.Callback;
import com.vivo.analytics.core.config.ReportOptions;
import com.vivo.analytics.core.log.Logger;
import com.vivo.analytics.core.dispatch.result.CallbackRegistry;
import com.vivo.analytics.core.dispatch.result.EventDispatcher;
import com.vivo.analytics.core.dispatch.result.EventResult;
import com.vivo.analytics.core.SdkContext;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分发事件处理结果
 */
public class CallbackDispatcher {

    private static final String TAG = "Callbacks";
    private CallbackRegistry callbackRegistry;
    private EventDispatcher eventCallbacks;
    /**
     * Shared by every dispatcher instance and holds at most one callback; the last GBC registered
     * wins.
     */
    private static GBC globalCallback;


    public CallbackDispatcher() {
        callbackRegistry = new CallbackRegistry();
        eventCallbacks = new EventDispatcher();
    }

    /**
     * 分发{@link EventResult}
     * @param result event处理结果
     */
    public void dispatch(EventResult result) {
        // The global callback sees the result first and recycle runs last, so all three receivers
        // read it before recycle is called; a null result is still passed to each receiver and
        // only the recycle is skipped.
        notifyGlobal(result);
        callbackRegistry.dispatch(result);
        eventCallbacks.dispatch(result);
        if (result != null) {
            result.recycle();
        }
    }

    /**
     * 分发{@link Callback}
     * @param appId 当前sdk实例对应的appId
     * @param context context
     * @param strategy 识别码策略
     * @param options {@link ReportOptions}
     */
    public void dispatchCommon(String appId, SdkContext context, int strategy, ReportOptions options) {
        // onIdsChange is called only when a global callback exists; the implementation in
        // VisualTransmitter also records the strategy, so the same appId and strategy twice
        // produce one send.
        if (globalCallback != null
                && globalCallback.onIdsChange(appId, strategy)) {
            JSONObject deviceJson = new JSONObject();
            // Common info goes in first, so identifier keys with the same name overwrite it,
            // because JSONObject.put replaces existing keys; duid is false when options is null.
            putMapToJson(deviceJson, context.getDeviceInfo().getCommonInfo());
            boolean duid = options != null && options.isDuidEnabled();
            putMapToJson(deviceJson, context.getDeviceInfo().getIdentifiers(strategy, duid, true));
            // Code 1003 marks the common-attribute payload that VisualTransmitter.onCallback keeps
            // and forwards.
            EventResult result = EventResult.obtain().set(
                    appId, 1003, deviceJson.toString());
            if(Logger.DEBUG) {
                Logger.debug(TAG, "onGBCCommon appId:" + appId + ", identifiers:" + strategy
                        + ", data:" + deviceJson.toString());
            }
            globalCallback.onCallback(new RP(result));
        }
    }

    /**
     * 全局回调
     */
    public void notifyGlobal(EventResult result) {
        if (globalCallback != null) {
            globalCallback.onCallback(new RP(result));
        }
    }

    /**
     * 注册callback
     */
    public void register(Callback callback) {
        // unregister clears the global slot for any GBC passed in, even one other than the GBC
        // currently held.
        if (callback instanceof GBC) {
            globalCallback = (GBC) callback;
        } else {
            callbackRegistry.register(callback);
        }
    }

    /**
     * 反注册callback
     */
    public void unregister(Callback callback) {
        if (callback instanceof GBC) {
            globalCallback = null;
        } else {
            callbackRegistry.unregister(callback);
        }
    }

    /**
     * Keys pass through String.valueOf, so a null key becomes "null", and null values are stored
     * as "none", e.g. {model=null} gives {"model":"none"}; a JSONException stops the copy but
     * keeps entries already put.
     */
    void putMapToJson(JSONObject json, Map<String, String> map) {
        if (map == null || json == null) {
            return;
        }
        try {
            Iterator<Map.Entry<String, String>> iterator =
                    map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                json.put(String.valueOf(entry.getKey()), entry.getValue() == null ? "none"
                        : String.valueOf(entry.getValue()));
            }
        } catch (JSONException e) {
            if(Logger.DEBUG) {
                Logger.debug(TAG, "mapToJson", e);
            }
        }
    }
}
