// Stand-in for the analytics SDK's com.vivo.analytics.core.dispatch.result.EventResult (vendor SDK, not
// available): the outcome of handling events for an appId (code, message, events), taken from a small pool.
package com.vivo.analytics.core.dispatch.result;

import com.vivo.analytics.core.event.Event;

import java.util.ArrayList;
import java.util.List;

public final class EventResult {

    private static final int MAX_POOL_SIZE = 8;
    private static final List<EventResult> sPool = new ArrayList<>();

    private String mAppId;
    private int mCode;
    private String mMsg;
    private int mEventType;
    private final List<Event> mEvents = new ArrayList<>();

    private EventResult() {
    }

    public static EventResult obtain() {
        synchronized (sPool) {
            if (!sPool.isEmpty()) {
                return sPool.remove(sPool.size() - 1);
            }
        }
        return new EventResult();
    }

    public EventResult set(String appId, int code, String msg) {
        mAppId = appId;
        mCode = code;
        mMsg = msg;
        return this;
    }

    public void recycle() {
        mAppId = null;
        mCode = 0;
        mMsg = null;
        mEventType = 0;
        mEvents.clear();
        synchronized (sPool) {
            if (sPool.size() < MAX_POOL_SIZE) {
                sPool.add(this);
            }
        }
    }

    public String getAppId() {
        return mAppId;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public int getEventType() {
        return mEventType;
    }

    public List<Event> getEvents() {
        return mEvents;
    }

    public String getEventIds() {
        StringBuilder ids = new StringBuilder();
        for (Event event : mEvents) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(event.getEventId());
        }
        return ids.toString();
    }
}
