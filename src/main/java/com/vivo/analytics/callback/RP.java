/*
 * Package-private view over an EventResult that is handed to the global callback. Each getter
 * reads the wrapped result when it is called rather than a copy taken at construction, so the
 * values reflect the result's state at the moment of reading.
 */
package com.vivo.analytics.callback;

import com.vivo.analytics.core.event.Event;
import com.vivo.analytics.core.dispatch.result.EventResult;

import java.util.List;

class RP {

    private EventResult result;

    public RP(EventResult result) {
        this.result = result;
    }

    int getCode() {
        return result.getCode();
    }

    String getAppId() {
        return result.getAppId();
    }

    List<Event> getEvents() {
        return result.getEvents();
    }

    String getEventIds() {
        return result.getEventIds();
    }

    String getMsg() {
        return result.getMsg();
    }

    int getEventType() {
        return result.getEventType();
    }

    EventResult getResult() {
        return result;
    }
}
