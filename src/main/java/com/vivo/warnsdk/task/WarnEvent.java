package com.vivo.warnsdk.task;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One measurement a task saves: reported under its event id as a string map.
 */
public interface WarnEvent {
    JSONObject toJson() throws JSONException;

    String getEventId();

    int getReportType();

    HashMap<String, String> toMap();
}
