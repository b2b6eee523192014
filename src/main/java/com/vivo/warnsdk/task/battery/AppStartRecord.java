/*
 * Holds one app-start measurement and serializes it two ways. toJson appends this record's fields
 * to whatever BaseEvent.toJson returns, while toMap builds a fresh map holding only this class's
 * keys. Both outputs carry the same "mid" value and the same field keys.
 */
package com.vivo.warnsdk.task.battery;

import com.vivo.warnsdk.task.BaseEvent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One app start: cold (0) or hot (1), its total cost and the application, activity create and
 * activity resume parts, in ms.
 */
public class AppStartRecord extends BaseEvent {
    public long reportTime;
    public int startType;
    public long cost;
    public long applicationCost;
    public long activityCreateCost;
    public long activityResumeCost;

    public AppStartRecord() {
        // The event id is fixed at construction and is the same one set by the other records in
        // these files. Only the "mid" value put by both serializers sets this record apart from
        // them.
        mEventId = "00003|118";
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson()
                .put("mid", "00000002")
                .put("rt", reportTime)
                .put("st", startType)
                .put("cost", cost)
                .put("ac", applicationCost)
                .put("acc", activityCreateCost)
                .put("arc", activityResumeCost);
    }

    @Override
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        // This value must stay equal to the one in toJson so that the JSON and map forms of one
        // start describe the same module.
        map.put("mid", "00000002");
        // String.valueOf on a number never returns null, so every value in this map is a non-null
        // string.
        map.put("rt", String.valueOf(reportTime));
        map.put("st", String.valueOf(startType));
        map.put("cost", String.valueOf(cost));
        map.put("ac", String.valueOf(applicationCost));
        map.put("acc", String.valueOf(activityCreateCost));
        map.put("arc", String.valueOf(activityResumeCost));
        return map;
    }
}
