package com.vivo.warnsdk.task.wakelock;

import com.vivo.warnsdk.task.BaseEvent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity launch: the activity's class name and the ms from its onCreate to the end of its
 * first onResume (-1 when unknown).
 */
public class ActivityStartRecord extends BaseEvent {
    public String activityName;
    public long cost;

    public ActivityStartRecord() {
        mEventId = "00003|118";
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson()
                .put("mid", "00000003")
                .put("an", activityName)
                .put("cost", cost);
    }

    @Override
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mid", "00000003");
        map.put("an", activityName);
        map.put("cost", String.valueOf(cost));
        return map;
    }
}
