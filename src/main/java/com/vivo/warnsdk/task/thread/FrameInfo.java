/*
 * Carries the measurements of one frame-rate window and serializes them two ways: toJson adds them
 * to the base event's JSON, while toMap builds a flat map of strings holding only these fields and
 * no base-event fields. Both use the same short keys and the same fixed "mid" value, so a field
 * added to one method needs adding to the other.
 */
package com.vivo.warnsdk.task.thread;

import com.vivo.warnsdk.task.BaseEvent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One frame-rate window: the page, page switches, fps, window length, frames, dropped frames and
 * the count of frames at each drop level. recordType 0 is a normal window, 1 a laggy one.
 */
public class FrameInfo extends BaseEvent {
    public String visibleScene;
    public int switchPages;
    public double fps;
    public int recordType;
    public int sumSeconds;
    public int sumFrames;
    public int sumDroppedFrames;
    public int dropLevel0Count;
    public int dropLevel1Count;
    public int dropLevel2Count;
    public int dropLevel3Count;
    public int dropLevel4Count;
    public String businessInfo;

    public FrameInfo() {
        // Replaces the event id the base class holds; ActivityStartRecord sets the same id and
        // differs only in its "mid" value.
        mEventId = "00003|118";
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // org.json rejects a NaN or infinite double, so an fps of NaN makes this throw
        // JSONException, and a null visibleScene or businessInfo leaves its key out rather than
        // writing null.
        return super.toJson()
                .put("mid", "00000006")
                .put("scene", visibleScene)
                .put("sp", switchPages)
                .put("fps", fps)
                .put("type", recordType)
                .put("sec", sumSeconds)
                .put("frames", sumFrames)
                .put("dropped", sumDroppedFrames)
                .put("d0", dropLevel0Count)
                .put("d1", dropLevel1Count)
                .put("d2", dropLevel2Count)
                .put("d3", dropLevel3Count)
                .put("d4", dropLevel4Count)
                .put("bi", businessInfo);
    }

    @Override
    public HashMap<String, String> toMap() {
        // Here fps goes through String.valueOf, so NaN becomes the text "NaN" instead of an
        // exception, and null strings are stored as null values.
        HashMap<String, String> map = new HashMap<>();
        map.put("mid", "00000006");
        map.put("scene", visibleScene);
        map.put("sp", String.valueOf(switchPages));
        map.put("fps", String.valueOf(fps));
        map.put("type", String.valueOf(recordType));
        map.put("sec", String.valueOf(sumSeconds));
        map.put("frames", String.valueOf(sumFrames));
        map.put("dropped", String.valueOf(sumDroppedFrames));
        map.put("d0", String.valueOf(dropLevel0Count));
        map.put("d1", String.valueOf(dropLevel1Count));
        map.put("d2", String.valueOf(dropLevel2Count));
        map.put("d3", String.valueOf(dropLevel3Count));
        map.put("d4", String.valueOf(dropLevel4Count));
        map.put("bi", businessInfo);
        return map;
    }
}
