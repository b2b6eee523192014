/*
 * Carries one file-descriptor snapshot. toJson appends its fields to BaseEvent's JSON, and toMap
 * builds a standalone map with the same keys and "mid" value.
 */
package com.vivo.warnsdk.task.fd;

import com.vivo.warnsdk.task.BaseEvent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The process's open file descriptors at one moment: count, limit, usage in percent, counts by
 * type (JSON object) and the three commonest types (JSON array).
 */
public class FdSnapshot extends BaseEvent {
    public long timestamp;
    public String activityName;
    public int fdCount;
    public long maxFdCount;
    public double usage;
    /**
     * typeCounts and topTypes are already JSON text, so they are written as string values and not
     * as nested objects or arrays.
     */
    public String typeCounts;
    public String topTypes;

    public FdSnapshot() {
        mEventId = "00003|118";
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // org.json removes a key whose value is null, so a null activityName or type string is
        // left out of this JSON.
        return super.toJson()
                .put("mid", "00000009")
                .put("time", timestamp)
                .put("an", activityName)
                .put("fdCount", fdCount)
                .put("maxFdCount", maxFdCount)
                .put("usage", usage)
                .put("types", typeCounts)
                .put("topTypes", topTypes);
    }

    @Override
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mid", "00000009");
        map.put("time", String.valueOf(timestamp));
        // Unlike in toJson, a null activityName stays here as a null value under "an".
        map.put("an", activityName);
        map.put("fdCount", String.valueOf(fdCount));
        map.put("maxFdCount", String.valueOf(maxFdCount));
        // A double always prints with a fraction, e.g. usage 12.5 gives "12.5" and usage 0 gives
        // "0.0".
        map.put("usage", String.valueOf(usage));
        map.put("types", typeCounts);
        map.put("topTypes", topTypes);
        return map;
    }
}
