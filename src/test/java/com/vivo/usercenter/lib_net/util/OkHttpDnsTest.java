/*
 * Checks that OkHttpDns resolves through HttpDNS and answers a repeat lookup from its cache. It
 * installs an Events collector that parses every event HttpDNS reports. Two lookups of localhost
 * must return equal address lists and produce exactly two events, the second marked fromCache and
 * carrying the same ips as the first.
 */
package com.vivo.usercenter.lib_net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.vivo.httpdns.BaseCollector;
import com.vivo.httpdns.HttpDnsService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OkHttpDnsTest {

    /** Keeps the monitor events HttpDNS reports for each lookup. */
    private static class Events extends BaseCollector {
        /**
         * Kept in arrival order, so index 0 is the first lookup's event.
         */
        final List<JSONObject> mEvents = new ArrayList<>();

        @Override
        public void init(Context context) {
        }

        @Override
        public void onEvent(String data) {
            try {
                mEvents.add(new JSONObject(data));
            } catch (Exception e) {
                // An event that is not JSON fails the test at once instead of being dropped.
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void lookupAsksHttpDnsAndGetsTheCachedAnswerSecondTime() throws Exception {
        Events events = new Events();
        HttpDnsService.setCollector(events);

        List<InetAddress> first = OkHttpDns.getInstance().lookup("localhost");
        List<InetAddress> second = OkHttpDns.getInstance().lookup("localhost");

        assertTrue(first.get(0).isLoopbackAddress());
        assertEquals(first, second);
        assertEquals(2, events.mEvents.size());
        JSONObject firstEvent = events.mEvents.get(0);
        assertEquals("localhost", firstEvent.getString("host"));
        assertEquals(first.get(0).getHostAddress(), firstEvent.getJSONArray("ips").getString(0));
        JSONObject secondEvent = events.mEvents.get(1);
        assertTrue(secondEvent.getBoolean("fromCache"));
        assertEquals(firstEvent.getJSONArray("ips").toString(), secondEvent.getJSONArray("ips").toString());
        // The collector is static state of HttpDnsService, cleared so it does not collect events
        // from later lookups.
        HttpDnsService.setCollector(null);
    }
}
