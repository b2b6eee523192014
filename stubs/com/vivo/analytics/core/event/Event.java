// Stand-in for the analytics SDK's event base class com.vivo.analytics.core.event.Event (vendor SDK, not
// available): an event id with its parameters, copied when the event is made, and the time it was made.
package com.vivo.analytics.core.event;

import java.util.HashMap;
import java.util.Map;

public abstract class Event {

    private final String mEventId;
    private final Map<String, String> mParams;
    private final long mCreateTime;

    protected Event(String eventId, Map<String, String> params) {
        mEventId = eventId;
        mParams = params == null ? new HashMap<String, String>() : new HashMap<>(params);
        mCreateTime = System.currentTimeMillis();
    }

    public String getEventId() {
        return mEventId;
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + mEventId + ", params=" + mParams + "}";
    }
}
