/*
 * Reports a business event. toJson adds eventCode to BaseEvent's JSON first and then copies each
 * data entry in. toMap does it the other way round: it starts from the data and adds eventCode
 * last.
 */
package com.vivo.warnsdk.task.defaults;

import com.vivo.warnsdk.task.BaseEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A business event: its code and the caller's key/value data, reported as the data plus "eventCode".
 */
public class BusinessInfo extends BaseEvent {
    public String eventCode;
    public HashMap<String, String> data;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson().put("eventCode", eventCode);
        if (data != null) {
            // A data key named "eventCode" replaces the event code in the JSON, because it is put
            // after it.
            for (Map.Entry<String, String> entry : data.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        }
        return json;
    }

    @Override
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        if (data != null) {
            map.putAll(data);
        }
        // Put after the data, so here eventCode wins over a data entry with the same key, unlike
        // in toJson.
        map.put("eventCode", eventCode);
        return map;
    }
}
