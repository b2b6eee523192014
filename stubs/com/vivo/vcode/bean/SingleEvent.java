// Stand-in for com.vivo.vcode.bean.SingleEvent of the vendor's VCode reporting SDK (not available): one
// event of a module, with its start time, duration and parameters.
package com.vivo.vcode.bean;

import java.util.HashMap;
import java.util.Map;

public class SingleEvent {
    private final String mModuleId;
    private final String mEventId;
    private final long mStartTime;
    private final long mDuration;
    private final Map<String, String> mParams;

    public SingleEvent(String moduleId, String eventId, long startTime, long duration, Map<String, String> params) {
        mModuleId = moduleId;
        mEventId = eventId;
        mStartTime = startTime;
        mDuration = duration;
        mParams = params == null ? new HashMap<String, String>() : new HashMap<>(params);
    }

    public String getModuleId() {
        return mModuleId;
    }

    public String getEventId() {
        return mEventId;
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    @Override
    public String toString() {
        return "SingleEvent{" + mModuleId + ", " + mEventId + ", start " + mStartTime + ", duration " + mDuration + ", " + mParams + "}";
    }
}
