/*
 * Launches the app with no consent stored and taps 同意 on the splash. It then checks that consent
 * is saved, push is enabled, the main page shows four tabs and the home page's load was reported.
 * It then removes the gift link from the backend config and launches again. On this second start,
 * consent is already stored and the main page shows three tabs without 礼品.
 */
package com.vivo.usercenter.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.vivo.analytics.ReportRecorder;
import com.vivo.push.PushManager;
import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.R;
import com.vivo.usercenter.backend.BackendServer;
import com.vivo.usercenter.repository.Repository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void agreeStartsTheSdksAndOpensTheTabsTheConfigAsksFor() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            Activity splash = AppHost.launch();
            AppHost.settle(splash);
            assertTrue(AppHost.click(splash, "同意"));
            AppHost.settle(splash);
            // The flag that other tests set directly is the one this agree tap writes.
            assertTrue(Repository.getInstance().getBoolFromMmkv("have_privacy_permissions", false));
            assertTrue(PushManager.getInstance(splash).isEnablePush());
            Activity main = AppHost.startNext(splash);
            AppHost.settle(main);
            assertTrue(main instanceof MainActivity);
            assertEquals(Arrays.asList("首页", "特权", "礼品", "我的"), tabs(main));
            // reporting was started after consent: the home page's load is reported
            assertTrue(ReportRecorder.getRecords().stream()
                    .anyMatch(r -> r.event.getEventId().equals("001|001|55|204")));

            // without the gift key in the config list, the next start has no gift tab
            server.setConfig("point.gift.link", null);
            // A second launch reads the changed config; no agree tap is needed because consent is
            // already stored.
            Activity next = AppHost.launch();
            AppHost.settle(next);
            main = AppHost.startNext(next);
            AppHost.settle(main);
            assertEquals(Arrays.asList("首页", "特权", "我的"), tabs(main));
        } finally {
            server.stop();
        }
    }

    /** The bottom tab bar: the navigation pager's first child. */
    private static List<String> tabs(Activity main) {
        // Only the tab labels are read, so the list order is the tabs' order on screen.
        return AppHost.texts(((ViewGroup) main.findViewById(R.id.navigation_view_pager)).getChildAt(0));
    }
}
