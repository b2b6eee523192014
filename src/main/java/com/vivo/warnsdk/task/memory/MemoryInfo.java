/*
 * Carries one memory sample of the process. toJson appends its fields to BaseEvent's JSON, and
 * toMap builds a standalone map with the same keys and "mid" value.
 */
package com.vivo.warnsdk.task.memory;

import com.vivo.warnsdk.task.BaseEvent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One memory sample of the process: total, native, dalvik and other PSS in KB, and the page on top.
 */
public class MemoryInfo extends BaseEvent {
    public long mRecordTime;
    /**
     * The PSS fields are ints in KB, so their map values print without a fraction, e.g. 20480.
     */
    public int mTotalPss;
    public int mNativePss;
    public int mDalvikPss;
    public int mOtherPss;
    public String mActivityName;

    public MemoryInfo() {
        mEventId = "00003|118";
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // A null mActivityName is left out of this JSON, because org.json drops keys with null
        // values.
        return super.toJson()
                .put("mid", "00000007")
                .put("time", mRecordTime)
                .put("tp", mTotalPss)
                .put("np", mNativePss)
                .put("dp", mDalvikPss)
                .put("op", mOtherPss)
                .put("an", mActivityName);
    }

    @Override
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mid", "00000007");
        map.put("time", String.valueOf(mRecordTime));
        map.put("tp", String.valueOf(mTotalPss));
        map.put("np", String.valueOf(mNativePss));
        map.put("dp", String.valueOf(mDalvikPss));
        map.put("op", String.valueOf(mOtherPss));
        // Here a null mActivityName is kept as a null map value.
        map.put("an", mActivityName);
        return map;
    }
}
