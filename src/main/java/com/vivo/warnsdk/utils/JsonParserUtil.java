/*
 * Each getter tolerates a null JSONObject and returns the same default as for a missing key, so
 * callers can pass an optional object without checking it first.
 */
package com.vivo.warnsdk.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lenient reads from a JSONObject: a missing key or a value of another type gives "", 0, false or
 * an empty list.
 */
public class JsonParserUtil {

    public static String getString(String key, JSONObject json) {
        return json == null ? "" : json.optString(key, "");
    }

    public static int getInt(String key, JSONObject json) {
        // optInt coerces where it can: 3.9 becomes 3 and the string "12" becomes 12.
        return json == null ? 0 : json.optInt(key, 0);
    }

    public static long getLong(String key, JSONObject json) {
        return json == null ? 0L : json.optLong(key, 0L);
    }

    public static boolean getBoolean(String key, JSONObject json) {
        return json != null && json.optBoolean(key, false);
    }

    public static List<String> getArrayStr(String key, JSONObject json) {
        List<String> list = new ArrayList<>();
        JSONArray array = json == null ? null : json.optJSONArray(key);
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            // Entries for which optString yields null are skipped, so the list may be shorter than
            // the array.
            String value = array.optString(i, null);
            if (value != null) {
                list.add(value);
            }
        }
        return list;
    }
}
