package com.vivo.warnsdk.task.exception;

import com.vivo.warnsdk.task.BaseEvent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A click that got no response: the clicked view's resource name and the page it was on.
 */
public class ClickEvent extends BaseEvent {
    public String viewName;
    public String className;

    public ClickEvent() {
        mEventId = "00003|118";
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson()
                .put("mid", "00000010")
                .put("vn", viewName)
                .put("cn", className);
    }

    @Override
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mid", "00000010");
        map.put("vn", viewName);
        map.put("cn", className);
        return map;
    }
}
