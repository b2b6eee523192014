// Stand-in for the analytics SDK's result callback com.vivo.analytics.Callback (vendor SDK, not available).
package com.vivo.analytics;

import com.vivo.analytics.core.event.Event;

import java.util.List;

public interface Callback {

    void onRespond(int status, String responseJson, List<Event> events, String appId);
}
