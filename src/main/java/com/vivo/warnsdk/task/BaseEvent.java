/*
 * Base for reported events. It supplies an empty JSON body, a null map and a stored report type.
 * Its event id is mEventId, unless the report dispatcher's type is 2, in which case a fixed id is
 * returned instead.
 */
package com.vivo.warnsdk.task;

import com.vivo.warnsdk.report.ReportDispatcher;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEvent implements WarnEvent {
    public String mEventId = "";
    public int mReportType = 0;

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject();
    }

    @Override
    public String getEventId() {
        int isDebugConnected = ReportDispatcher.getInstance().getReportType();
        if (isDebugConnected == 2) {
            return "S704|10001";
        }

        return mEventId;
    }

    /**
     * 取上报方式
     */
    @Override
    public int getReportType() {
        return mReportType;
    }

    @Override
    public String toString() {
        String str = "";
        try {
            // When toJson throws, the exception is dropped and the empty string is returned.
            str = toJson().toString();
        } catch (Exception e) {
        }
        return str;
    }

    @Override
    public HashMap<String, String> toMap() {
        return null;
    }
}
