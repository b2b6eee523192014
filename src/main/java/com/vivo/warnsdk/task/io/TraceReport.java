package com.vivo.warnsdk.task.io;

import com.vivo.warnsdk.task.BaseEvent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One main-thread block: the threshold it passed, the main thread's stack, the page, the app's
 * business info and, with method tracing on, the trace of the blocked message.
 */
public class TraceReport extends BaseEvent {
    public int blockThresholdMs;
    public String stackTraceText;
    public String businessInfo;
    public String className;
    /** one line per traced call: depth,methodId,callCount,totalTime,methodName */
    public String methodTrace;
    /** the costliest call path, by method name and cost */
    public String methodTraceStackKey;
    /** a short key of that path, to group reports of the same cause */
    public String methodTraceKey;

    public TraceReport() {
        mEventId = "00003|118";
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson()
                .put("mid", "00000005")
                .put("bt", blockThresholdMs)
                .put("stack", stackTraceText)
                .put("bi", businessInfo)
                .put("cn", className)
                .put("mt", methodTrace)
                .put("mtsk", methodTraceStackKey)
                .put("mtk", methodTraceKey);
    }

    @Override
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mid", "00000005");
        map.put("bt", String.valueOf(blockThresholdMs));
        map.put("stack", stackTraceText);
        map.put("bi", businessInfo);
        map.put("cn", className);
        map.put("mt", methodTrace);
        map.put("mtsk", methodTraceStackKey);
        map.put("mtk", methodTraceKey);
        return map;
    }
}
