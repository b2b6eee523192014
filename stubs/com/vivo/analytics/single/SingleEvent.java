// Stand-in for the analytics SDK's com.vivo.analytics.single.SingleEvent (vendor SDK, not available): a
// single event with its start time and duration.
package com.vivo.analytics.single;

import com.vivo.analytics.core.event.Event;

import java.util.Map;

public class SingleEvent extends Event {

    private final String mStartTime;
    private final String mDuration;

    public SingleEvent(String eventId, String startTime, String duration, Map<String, String> params) {
        super(eventId, params);
        mStartTime = startTime;
        mDuration = duration;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getDuration() {
        return mDuration;
    }

    @Override
    public String toString() {
        return "SingleEvent{id=" + getEventId() + ", start=" + mStartTime + ", duration=" + mDuration
                + ", params=" + getParams() + "}";
    }
}
