// Stand-in for the analytics SDK's com.vivo.analytics.trace.TraceEvent (vendor SDK, not available): a trace
// event; type 2 marks an event followed by a page jump, and it carries the pierce (pass-through) parameters.
package com.vivo.analytics.trace;

import com.vivo.analytics.core.event.Event;

import java.util.HashMap;
import java.util.Map;

public class TraceEvent extends Event {

    private final int mType;
    private Map<String, String> mPierceParams = new HashMap<>();
    private boolean mInterceptPierce;

    public TraceEvent(String eventId, int type, Map<String, String> params) {
        super(eventId, params);
        mType = type;
    }

    public void setPierceParams(Map<String, String> pierceParams) {
        mPierceParams = pierceParams == null ? new HashMap<String, String>() : new HashMap<>(pierceParams);
    }

    public Map<String, String> getPierceParams() {
        return mPierceParams;
    }

    public void setInterceptPierce(boolean interceptPierce) {
        mInterceptPierce = interceptPierce;
    }

    public boolean isInterceptPierce() {
        return mInterceptPierce;
    }

    public boolean isJump() {
        return mType == 2;
    }

    @Override
    public String toString() {
        return "TraceEvent{id=" + getEventId() + ", jump=" + isJump() + ", intercept=" + mInterceptPierce
                + ", params=" + getParams() + ", pierce=" + mPierceParams + "}";
    }
}
